/*
 * Each update runs the jump, shrink and balance actions and then moves by velocity. After that it
 * updates the soul, then the clip itself. Walking is kept apart from that list and started under
 * its own fixed pointer.
 */
package com.mitenix.halu.characters

import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.collisions.CollisionInfo
import com.mitenix.engine.collisions.Polygon
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.engine.effects.LightSource
import com.mitenix.engine.utils.addScl
import com.mitenix.halu.CollisionIds
import com.mitenix.halu.characters.actions.Balance
import com.mitenix.halu.characters.actions.Jump
import com.mitenix.halu.characters.actions.Shrink
import com.mitenix.halu.characters.actions.Walk
import com.mitenix.halu.gameplay.PlayerAction
import com.mitenix.halu.gameplay.SpeedHandler

/**
 * The player's character: walks in from the left, jumps, shrinks, and carries its soul above it.
 * It moves by its velocity, scaled like everything else by the speed multiplier.
 */
class Halu(val speedHandler: SpeedHandler, lightSource: () -> LightSource) : MovieClip(
        AssetsFactory.createMovieClipInfo("halu", CollisionInfo(Polygon(), CollisionIds.halu, CollisionIds.rock or CollisionIds.smokeBall))
) {
    private val FLOOR_Y = 100f
    private val WALKING_POINTER = -1

    val velocity = Vector2()
    val soul = Soul(this, lightSource)
    val jump = Jump(this)
    val shrink = Shrink(this)
    val balance = Balance(soul)
    private val walk = Walk(this)
    private val actions = listOf(jump, shrink, balance)
    private var state: HaluState? = null

    val isWalking: Boolean get() = walk.isWalking
    val isJumping: Boolean get() = jump.isJumping()

    fun changeState(state: HaluState) {
        // Returns early on the same state, so loopWith runs only when the state changes.
        if (this.state == state) return
        this.state = state
        loopWith(state.loop)
    }

    fun startWalking() {
        walk.start(0, 0, WALKING_POINTER)
    }

    fun enableShrink() {
        shrink.enable()
    }

    fun enableBalance() {
        balance.enable()
        soul.enable()
    }

    /**
     * Updates only the given action, or nothing on null, without moving Halu or its soul.
     */
    fun updateOnlyOneAction(delta: Float, action: PlayerAction?) {
        action?.update(delta)
    }

    override fun update(delta: Float) {
        actions.forEach { it.update(delta) }
        // For example, velocity (200, 0) with delta 0.016 and multiplier 1.5 moves it 4.8 pixels
        // right.
        position.addScl(velocity, delta * speedHandler.multiplier)
        // The soul follows the move, so its light is placed from this frame's position.
        soul.update(delta)
        super.update(delta)
    }

    /**
     * Back off screen to the left, on the floor, still and at full size.
     */
    fun reset() {
        jump.reset()
        walk.reset()
        shrink.reset()
        balance.reset()
        velocity.setZero()
        scale = 1f
        // -width puts the right edge at x 0.
        position.set(-width, FLOOR_Y)
        // Runs last, after scale and position are reset, so the soul's new light starts from the
        // reset body.
        soul.reset()
    }
}
