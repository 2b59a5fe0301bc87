/*
 * Wraps one named preferences store; initialize must run before any property is used. Each setter
 * flushes at once, so the value is written without waiting for another call.
 */
package com.mitenix.halu

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences

/**
 * The player's settings and records, kept across starts in libGDX preferences.
 */
object GamePreferences {
    private lateinit var preferences: Preferences

    fun initialize() {
        preferences = Gdx.app.getPreferences("halu")
    }

    var highScore: Int
        get() = preferences.getInteger("highScore", 0)
        set(value) = preferences.putInteger("highScore", value).flush()

    var highScoreHardcore: Int
        get() = preferences.getInteger("highScoreHardcore", 0)
        set(value) = preferences.putInteger("highScoreHardcore", value).flush()

    var enableMusic: Boolean
        get() = preferences.getBoolean("enableMusic", true)
        set(value) = preferences.putBoolean("enableMusic", value).flush()

    var signedIn: Boolean
        get() = preferences.getBoolean("signedIn", false)
        set(value) = preferences.putBoolean("signedIn", value).flush()

    /**
     * Nothing here writes this, so it reads false unless the store already holds true.
     */
    val fullVersion: Boolean
        get() = preferences.getBoolean("fullVersion", false)
}
