package com.mitenix.halu.desktop

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration
import com.mitenix.halu.GameCore
import stubs.PlayGamesStandIn

/**
 * The desktop start: a 1280x720 window running the game, with the Play Games stand-in.
 */
fun main() {
    val config = Lwjgl3ApplicationConfiguration()
    config.setTitle("Halu")
    config.setWindowedMode(1280, 720)
    config.setForegroundFPS(60)
    Lwjgl3Application(GameCore(PlayGamesStandIn()), config)
}
