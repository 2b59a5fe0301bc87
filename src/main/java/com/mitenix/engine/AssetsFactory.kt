/*
 * Holds one asset manager for the whole game, so init() must run before any other call. Load calls
 * only queue an asset and return the factory, so they can be chained. The matching get calls
 * return the asset once loading has finished, using the same key. Movie clips are cut from the
 * atlas named in the latest load call, and that call reads its polygon file at once.
 */
package com.mitenix.engine

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader
import com.badlogic.gdx.utils.I18NBundle
import com.badlogic.gdx.utils.JsonReader
import com.mitenix.engine.collisions.CollisionInfo
import com.mitenix.engine.drawables.MovieClipInfo

/**
 * Loads the game's assets through one asset manager, and builds movie clips from the atlas.
 */
object AssetsFactory {
    /**
     * Added to every font name so the manager picks the FreeType loader registered for this
     * suffix; getFont adds it the same way.
     */
    private const val FONT_SUFFIX = ".ttf"

    lateinit var manager: AssetManager
        private set

    private lateinit var atlasPath: String

    /**
     * Outlines by region name: x, y pairs in the region's pixels, y up.
     */
    var polygons: Map<String, FloatArray> = emptyMap()
        private set

    fun init() {
        val resolver = InternalFileHandleResolver()
        manager = AssetManager(resolver)
        manager.setLoader(FreeTypeFontGenerator::class.java, FreeTypeFontGeneratorLoader(resolver))
        // The generator loader is registered too, because the font loader asks the manager for a
        // generator of the font file before it builds the font.
        manager.setLoader(BitmapFont::class.java, FONT_SUFFIX, FreetypeFontLoader(resolver))
    }

    fun loadTexture(path: String) = apply { manager.load(path, Texture::class.java) }

    fun getTexture(path: String): Texture = manager.get(path, Texture::class.java)

    fun load(atlas: String, polygons: String) = apply {
        atlasPath = atlas
        manager.load(atlas, TextureAtlas::class.java)
        // The outline file is parsed right away, not queued like the atlas. Each top-level entry
        // maps a region name to its flat coordinate array, and a second load replaces the whole
        // map.
        this.polygons = JsonReader().parse(Gdx.files.internal(polygons)).associate { it.name to it.asFloatArray() }
    }

    fun loadFont(name: String, size: Int, path: String) = apply {
        val parameter = FreetypeFontLoader.FreeTypeFontLoaderParameter()
        parameter.fontFileName = path
        parameter.fontParameters.size = size
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear
        parameter.fontParameters.magFilter = Texture.TextureFilter.Linear
        manager.load(name + FONT_SUFFIX, BitmapFont::class.java, parameter)
    }

    fun getFont(name: String): BitmapFont = manager.get(name + FONT_SUFFIX, BitmapFont::class.java)

    fun loadI18nBundle(path: String) = apply { manager.load(path, I18NBundle::class.java) }

    fun getI18n(path: String): I18NBundle = manager.get(path, I18NBundle::class.java)

    fun loadMusic(path: String) = apply { manager.load(path, Music::class.java) }

    fun getMusic(path: String): Music = manager.get(path, Music::class.java)

    /**
     * Needs a load call and a finished atlas first. createSprites returns every region with this
     * name, in index order, as the clip's frames.
     */
    fun createMovieClipInfo(name: String, collisionInfo: CollisionInfo? = null) =
            MovieClipInfo(name, manager.get(atlasPath, TextureAtlas::class.java).createSprites(name), collisionInfo)

    fun dispose() {
        manager.dispose()
    }
}
