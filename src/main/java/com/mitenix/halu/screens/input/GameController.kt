/*
 * Turns touches and the A and S keys into Halu's shrink, jump and balance actions during play. The
 * first touch while waiting starts the game unless the HUD takes it. The three actions are read
 * from screen.halu once, at construction. register adds down, up and drag handlers to the base
 * registration: a touch down starts one action chosen by screen region, and a touch up offers its
 * pointer to all three actions.
 */
package com.mitenix.halu.screens.input

import com.badlogic.gdx.Input
import com.mitenix.engine.events.InputHandler
import com.mitenix.halu.characters.actions.Balance
import com.mitenix.halu.characters.actions.Jump
import com.mitenix.halu.characters.actions.Shrink
import com.mitenix.halu.screens.GameScreen
import com.mitenix.halu.screens.states.GameState

class GameController(private val screen: GameScreen) : InputHandler(screen.dimensions) {
    private val shrink: Shrink = screen.halu.shrink
    private val jump: Jump = screen.halu.jump
    private val balance: Balance = screen.halu.balance

    /**
     * A getter rather than a stored value, so each event sees the current game state after start()
     * or any other state change.
     */
    private val isWaiting get() = screen.gameState == GameState.WAITING

    override fun register(): InputHandler {
        val middleX = screen.dimensions.width / 2
        val middleY = screen.dimensions.height / 2

        return super.register().onTouchDown { x, y, pointer ->
            if (isWaiting) {
                // The HUD sees the touch first, and only a touch it does not handle starts the
                // game. Either way the touch is consumed and no action starts.
                if (!screen.hud.touch(x, y)) screen.start()
                return@onTouchDown true
            }
            screen.smokeBallGenerator.touch(x, y)
            // Bottom-left quadrant shrinks, bottom-right jumps, top half balances (y grows upwards)
            when {
                // Comparisons are strict, so a bottom-half touch exactly on middleX falls to balance.
                // With middleX 400, x = 400 balances.
                x < middleX && y < middleY -> shrink
                x > middleX && y < middleY -> jump
                else -> balance
            }.start(x, y, pointer)
        }.onTouchUp { _, _, pointer ->
            if (isWaiting) return@onTouchUp false
            // All three actions are asked to stop, because the up event carries only the pointer
            // and any of them may own it.
            shrink.stopIfAppropriate(pointer)
            jump.stopIfAppropriate(pointer)
            balance.stopIfAppropriate(pointer)
        }.onTouchDragged { x, y, pointer ->
            if (isWaiting) return@onTouchDragged false
            screen.smokeBallGenerator.touch(x, y)
            // Of the three actions, only balance follows drags.
            balance.dragIfAppropriate(x, y, pointer)
        }
    }

    /**
     * Always reports the key as handled, and keys other than A and S do nothing. Keys start
     * actions through onStart, without the coordinates or pointer that touches pass.
     */
    override fun keyDown(keyCode: Int) = true.apply {
        when (keyCode) {
            Input.Keys.A -> shrink.onStart()
            Input.Keys.S -> jump.onStart()
        }
    }

    override fun keyUp(keyCode: Int) = true.apply {
        when (keyCode) {
            Input.Keys.A -> shrink.onStop()
            Input.Keys.S -> jump.onStop()
        }
    }
}
