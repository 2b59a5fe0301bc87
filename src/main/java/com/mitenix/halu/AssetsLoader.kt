/*
 * Loads every game asset through AssetsFactory's shared AssetManager in two phases. load() queues
 * the background texture and blocks until it is ready, so it can be drawn at once; it then queues
 * the atlas, polygons, fonts, locale bundle and music without waiting. The caller must then call
 * update() repeatedly, for example once per frame, until it returns true. Only then is the fonts
 * map built. The texture, bundle and music getters look their asset up in the factory on every
 * access.
 */
package com.mitenix.halu

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.utils.I18NBundle
import com.mitenix.engine.AssetsFactory

object AssetsLoader {

	private var FONT_DEBRIE_PATH = "fonts/debrie-bold.ttf"
	private var FONT_SINKIN_PATH = "fonts/sinkin-sans-medium.otf"
	private var FONT_KELMSCOT_PATH = "fonts/kelmscot.ttf"
	private var I18N_PATH = "locales/messages"
	private var MUSIC_PATH = "music.mp3"

	val progress: Float get() = manager.progress

	val manager: AssetManager get() = AssetsFactory.manager

	// Background:
	private var BACKGROUND_PATH = "world/night.png"
	val background: Texture
		get() = AssetsFactory.getTexture(BACKGROUND_PATH)

	val locales: I18NBundle get() = AssetsFactory.getI18n(I18N_PATH)

	val music: Music get() = AssetsFactory.getMusic(MUSIC_PATH)

	/**
	 * Stays uninitialized, and throws on read, until update() has returned true once.
	 */
	lateinit var fonts: Map<String, BitmapFont>

	fun load() {
		AssetsFactory.init()

		AssetsFactory.loadTexture(BACKGROUND_PATH)

		// Wait for the background texture:
		manager.finishLoading()

		// These loads only queue work; progress shows how far along they are.
		AssetsFactory
			.load("sprites.atlas", "polygons.json")
			.loadFont("score", 70, FONT_DEBRIE_PATH)
			.loadFont("title", 128, FONT_DEBRIE_PATH)
			.loadFont("bored", 42, FONT_SINKIN_PATH)
			.loadFont("pretty", 42, FONT_KELMSCOT_PATH)
			.loadFont("prettySmall", 29, FONT_KELMSCOT_PATH)
			.loadI18nBundle(I18N_PATH)
			.loadMusic(MUSIC_PATH)
	}

    fun update(): Boolean {
        // Returns true only once the whole queue is loaded, and onLoadFinished then runs on every
        // call that returns true, rebuilding the map each time.
        val update = manager.update()
        if (update) onLoadFinished()
        return update
    }

    fun dispose() {
		AssetsFactory.dispose()
	}

	private fun onLoadFinished() {
		// Keys must match the names given to loadFont; associate pairs each name with itself, and
		// mapValues replaces it with the loaded font.
		fonts = listOf("score", "title", "bored", "pretty", "prettySmall")
			.associate { Pair(it,it) }
			.mapValues { AssetsFactory.getFont(it.key) }
	}

}
