package com.mitenix.engine.rendering

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector2

/**
 * Anything that is updated and drawn. Position is the bottom-left corner, relative to the parent;
 * origin is relative to the size (0..1) and is the point that scale and rotation keep fixed.
 */
interface Drawable {
    val position: Vector2
    val color: Color
    var scale: Float
    var rotation: Float
    val origin: Vector2
    val width: Float
    val height: Float

    var alpha: Float
        get() = color.a
        set(value) {
            color.a = value
        }

    val scaledWidth: Float get() = width * scale
    val scaledHeight: Float get() = height * scale

    fun update(delta: Float) {}

    fun draw(spriteBatch: SpriteBatch)

    fun draw(shapeRenderer: ShapeRenderer) {}

    /**
     * Draws with the batch tinted by this drawable's color, for what the batch draws directly.
     */
    fun render(spriteBatch: SpriteBatch) {
        spriteBatch.color = color
        draw(spriteBatch)
    }

    /**
     * Puts the origin at (x, y).
     */
    fun moveTo(x: Float, y: Float) {
        position.set(x - origin.x * width, y - origin.y * height)
    }

    /**
     * True when (x, y) lies on the drawn, scaled area, grown by tolerance on every side.
     */
    fun isIn(x: Int, y: Int, tolerance: Int = 0): Boolean {
        val left = position.x + origin.x * (width - scaledWidth)
        val bottom = position.y + origin.y * (height - scaledHeight)
        return x >= left - tolerance && x <= left + scaledWidth + tolerance &&
                y >= bottom - tolerance && y <= bottom + scaledHeight + tolerance
    }
}
