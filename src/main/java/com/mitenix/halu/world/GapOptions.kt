/*
 * Ranges for a rock gap's random height and its shared vertical offset.
 */
package com.mitenix.halu.world

data class GapOptions(val minHeight: Float, val maxHeight: Float, val minOffset: Float, val maxOffset: Float)
