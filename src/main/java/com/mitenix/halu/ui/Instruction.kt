/*
 * Shows a message label at top centre and fades it with a tween that repeatYoyo holds for the
 * given time. Each show resets first, so a new message drops any fade still running.
 */
package com.mitenix.halu.ui

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.halu.ui.fonts.SinKinSansMediumLabel

class Instruction(private val dimensions: Dimensions) : SinKinSansMediumLabel() {
    private val TWEEN_TIME = 1f
    private val Y_OFFSET = 100f

    private val alphaTween = DrawableQuadTween(this)

    init {
        reset()

        color.mul(1.1f, 1.1f, 1.1f, 1.0f)
    }

    override fun update(delta: Float) {
        alphaTween.update(delta)

        super.update(delta)
    }

    fun show(text: String, timeToLive: Float) {
        reset()

        alphaTween.start(
            1f,
            TWEEN_TIME,
            { it.repeatYoyo(1, timeToLive) }
        )

        setText(text)
        // This runs after setText because the size comes from the text. With screen width 1000 and
        // label width 200, x is 400.
        updatePosition()
    }

    fun reset() {
        alphaTween.clear()
        alpha = 0f
    }

    private fun updatePosition() {
        x = dimensions.width / 2 - width / 2
        y = dimensions.height - height - Y_OFFSET
    }
}
