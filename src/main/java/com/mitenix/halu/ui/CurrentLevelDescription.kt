/*
 * Supplies the smaller, light-gray second line of the current-level label pair, placed at y 50
 * below the title. Its text depends on the level and on whether the next level is unlocked. Once
 * that level can be played it shows a "done" message; otherwise it fills a localized template with
 * the meters still pending.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.gameplay.LevelContainer
import com.mitenix.halu.gameplay.levels.LevelDescription

class CurrentLevelDescription(
        levelContainer: LevelContainer,
        isVisible: () -> Boolean,
        dimensions: Dimensions
) : CurrentLevelLabel(levelContainer,
        "prettySmall", isVisible, dimensions) {

    override val POSITION_Y = 50f

    init {
        color.set(Color.LIGHT_GRAY)
    }

    override fun getMessageFor(levelDescription: LevelDescription): String =
            when (levelDescription) {
                LevelDescription.TRAINING -> {
                    // Training checks NORMAL, normal checks HARDCORE, and hardcore has no such
                    // check, so its text never changes with progress.
                    if (LevelDescription.NORMAL.canBePlayed()) {
                        AssetsLoader.locales["trainingModeDescriptionDone"]
                    } else {
                        AssetsLoader.locales.format("trainingModeDescriptionPending", LevelDescription.NORMAL.pendingMeters().toString())
                    }
                }
                LevelDescription.HARDCORE -> {
                    AssetsLoader.locales["hardcoreModeDescription"]
                }
                else -> {
                    if (LevelDescription.HARDCORE.canBePlayed()) {
                        AssetsLoader.locales["normalModeDescriptionDone"]
                    } else {
                        AssetsLoader.locales.format("normalModeDescriptionPending", LevelDescription.HARDCORE.pendingMeters().toString())
                    }
                }
            }
}
