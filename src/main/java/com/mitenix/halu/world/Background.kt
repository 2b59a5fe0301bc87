/*
 * Scrolling backdrop tiled from one texture drawn three times, alternating mirrored and unmirrored
 * copies so each seam joins matching edges. scroll adds to the offset that draw reads each frame,
 * reset zeroes it, and the layout repeats every two texture widths.
 */
package com.mitenix.halu.world

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.halu.AssetsLoader

class Background : ComplexDrawable() {

    var scrolledX = 0f
        private set

    private val texture: Texture = AssetsLoader.background

    override fun draw(spriteBatch: SpriteBatch) {
        // With width 100 and scrolledX 50, startX is -50 and the tiles go normal at -50, mirrored
        // at 50 and normal at 150.
        val startX = -(scrolledX % (texture.width * 2))
        val x1 = startX + texture.width
        val x2 = x1 + texture.width
        val x3 = x2 + texture.width

        // Once the first tile lies fully off the left edge it is drawn mirrored after the third
        // instead, so with scrolledX 150 the tiles become mirrored at -50, normal at 50 and
        // mirrored at 150.
        val needsFlipX1 = startX <= -texture.width

        drawChunk(spriteBatch, if (needsFlipX1) x3 else startX, needsFlipX1)
        drawChunk(spriteBatch, x1, true)
        drawChunk(spriteBatch, x2, false)
    }

    fun scroll(deltaX: Float) {
        scrolledX += deltaX
    }

    fun reset() {
        scrolledX = 0f
    }

    private fun drawChunk(spriteBatch: SpriteBatch, x: Float, flipX: Boolean) {
        // Tiles lying wholly left of zero are skipped.
        if (x > -texture.width) {
            spriteBatch.draw(texture,
                    /* x */ x,
                    /* y */ 0f,
                    /* originX */ 0f,
                    /* originY */ 0f,
                    /* width */ texture.width.toFloat(),
                    /* height */ texture.height.toFloat(),
                    /* scaleX */ 1f,
                    /* scaleY */ 1f,
                    /* rotation */ 0f,
                    /* srcX */ 0,
                    /* srcY */ 0,
                    /* srcWidth */ texture.width,
                    /* srcHeight */ texture.height,
                    /* flipX */ flipX,
                    /* flipY */ false)
        }
    }
}
