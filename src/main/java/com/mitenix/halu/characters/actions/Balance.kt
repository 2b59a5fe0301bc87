/*
 * Turns drags into presses on the soul along the drag direction and fires onDragArrow with both
 * points. Releasing fires onStopArrow. Until enable() is called, and again after reset(), drags
 * and releases are ignored. onStart and update do nothing.
 */
package com.mitenix.halu.characters.actions

import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.events.Event
import com.mitenix.engine.events.EventWithInfo
import com.mitenix.halu.characters.Soul
import com.mitenix.halu.gameplay.PlayerAction

class Balance(private val soul: Soul) : PlayerAction() {


    private var isEnabled = false

    val onDragArrow: EventWithInfo<ArrowDragInfo> = EventWithInfo()
    val onStopArrow = Event()

    override fun onStart() {
    }

    override fun onStop() {
        if (!isEnabled) return
        onStopArrow.fire()
    }

    override fun update(delta: Float) {
        //Does nothing
    }

    override fun onDrag(initialPosition: Vector2, currentPosition: Vector2, direction: Vector2) {
        if (!isEnabled) return
        soul.press(direction)
        // Listeners receive the two points, not the direction that was passed to the soul.
        onDragArrow.fire(ArrowDragInfo(initialPosition, currentPosition))
    }

    fun enable() {
        isEnabled = true
    }

    fun reset() {
        isEnabled = false
    }
}
