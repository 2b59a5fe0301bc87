/*
 * Shows a light-gray localised label near the bottom-right that starts invisible.
 * AutoHidingThing's update works from the isVisible callback and _hidingSpeed.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.AutoHidingThing
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.ui.fonts.SinKinSansMediumLabel

class OkLabel(
    override val isVisible: () -> Boolean,
    dimensions: Dimensions
) : SinKinSansMediumLabel(), AutoHidingThing {
    private val MESSAGE = AssetsLoader.locales.get("iGotIt")
    private val TOLERANCE = 50f

    init {
        setText(MESSAGE)

        x = dimensions.width - width - 15f
        y = 12f

        color.set(Color.LIGHT_GRAY)

        alpha = 0f
    }

    override fun update(delta: Float) {
        super<SinKinSansMediumLabel>.update(delta)
        super<AutoHidingThing>.update(delta)
    }

    override fun _hidingSpeed() = 1.5f

    /**
     * The hit area is open to the right and downward. With the label at x 800, y 12 and height 30,
     * it matches any x above 750 and y below 92.
     */
    fun areInTheRightCorner(x: Int, y: Int) =
        x > position.x - TOLERANCE && y < position.y + height + TOLERANCE
}
