/*
 * A "skull" toggle under the top-right corner that switches the level between NORMAL, HARDCORE and
 * TRAINING, and shows as pressed while the level is NORMAL or HARDCORE.
 */
package com.mitenix.halu.ui.buttons

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.TwoStatesButton
import com.mitenix.halu.gameplay.LevelContainer
import com.mitenix.halu.gameplay.levels.LevelDescription

class LevelButton(
        private val levelContainer: LevelContainer,
        isVisible: () -> Boolean,
        dimensions: Dimensions
)
    : TwoStatesButton(
        name = "skull",
        isVisible = isVisible,
        isPressed = { levelContainer.level.description == LevelDescription.NORMAL || levelContainer.level.description == LevelDescription.HARDCORE }
) {

    init {
        position.x = dimensions.width - this.width - 5
        // Two rows of button height plus a 5 pixel gap down from the top edge, so it sits just
        // below the top row.
        position.y = dimensions.height - 2 * (this.height + 5)
    }

    override fun onPressed() {
        levelContainer.changeLevelTo(LevelDescription.NORMAL)
    }

    // Set while HARDCORE is the chosen level.
    private var superPressed = false

    override fun onUnpressed() {

        // Starting from NORMAL, the first unpress picks HARDCORE in red if it can be played; the
        // next one resets to TRAINING in white.
        if(!superPressed && LevelDescription.HARDCORE.canBePlayed()) {
            superPressed = true
            this.color.set(Color.RED)
            levelContainer.changeLevelTo(LevelDescription.HARDCORE)
        }
        else {
            superPressed = false
            this.color.set(Color.WHITE)
            levelContainer.changeLevelTo(LevelDescription.TRAINING)
        }
    }
}
