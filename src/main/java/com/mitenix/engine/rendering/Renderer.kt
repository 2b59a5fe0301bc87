package com.mitenix.engine.rendering

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.SpriteBatch

/**
 * Clears the screen and draws a frame through a batch that sees the whole canvas, whatever the
 * window size.
 */
class Renderer(dimensions: Dimensions) {
    val camera = OrthographicCamera().apply {
        setToOrtho(false, dimensions.width, dimensions.height)
        update()
    }
    private val batch = SpriteBatch()

    fun render(action: (SpriteBatch) -> Unit) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        batch.projectionMatrix = camera.combined
        batch.begin()
        action(batch)
        batch.end()
    }

    fun dispose() {
        batch.dispose()
    }
}
