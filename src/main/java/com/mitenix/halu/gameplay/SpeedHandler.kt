/*
 * Computes the speed multiplier as a base value times a freeze factor. Each update advances the
 * freeze tween and raises the base by acceleration, capped at 2.5. Pausing tweens the factor to 0
 * over .25 seconds and then asks the freezer to pause; resuming calls the freezer first and tweens
 * the factor back to 1.
 */
package com.mitenix.halu.gameplay

import com.mitenix.engine.tween.Value
import com.mitenix.engine.tween.ValueQuadTween

class SpeedHandler(private val freezer: Freezer) {

    var acceleration = 0f

    private val MAX_MULTIPLIER = 2.5f
    private val FREEZE_TIME = .25f
    val freezeFactor = Value(1f)
    var absoluteMultiplier = 1f
        private set

    /**
     * Setting changes only the base value, while reading includes the freeze. For example, a base
     * of 2 with a factor of .5 reads as 1.
     */
    var multiplier: Float
        get() = absoluteMultiplier * freezeFactor.value
        set(value) {
            absoluteMultiplier = value
        }

    private var freezeTween = ValueQuadTween(freezeFactor)

    fun update(delta: Float) {
        freezeTween.update(delta)
        // With acceleration .1 and delta .5, the base rises by .05 per update until it reaches
        // 2.5.
        absoluteMultiplier = Math.min(absoluteMultiplier + acceleration * delta, MAX_MULTIPLIER)
    }

    fun reset() {
        multiplier = 1f
        acceleration = 0f
        freezeFactor.value = 1f
    }

    fun startPause(pauseReason: PauseReason) {
        freezeTween.start(0f, FREEZE_TIME, completion = { freezer.pauseGame(pauseReason) })
    }

    fun stopPause() {
        freezer.resumeGame()
        freezeTween.start(1f, FREEZE_TIME)
    }
}
