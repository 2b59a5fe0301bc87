package com.mitenix.engine.drawables

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.BitmapFontCache
import com.badlogic.gdx.graphics.g2d.GlyphLayout
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.rendering.Drawable

/**
 * A text drawn with one font; its size is the size of the laid-out text and its position is the
 * bottom-left corner of that text.
 */
open class Label(font: BitmapFont) : Drawable {
    override val position = Vector2()
    override val color = Color().set(Color.WHITE)
    override var scale = 1f
    override var rotation = 0f
    override val origin = Vector2(0.5f, 0.5f)

    private val cache = BitmapFontCache(font)
    private var layout = GlyphLayout()

    override val width: Float get() = layout.width
    override val height: Float get() = layout.height

    fun setText(text: CharSequence) {
        layout = cache.setText(text, 0f, 0f)
    }

    override fun draw(spriteBatch: SpriteBatch) {
        // The font draws downwards from the top line of the text.
        cache.setPosition(position.x, position.y + height)
        cache.tint(color)
        cache.draw(spriteBatch)
    }
}
