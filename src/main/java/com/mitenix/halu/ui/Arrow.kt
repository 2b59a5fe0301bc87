/*
 * Sky-tinted movie clip from the "arrow" clip info, left open for subclasses.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip

open class Arrow : MovieClip(AssetsFactory.createMovieClipInfo("arrow")) {

    init {
        color.set(Color.SKY)
    }

}
