/*
 * Straight segment drawable that only renders through ShapeRenderer as a filled thick line; its
 * SpriteBatch draw does nothing.
 */
package com.mitenix.engine.drawables.shapes

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.rendering.Drawable

open class Line(val from: Vector2, val to: Vector2, var lineWidth: Float): Drawable {

    override var rotation = 0f
    override val position = Vector2()
    override val color = Color().set(Color.WHITE)
    /**
     * Inclusive span: from.x 2 and to.x 5 give width 4; it is negative when to lies left of from.
     */
    override val width get() = to.x + 1 - from.x
    override val height get() = to.y + 1 - from.y
    override var scale = 1f
    override val origin = Vector2(0.5f, 0.5f)

    override fun draw(shapeRenderer: ShapeRenderer) {
        // Passes one less than lineWidth, so lineWidth 1 draws zero thickness.
        shapeRenderer.rectLine(from.x, from.y, to.x, to.y, lineWidth - 1)
    }

    override fun draw(spriteBatch: SpriteBatch) {}
}
