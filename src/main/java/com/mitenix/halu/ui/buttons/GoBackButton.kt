/*
 * Shows an always visible "back" button in the top-right corner, 5 pixels from each edge, that
 * returns the game screen to the game when pressed.
 */
package com.mitenix.halu.ui.buttons

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.Button
import com.mitenix.halu.screens.GameScreen

class GoBackButton(private val gameScreen: GameScreen, dimensions: Dimensions) : Button(name = "back", isVisible = { true }) {

    init {
        position.x = dimensions.width - this.width -5
        position.y = dimensions.height - this.height -5
    }

    override fun onPressed() {
        gameScreen.goBackToGame()

    }
}
