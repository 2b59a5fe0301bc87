/*
 * Builds a faint hint layer of two ghosts, a circle beside each and five arrows in a row near the
 * top. show picks the parts to reveal from a ReferenceOptions and fades the whole layer with one
 * tween. When that tween completes, isShowing goes false and both update methods do nothing. reset
 * hides the pieces and re-places the arrows, so every show starts from a blank layer.
 */
package com.mitenix.halu.ui

import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.engine.utils.toRandom

class Reference(
    private val dimensions: Dimensions
) : ComplexDrawable() {
    private var isShowing = false

    private val TWEEN_TIME = 1f
    private val GHOST_ALPHA = 0.15f
    /**
     * This uses the constructor's dimensions, so with height 800 the arrows sit at y 575.
     */
    private val ARROWS_Y = dimensions.height - 225f
    private val ARROWS_ALPHA = 0.3f
    private val ARROWS_COUNT = 5

    private val jumper = addChild(JumperGhost(GHOST_ALPHA, dimensions))
    private val shrinker = addChild(ShrinkerGhost(GHOST_ALPHA, dimensions))

    private val jumperCircle = addChild(CircleWrapper())
    private val shrinkerCircle = addChild(CircleWrapper())

    private val alphaTween = DrawableQuadTween(this)
    private val arrows = addChilds((1..ARROWS_COUNT).map { Arrow() })

    init {
        // Each ghost has already moved itself in its own constructor, so these offsets are taken
        // from its final place.
        jumperCircle.position.set(jumper.position.x - 35f, jumper.position.y - 52f)
        shrinkerCircle.position.set(shrinker.position.x - 39f, shrinker.position.y - 47f)

        reset()
    }

    override fun update(delta: Float) {
        if (!isShowing) {
            return
        }

        alphaTween.update(delta)

        super.update(delta)
    }

    // Updates the children without advancing the fade tween
    fun updateOnlyTheAnimation(delta: Float) {
        if (!isShowing) {
            return
        }
        super.update(delta)
    }

    fun show(options: ReferenceOptions) {
        reset()

        isShowing = true

        // onComplete clears isShowing, which stops update and updateOnlyTheAnimation until the
        // next show.
        alphaTween.start(1f,
            TWEEN_TIME,
            { it.repeatYoyo(1, options.timeToLive) },
            onComplete = { isShowing = false }
        )

        // A ghost set to alpha 0 here also stops its own tween, because its update returns early
        // at zero alpha.
        jumper.alpha = alphaOrZero(options.jumper)
        shrinker.alpha = alphaOrZero(options.shrinker)
        jumperCircle.alpha = alphaOrZero(options.jumper)
        shrinkerCircle.alpha = alphaOrZero(options.shrinker)

        val arrowAlpha = alphaOrZero(options.balancer, ARROWS_ALPHA)
        arrows.forEach { it.alpha = arrowAlpha }
    }

    fun reset() {
        isShowing = false
        alphaTween.clear()
        alpha = 0f

        jumper.alpha = 0f
        shrinker.alpha = 0f

        arrows.forEachIndexed { i, arrow ->
            arrow.alpha = 0f
            // Slots are numbered from 1 so each arrow is centred in its slot. With width 1000, slotWidth
            // is 200 and arrows sit at x 100, 300 … 900. Rotation is re-randomised on every reset.
            formatArrow(arrow, i + 1)
        }
    }

    private fun formatArrow(arrow: MovieClip, index: Int): MovieClip {
        val slotWidth = dimensions.width / ARROWS_COUNT
        arrow.moveTo(index * slotWidth - slotWidth / 2, ARROWS_Y)
        arrow.rotation = toRandom(0f, 359f)

        return arrow
    }

    /**
     * The default is GHOST_ALPHA, so the circles get 0.15 like the ghosts, while the arrows pass
     * 0.3.
     */
    private fun alphaOrZero(shouldShow: Boolean, alpha: Float = GHOST_ALPHA) = if (!shouldShow) 0f else alpha

}
