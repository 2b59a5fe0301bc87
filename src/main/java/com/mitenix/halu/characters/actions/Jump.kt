/*
 * Drives Halu's vertical jump. Starting sets the upward velocity and enters a boosting phase in
 * which no gravity is added. Boosting ends on release or once Halu rises above the height cap.
 * After that, each update pulls the velocity down by gravity, scaled by the speed multiplier.
 * Every update first checks for a landing, which snaps Halu to the floor and restores the WALKING
 * or IDLE state.
 */
package com.mitenix.halu.characters.actions

import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.utils.addScl
import com.mitenix.halu.characters.Halu
import com.mitenix.halu.characters.HaluState
import com.mitenix.halu.gameplay.PlayerAction

class Jump(private val halu: Halu) : PlayerAction() {

    private var isBoosting = false
    private var isJumping = false

    private val JUMPING_SPEED = 650f
    private val MAX_BOOSTING_PLAYER_Y = 403.5f
    private val GRAVITY = 2000f
    private val FLOOR_POSITION = 100f
    private val acceleration = Vector2(0f, -GRAVITY)


    fun isJumping() = isJumping

    override fun onStart() {
        // A press while already airborne neither restarts the jump nor renews boosting.
        if (isJumping) return
        halu.changeState(HaluState.JUMPING)
        isJumping = true
        jump()
        isBoosting = true
    }

    override fun onStop() {
        isBoosting = false
    }

    /**
     * Does nothing on the ground; only an airborne Halu passes the call on to start.
     */
    fun startIfYouWereJumping(x: Int, y: Int, pointer: Int) {
        if (isJumping) start(x, y, pointer)
    }

    override fun update(delta: Float) {
        landOnFloor()
        if (!isJumping) return

        if (isBoosting) {
            // While boosting, velocity.y stays at 650 because no gravity is added. Holding longer
            // therefore climbs higher, until y passes 403.5.
            if (halu.position.y > MAX_BOOSTING_PLAYER_Y) onStop()
        } else {
            halu.velocity.addScl(acceleration, halu.speedHandler.multiplier * delta)
        }
    }

    fun reset() {
        onStop()
        isJumping = false
    }

    private fun jump() {
        halu.velocity.y = JUMPING_SPEED
    }

    private fun landOnFloor() {
        // The downward-velocity check stops a landing being detected on the frame a jump begins at
        // floor height 100.
        if (halu.position.y <= FLOOR_POSITION && halu.velocity.y < 0) {
            halu.position.y = FLOOR_POSITION
            isJumping = false
            changeCharacterStateOnFloor()
            halu.velocity.y = 0f
        }
    }

    private fun changeCharacterStateOnFloor() {
        halu.changeState(if (halu.isWalking) HaluState.WALKING else HaluState.IDLE)
    }

}
