package com.mitenix.halu.world

// 100 pixels per meter
fun Float.toMeters() = this.toInt() / 100

/**
 * toMeters truncates first, so 250.9f gives 2, while 2 gives 200f.
 */
fun Int.toPixels() = this.toFloat() * 100
