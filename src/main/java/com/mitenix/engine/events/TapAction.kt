package com.mitenix.engine.events

import com.badlogic.gdx.math.Vector2

/**
 * An action that a touch starts and that follows that touch's pointer until it is lifted.
 */
abstract class TapAction {
    private var pointer: Int? = null
    private val initialPosition = Vector2()
    private val currentPosition = Vector2()
    private val direction = Vector2()

    fun start(x: Int, y: Int, pointer: Int): Boolean {
        this.pointer = pointer
        initialPosition.set(x.toFloat(), y.toFloat())
        onStart()
        return true
    }

    /**
     * Stops the action when the lifted pointer is the one that started it.
     */
    fun stopIfAppropriate(pointer: Int): Boolean {
        if (this.pointer != pointer) return false
        this.pointer = null
        onStop()
        return true
    }

    /**
     * Hands on a drag of the pointer that started the action; direction is the unit vector from
     * where the touch started to where it is now.
     */
    fun dragIfAppropriate(x: Int, y: Int, pointer: Int): Boolean {
        if (this.pointer != pointer) return false
        currentPosition.set(x.toFloat(), y.toFloat())
        direction.set(currentPosition).sub(initialPosition).nor()
        onDrag(initialPosition, currentPosition, direction)
        return true
    }

    abstract fun onStart()

    abstract fun onStop()

    open fun onDrag(initialPosition: Vector2, currentPosition: Vector2, direction: Vector2) {}
}
