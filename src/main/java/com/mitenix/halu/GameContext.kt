/*
 * What screens use from the game: optional mobile services, virtual dimensions and screen
 * switching.
 */
package com.mitenix.halu

import com.badlogic.gdx.Screen
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.rendering.Dimensions

interface GameContext {
	val mobileServices: MobileServices?
	val dimensions: Dimensions
	fun getScreen(): Screen
	fun setScreen(screen: Screen)
}
