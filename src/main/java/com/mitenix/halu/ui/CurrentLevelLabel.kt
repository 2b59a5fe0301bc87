/*
 * Shared base for the labels that show the current level while isVisible holds. Each frame, update
 * runs the label and auto-hide updates, then copies the container's level description into
 * currentLevel. Its setter rebuilds the text through the subclass's getMessageFor only when the
 * level changes. It then moves the label to half the screen width at the subclass's POSITION_Y.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.drawables.Label
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.AutoHidingThing
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.gameplay.LevelContainer
import com.mitenix.halu.gameplay.levels.LevelDescription

@Suppress("MemberVisibilityCanBePrivate")
abstract class CurrentLevelLabel(
        private val levelContainer: LevelContainer,
        fontName: String, override val isVisible: () -> Boolean,
        private val dimensions: Dimensions
) : Label(AssetsLoader.fonts[fontName]!!), AutoHidingThing {

    abstract val POSITION_Y: Float

    private var initialized = false
    private var currentLevel: LevelDescription = LevelDescription.TRAINING
        set(value) {
            // The initialized flag forces the first assignment to render even though it matches
            // the TRAINING default.
            if (field != value || !initialized) {
                field = value
                updateLabel()
                initialized = true
            }
        }

    init {
        alpha = 0f
        color.set(Color.LIGHT_GRAY)
    }

    override fun update(delta: Float) {
        super<Label>.update(delta)
        super<AutoHidingThing>.update(delta)
        currentLevel = levelContainer.level.description
    }

    abstract fun getMessageFor(levelDescription: LevelDescription): String

    fun updateLabel() {
        setText(getMessageFor(currentLevel))
        moveTo(dimensions.width / 2, POSITION_Y)
    }
}
