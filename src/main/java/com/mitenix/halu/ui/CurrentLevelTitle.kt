/*
 * Large white title of the current-level label pair, drawn with the "bored" font at y 100 above
 * the description.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.gameplay.LevelContainer
import com.mitenix.halu.gameplay.levels.LevelDescription

class CurrentLevelTitle(
        levelContainer: LevelContainer,
        isVisible: () -> Boolean,
        dimensions: Dimensions
) : CurrentLevelLabel(levelContainer, "bored", isVisible, dimensions) {

    override val POSITION_Y = 100f

    init {
        color.set(Color.WHITE)
    }

    override fun getMessageFor(levelDescription: LevelDescription): String =
            AssetsLoader.locales[when (levelDescription) {
                LevelDescription.TRAINING -> "trainingMode"
                LevelDescription.HARDCORE -> "hardcoreMode"
                else -> "normalMode"
            }]
}
