package com.mitenix.engine.effects

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.rendering.Drawable
import com.mitenix.engine.utils.toward

/**
 * Keeps a drawable's tint moving from one of the given colors to another at random, or toward
 * fixedColor while one is set. Alpha is left alone.
 */
class ColorMutator(private val drawable: Drawable, private val colors: List<Color>) {
    private val SPEED = 0.25f

    var fixedColor: Color? = null
    private var target: Color = colors.random()

    fun mutate(delta: Float) {
        val goal = fixedColor ?: target
        val step = SPEED * delta
        with(drawable.color) {
            r = r.toward(goal.r, step)
            g = g.toward(goal.g, step)
            b = b.toward(goal.b, step)
            if (fixedColor == null && r == goal.r && g == goal.g && b == goal.b) target = (colors - target).random()
        }
    }

    fun unsetFixedColor() {
        fixedColor = null
    }

    fun reset() {
        drawable.color.set(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, drawable.alpha)
        target = colors.random()
    }
}
