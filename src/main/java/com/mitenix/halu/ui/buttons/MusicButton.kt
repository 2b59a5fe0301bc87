/*
 * A "music" toggle in the top-right corner that plays or stops the music and saves the choice in
 * the music preference, which also drives its pressed look.
 */
package com.mitenix.halu.ui.buttons

import com.badlogic.gdx.audio.Music
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.TwoStatesButton
import com.mitenix.halu.GamePreferences

class MusicButton(
        private val music: Music,
        isVisible: () -> Boolean,
        dimensions: Dimensions
)
    : TwoStatesButton(
        name = "music",
        isVisible = isVisible,
        isPressed = { GamePreferences.enableMusic }
) {

    init {
        position.x = dimensions.width - this.width - 5
        position.y = dimensions.height - this.height - 5
    }

    override fun onPressed() {
        music.play()
        GamePreferences.enableMusic = true
    }

    // Clearing the preference also turns the pressed check false.
    override fun onUnpressed() {
        music.stop()
        GamePreferences.enableMusic = false
    }
}
