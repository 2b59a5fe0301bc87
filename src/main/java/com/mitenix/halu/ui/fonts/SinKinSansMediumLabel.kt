/*
 * Sky-coloured text label fixed to the font stored under "bored", whose x and y read and write its
 * position unchanged.
 */
package com.mitenix.halu.ui.fonts

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.drawables.Label
import com.mitenix.halu.AssetsLoader

open class SinKinSansMediumLabel : Label(AssetsLoader.fonts["bored"]!!) {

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
            position.y = value
        }

}
