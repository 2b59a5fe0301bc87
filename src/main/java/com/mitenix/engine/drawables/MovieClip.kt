package com.mitenix.engine.drawables

/**
 * Duration of a single animation frame.
 */
private const val FRAME_DURATION = 0.03f
