/*
 * Twelve libGDX preset colors in a top-level var, so the whole list can be replaced at runtime.
 */
package com.mitenix.halu

import com.badlogic.gdx.graphics.Color

var availableColors: List<Color> = listOf(
	    Color.ORANGE,
        Color.MAGENTA,
	    Color.PINK,
	    Color.GRAY,
	    Color.BROWN,
	    Color.CORAL,
	    Color.CYAN,
	    Color.SCARLET,
	    Color.SKY,
	    Color.SALMON,
	    Color.LIGHT_GRAY,
	    Color.RED
)
