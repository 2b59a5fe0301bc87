/*
 * Movie clip from the "ring" clip info, tinted sky blue once on construction.
 */
package com.mitenix.halu.ui

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip

class CircleWrapper : MovieClip(AssetsFactory.createMovieClipInfo("ring")) {

    init {
        color.set(Color.SKY)
    }

}
