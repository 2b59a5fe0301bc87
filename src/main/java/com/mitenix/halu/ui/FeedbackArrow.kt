/*
 * Arrow that follows the soul's light position each frame and shows the current drag direction.
 * show rotates it to the drag vector on every call, but fades it in only on the first call while
 * it is hidden. hide fades it out. Both clear the running alpha tween first, so two fades never
 * run at once.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.halu.characters.Soul

class FeedbackArrow(private val soul: Soul) : Arrow() {

    private var isShowing = false
    private val TWEEN_TIME_IN = 0.3f
    private val TWEEN_TIME_OUT = 0.5f
    private val ALPHA = 0.8f
    private val alphaTween = DrawableQuadTween(this)

    init {
        alpha = 0f
        goTo(29)
        pause()
        origin.y = 0.16141732f
    }

    override fun update(delta: Float) {
        super.update(delta)
        moveTo(soul.lightPosition.x, soul.lightPosition.y)
        alphaTween.update(delta)
    }

    fun show(direction: Vector2) {
        rotation = direction.angle() - 90f
        if (!isShowing) {
            isShowing = true
            alpha = 0f
            clearTweenAnd {
                alphaTween.start(ALPHA, TWEEN_TIME_IN)
            }
        }
    }

    fun hide() {
        isShowing = false
        clearTweenAnd {
            alphaTween.start(0f, TWEEN_TIME_OUT)
        }
    }

    private inline fun clearTweenAnd(action: () -> Unit) {
        alphaTween.clear()
        action()
    }
}
