/*
 * Shows the "star" button, third slot from the right in the top row, and opens the about view on
 * the game screen when pressed.
 */
package com.mitenix.halu.ui.buttons

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.Button
import com.mitenix.halu.screens.GameScreen

class AboutButton(
        private val gameScreen: GameScreen,
        isVisible: () -> Boolean,
        dimensions: Dimensions
)
    : Button(name = "star", isVisible = isVisible) {

    init {
        // Each slot is one button width plus a 5 pixel gap, so three slots back from the right
        // edge leaves a 5 pixel margin.
        position.x = dimensions.width - 3 * (this.width + 5)
        position.y = dimensions.height - this.height - 5
    }

    override fun onPressed() {
        gameScreen.goToAbout()
    }
}
