/*
 * A "scores" button in the second top-row slot that opens the score view, tracks the sign-in state
 * and dims to 30% opacity when signed out.
 */
package com.mitenix.halu.ui.buttons

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.Button
import com.mitenix.halu.GamePreferences
import com.mitenix.halu.gameplay.scores.ScoreHome

class ShowScoresButton(
        private val scoreHome: () -> ScoreHome,
        isVisible: () -> Boolean,
        dimensions: Dimensions
)
    : Button(name = "scores", isVisible = isVisible) {

    /**
     * Cached sign-in state, read once at construction and then refreshed only while the button is
     * visible.
     */
    private var signedIn: Boolean
    private var scoreHasBeenImported = false

    init {
        position.x = dimensions.width - 2 * (this.width + 5)
        position.y = dimensions.height - this.height - 5
        signedIn = scoreHome().isSignedIn()
    }

    override fun onPressed() {
        scoreHome().show()
    }

    override fun update(delta: Float) {


        if(isVisible()) {
            updateSignedInCache(scoreHome().isSignedIn())
        }

        // Imports the high score once, on the first update that sees a signed-in state.
        if(!scoreHasBeenImported) {
            if(signedIn) {
                scoreHome().importHighScore()
                scoreHasBeenImported = true
            }
        }

        val transparency =
                if (signedIn) 1f
                else 0.3f

        // Used in place of the parent update.
        autoHide(transparency, delta)
    }

    /**
     * Writes the preference only when the state changes, keeping it in step with the cache.
     */
    fun updateSignedInCache(signedIn: Boolean) {
        if(signedIn != this.signedIn) {
            this.signedIn = signedIn
            GamePreferences.signedIn = signedIn
        }
    }
}
