package com.mitenix.halu.screens

import com.mitenix.engine.rendering.Renderer
import com.mitenix.engine.rendering.Screen
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.GameContext

/**
 * Shows the background while the assets load, then hands over to the game screen.
 */
class SplashScreen(private val game: GameContext) : Screen {
    private val renderer = Renderer(game.dimensions)

    override fun render(delta: Float) {
        if (AssetsLoader.update()) {
            game.setScreen(GameScreen(game))
            return
        }
        renderer.render { it.draw(AssetsLoader.background, 0f, 0f) }
    }

    override fun show() {}

    override fun hide() {
        renderer.dispose()
    }

    override fun pause() {}

    override fun resume() {}
}
