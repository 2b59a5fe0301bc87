package com.mitenix.engine.rendering

/**
 * Size of the game's virtual canvas; drawing and touches both use it, y up.
 */
data class Dimensions(val width: Float, val height: Float)
