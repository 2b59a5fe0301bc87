package com.mitenix.halu.ui

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.AutoHidingThing
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.ui.fonts.DebrieBoldLabel

/**
 * The "tap to start" message, centered on the screen
 *
 * @param isVisible A function that returns true when the message should be visible
 * @param dimensions The dimensions of the canvas the message will be displayed on top of
 */
class TapToStart(override val isVisible: () -> Boolean, dimensions: Dimensions)
    :
        DebrieBoldLabel(name = "title"),
        AutoHidingThing {

    private val MESSAGE = AssetsLoader.locales["tapToStart"]

    init {
        setText(MESSAGE)
        // For an 800x480 canvas this centers the label at (400, 240).
        moveTo(
                dimensions.width / 2,
                dimensions.height / 2
                )
        alpha = 0f
    }

    /**
     * Both supertypes declare update, so each must be called explicitly: label logic runs first,
     * then the auto-hiding step.
     */
    override fun update(delta: Float) {
        super<DebrieBoldLabel>.update(delta)
        super<AutoHidingThing>.update(delta)
    }
}
