/*
 * Tweens one of a drawable's alpha, scale or y. The chosen parameter's ordinal is passed as the
 * tween type, and the accessor turns it back into that entry to read or write the one value.
 */
package com.mitenix.engine.tween

import aurelienribon.tweenengine.Tween
import aurelienribon.tweenengine.TweenAccessor
import com.mitenix.engine.rendering.Drawable

class DrawableQuadTween(drawable: Drawable) : QuadTween<Drawable>(drawable, Drawable::class.java, DrawableAccessor) {

    /**
     * config may add to the tween (delay, repeats) before it starts.
     */
    fun start(
            to: Float,
            duration: Float,
            config: (Tween) -> Unit = {},
            parameter: DrawableTweenParameter = DrawableTweenParameter.ALPHA,
            onComplete: () -> Unit = {}
    ) {
        startTween(to, duration, parameter.ordinal, config, onComplete)
    }

    private object DrawableAccessor : TweenAccessor<Drawable> {
        /**
         * Entries are looked up by ordinal, so the tween type must be an ordinal that start
         * produced; one value per tween.
         */
        override fun getValues(target: Drawable, tweenType: Int, returnValues: FloatArray): Int {
            returnValues[0] = DrawableTweenParameter.entries[tweenType].get(target)
            return 1
        }

        override fun setValues(target: Drawable, tweenType: Int, newValues: FloatArray) {
            DrawableTweenParameter.entries[tweenType].set(target, newValues[0])
        }
    }
}
