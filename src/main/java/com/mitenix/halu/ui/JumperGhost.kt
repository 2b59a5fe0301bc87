/*
 * Draws a faint halu clip at three-quarters width and a quarter height that jumps forever. It
 * swaps between jumping and idle loops by comparing y with its rest height, and it freezes
 * whenever alpha is zero.
 */
package com.mitenix.halu.ui

import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.engine.tween.DrawableTweenParameter
import com.mitenix.halu.characters.HaluState

class JumperGhost(
    alpha: Float,
    dimensions: Dimensions
) : MovieClip(AssetsFactory.createMovieClipInfo("halu")) {
    private val MAX_JUMP = 150f
    private val JUMP_PAUSE = 0.3f

    internal val yTween = DrawableQuadTween(this)
    internal val initialY: Float

    init {
        this.alpha = alpha

        loopWith(HaluState.JUMPING.loop)
        moveTo(dimensions.width * 3 / 4, dimensions.height / 4)

        // Captured after moveTo, so it is the rest height. With screen height 800 it is 200, and
        // each jump peaks at 350.
        initialY = position.y

        animateY()
    }

    override fun update(delta: Float) {
        if (alpha == 0f) {
            return
        }

        yTween.update(delta)
        updateLoopAnimation()

        super.update(delta)
    }

    /**
     * The upward half-second tween waits JUMP_PAUSE first. Its onComplete starts the downward
     * tween, whose onComplete calls animateY again, so the bounce loops.
     */
    internal fun animateY() {
        yTween.start(
            initialY + MAX_JUMP,
            0.5f,
            { it.delay(JUMP_PAUSE) },
            DrawableTweenParameter.Y,
            {
                yTween.start(
                    initialY,
                    0.5f,
                    parameter = DrawableTweenParameter.Y,
                    onComplete = { animateY() }
                )
            }
        )
    }

    private fun updateLoopAnimation() {
        // The comparison is exact, so idle starts only when y lands exactly on initialY.
        if (position.y == initialY && isLoopingWith(HaluState.JUMPING.loop)) {
            loopWith(HaluState.IDLE.loop)
        }

        if (position.y != initialY && isLoopingWith(HaluState.IDLE.loop)) {
            loopWith(HaluState.JUMPING.loop)
        }
    }
}
