/*
 * Grave marker for one score: a half-transparent grey "dead" animation with a name label below it,
 * both centred on the marker's origin. Each update sets its x to the score in pixels minus the
 * world's travelled pixels, so it slides left as the world advances.
 */
package com.mitenix.halu.world

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.halu.ui.fonts.DebrieBoldLabel

class Corpse(val score: Int, name: String, private val world: World) : ComplexDrawable() {

    private val body = addChild(MovieClip(AssetsFactory.createMovieClipInfo("dead"))).apply {
        position.x = -width / 2
        position.y = 100f
        color.set(Color.LIGHT_GRAY)
        alpha = 0.5f
    }

    private val label = addChild(DebrieBoldLabel("score")).apply {
        setText(name)
        position.x = -width / 2
        position.y = 40f
        color.set(Color.LIGHT_GRAY)
        alpha = 0.7f
    }

    override fun update(delta: Float) {
        position.x = score.toPixels() - world.metersInPixels
        super.update(delta)
    }

}
