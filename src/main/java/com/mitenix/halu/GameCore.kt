/*
 * create() sets up Box2D and preferences, starts asset loading, then shows the splash screen;
 * dispose() releases assets after the base Game disposal.
 */
package com.mitenix.halu

import com.badlogic.gdx.Game
import com.badlogic.gdx.physics.box2d.Box2D
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.halu.screens.SplashScreen

class GameCore(override val mobileServices: MobileServices?) : Game(), GameContext {
    override fun create() {
	    Box2D.init()
	    GamePreferences.initialize()

	    AssetsLoader.load()

	    screen = SplashScreen(this)
    }

	/**
	 * A fixed 1280 by 720 virtual size, shared with screens through GameContext.
	 */
	override val dimensions: Dimensions = Dimensions(1280f, 720f)

	override fun dispose() {
        super.dispose()
        AssetsLoader.dispose()
    }
}
