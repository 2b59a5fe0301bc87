/*
 * Each state decides what a frame updates and which input controller is registered when the state
 * is entered. WAITING and DYING keep the defaults, a full screen update followed by collision
 * checks. PLAYING first advances the level, colours and speed. PAUSED updates only selected parts
 * and swaps in the resume controller.
 */
package com.mitenix.halu.screens.states

import com.mitenix.halu.gameplay.PauseReason
import com.mitenix.halu.screens.GameScreen

enum class GameState {
    WAITING,
    PLAYING {
        override fun update(screen: GameScreen, delta: Float) {
            screen.level.mutate()
            screen.colorMutator.mutate(delta)
            screen.speedHandler.update(delta)
            // The default runs after the gameplay changes, so this frame's update and collision
            // checks see them.
            super.update(screen, delta)
        }
    },
    PAUSED {
        override fun update(screen: GameScreen, delta: Float) {
            val pauseReason = screen.resumeController.pauseReason
            // No collision checks run while paused, and of Halu's actions only the one tied to the
            // pause reason advances.
            screen.halu.updateOnlyOneAction(delta, pauseReason.getAction(screen.halu))
            screen.hud.updateOnlyTheReference(delta)
            screen.world.updateOnlyTheCemetery(delta)
            screen.smokeBallGenerator.update(delta)
            screen.colorMutator.mutate(delta)

            when(pauseReason) {
                // Only the BALANCE reason also gets this update of halu.
                PauseReason.BALANCE -> screen.callUpdateAbsOf(screen.halu, delta)
                else -> {}
            }
        }

        override fun onSet(screen: GameScreen) {
            screen.gameController.unregister()
            screen.resumeController.register()
        }
        override fun setMetadata(screen: GameScreen, metadata: Any) {
            // Metadata that is not a PauseReason throws ClassCastException.
            screen.resumeController.pauseReason = metadata as PauseReason
        }
    },
    DYING;

    open fun update(screen: GameScreen, delta: Float) {
        screen.update(delta)
        screen.collisionEye.checkCollisions()
    }

    open fun onSet(screen: GameScreen) {
        // Unlike PAUSED, the default does not swap controllers while the screen is inactive.
        if(!screen.isActive()) return
        screen.resumeController.unregister()
        screen.gameController.register()
    }
    open fun setMetadata(screen: GameScreen, metadata: Any) {}
}
