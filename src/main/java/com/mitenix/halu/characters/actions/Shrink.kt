/*
 * Shrinks Halu's scale while a press is held and grows it back toward maxScale otherwise, both by
 * delta times 1 per update. onDissapear fires whenever the scale ends an update below MIN_WIDTH.
 * Presses are ignored until enable() and again after reset(), but growing still runs.
 */
package com.mitenix.halu.characters.actions

import com.mitenix.engine.events.Event
import com.mitenix.engine.utils.decreaseUntil
import com.mitenix.engine.utils.increaseUntil
import com.mitenix.halu.characters.Halu
import com.mitenix.halu.gameplay.PlayerAction

class Shrink(private val halu: Halu) : PlayerAction() {

    private val MIN_WIDTH = .01f
    private val SHRINKING_SPEED = 1f

    private var isEnabled = false
    private var isShrinking = false

    var maxScale = 1f

    val onDissapear = Event()

    override fun onStart() {
        if (!isEnabled) return
        isShrinking = true
    }

    override fun onStop() {
        isShrinking = false
    }

    override fun update(delta: Float) {
        // Growing runs whenever not shrinking, even before enable().
        if (isShrinking) shrink(delta) else grow(delta)
        // The shrink limit of .001 lies below MIN_WIDTH .01, so this fires on each update while
        // the scale stays under .01.
        if (halu.scale < MIN_WIDTH) onDissapear.fire()
    }

    fun enable() {
        isEnabled = true
    }

    fun reset() {
        onStop()
        // Restores the growth cap that callers may have changed.
        maxScale = 1f
        isEnabled = false
    }

    private fun shrink(delta: Float) {
        halu.scale = halu.scale.decreaseUntil(delta * SHRINKING_SPEED, .001f)
    }

    private fun grow(delta: Float) {
        halu.scale = halu.scale.increaseUntil(delta * SHRINKING_SPEED, maxScale)
    }
}
