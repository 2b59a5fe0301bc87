/*
 * Holding a tap moves Halu right at speed 500, and releasing sets the horizontal speed back to 0.
 * State changes to WALKING or IDLE happen only on the ground.
 */
package com.mitenix.halu.characters.actions

import com.mitenix.engine.events.TapAction
import com.mitenix.halu.characters.Halu
import com.mitenix.halu.characters.HaluState

class Walk(private val halu: Halu) : TapAction() {

    private val WALKING_SPEED = 500f

    var isWalking = false
        private set

    override fun onStart() {
        if (!halu.isJumping) halu.changeState(HaluState.WALKING)
        // Set even mid-air, so walking is still recorded while Halu is jumping.
        isWalking = true
        halu.velocity.x = WALKING_SPEED
    }

    override fun onStop() {
        reset()
    }

    fun reset() {
        // In the air the state stays JUMPING, and Jump lands on IDLE.
        if (!halu.isJumping) halu.changeState(HaluState.IDLE)
        isWalking = false
        halu.velocity.x = 0f
    }

}
