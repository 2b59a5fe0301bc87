/*
 * Label near the top of the screen showing the stored high score while isVisible holds.
 */
package com.mitenix.halu.ui

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.AutoHidingThing
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.GamePreferences
import com.mitenix.halu.ui.fonts.DebrieBoldLabel

class HighScoreCounter(
        private val dimensions: Dimensions,
        override val isVisible: () -> Boolean
) : DebrieBoldLabel("score"), AutoHidingThing {

    var count: Int = 0
        set(value) {
            // Each assignment rewrites the localized text and recenters the label, since its width
            // changes with the text.
            field = value
            setText(AssetsLoader.locales.format("highScore", value.toString()))
            x = dimensions.width / 2 - width / 2
        }

    init {
        // Assigned through the setter so the text and width exist before y is computed from
        // height.
        count = GamePreferences.highScore
        y = dimensions.height - height + 2
    }

    override fun update(delta: Float) {
        super<DebrieBoldLabel>.update(delta)
        super<AutoHidingThing>.update(delta)
    }
}
