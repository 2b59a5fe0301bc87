/*
 * Sky-coloured text label with a font chosen by name; x passes straight to position while y is
 * shifted by OFFSET_Y on write.
 */
package com.mitenix.halu.ui.fonts

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.drawables.Label
import com.mitenix.halu.AssetsLoader

open class DebrieBoldLabel(name: String) : Label(AssetsLoader.fonts[name]!!) {

    private val OFFSET_Y = -22f

    init {
        color.set(Color.SKY)
    }

    var x: Float
        get() = position.x
        set(value) {
            position.x = value
        }

    var y: Float
        get() = position.y
        set(value) {
            // Only the setter applies the shift, so setting y to 100 stores 78 and reading y then
            // returns 78.
            position.y = value + OFFSET_Y
        }

}
