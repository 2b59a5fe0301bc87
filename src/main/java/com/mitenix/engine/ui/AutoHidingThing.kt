package com.mitenix.engine.ui

import com.mitenix.engine.rendering.Drawable
import com.mitenix.engine.utils.toward

/**
 * A drawable that fades in toward its maximum alpha while visible, and out to 0 otherwise.
 */
interface AutoHidingThing : Drawable {
    val isVisible: () -> Boolean

    fun _hidingSpeed(): Float = 2f

    fun _maxAlpha(): Float = 1f

    override fun update(delta: Float) {
        autoHide(_maxAlpha(), delta)
    }

    /**
     * Moves alpha toward target while visible, toward 0 otherwise, at _hidingSpeed() per second.
     */
    fun autoHide(target: Float, delta: Float) {
        alpha = alpha.toward(if (isVisible()) target else 0f, _hidingSpeed() * delta)
    }
}
