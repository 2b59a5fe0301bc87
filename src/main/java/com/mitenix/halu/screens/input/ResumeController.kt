/*
 * Handles input while the game is paused: the player can dismiss the pause through the HUD's OK
 * label, or perform only the action the pause reason allows. pauseReason is assigned by
 * GameState.PAUSED.setMetadata. It must be set before the first touch or drag, since those
 * handlers read it on each event.
 */
package com.mitenix.halu.screens.input

import com.mitenix.engine.events.InputHandler
import com.mitenix.halu.characters.actions.Balance
import com.mitenix.halu.characters.actions.Jump
import com.mitenix.halu.characters.actions.Shrink
import com.mitenix.halu.gameplay.PauseReason
import com.mitenix.halu.screens.GameScreen

class ResumeController(private val screen: GameScreen) : InputHandler(screen.dimensions) {
    lateinit var pauseReason: PauseReason
    private val shrink: Shrink = screen.halu.shrink
    private val jump: Jump = screen.halu.jump
    private val balance: Balance = screen.halu.balance

    override fun register(): InputHandler {
        val middleX = screen.dimensions.width / 2
        val middleY = screen.dimensions.height / 2
        // Balance is stopped every time this controller registers, before any paused touch can
        // start it again.
        balance.onStop()

        return super.register().onTouchDown { x, y, pointer ->
            when {
                // Dismissing is checked before the pause reason, so the OK label works whatever
                // the reason. It ends the pause and passes the touch to
                // jump.startIfYouWereJumping.
                screen.hud.dismissOkLabel(x, y) -> {
                    screen.speedHandler.stopPause()
                    jump.startIfYouWereJumping(x, y, pointer)
                    true
                }
                pauseReason == PauseReason.SMOKE -> {
                    screen.smokeBallGenerator.touch(x, y)
                    true
                }
                else -> when (pauseReason) {
                    // The touch is consumed only when an action starts. SHRINK accepts only the
                    // bottom-left quadrant. Any other reason accepts only the top half, compared
                    // strictly, so with height 480 a touch at y = 240 starts nothing and returns
                    // false.
                    PauseReason.SHRINK -> shrink.takeIf { x < middleX && y < middleY }
                    else -> balance.takeIf { y > middleY }
                }?.also {
                    it.start(x, y, pointer)
                } != null
            }
        }.onTouchUp { _, _, pointer ->
            shrink.stopIfAppropriate(pointer)
            jump.stopIfAppropriate(pointer)
            balance.stopIfAppropriate(pointer)
        }.onTouchDragged { x, y, pointer ->
            if(pauseReason == PauseReason.SMOKE) {
                screen.smokeBallGenerator.touch(x, y)
            }
            balance.dragIfAppropriate(x, y, pointer)
        }
    }
}
