/*
 * Draws a faint walking halu clip at a quarter of the screen's width and height that pulses
 * between half and full scale forever. While alpha is zero it neither tweens nor animates, so
 * hiding it also freezes it.
 */
package com.mitenix.halu.ui

import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.engine.tween.DrawableTweenParameter
import com.mitenix.halu.characters.HaluState

class ShrinkerGhost(
    alpha: Float,
    dimensions: Dimensions
) : MovieClip(AssetsFactory.createMovieClipInfo("halu")) {
    private val MAX_SHRINK = 0.5f

    internal val scaleTween = DrawableQuadTween(this)

    init {
        this.alpha = alpha

        loopWith(HaluState.WALKING.loop)
        moveTo(dimensions.width / 4, dimensions.height / 4)

        animateScale()
    }

    override fun update(delta: Float) {
        if (alpha == 0f) {
            return
        }
        scaleTween.update(delta)
        super.update(delta)
    }

    /**
     * Each half-second scale tween's onComplete starts the next one, and the last calls
     * animateScale again, so the pulse repeats.
     */
    internal fun animateScale() {
        scaleTween.start(
            MAX_SHRINK,
            0.5f,
            parameter = DrawableTweenParameter.SCALE,
            onComplete = {
                scaleTween.start(
                    1f,
                    0.5f,
                    parameter = DrawableTweenParameter.SCALE,
                    onComplete = { animateScale() }
                )
            }
        )
    }
}
