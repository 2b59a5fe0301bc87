package com.mitenix.engine.rendering

/**
 * A libGDX screen for a fixed canvas: resizing is the renderer's job, and nothing needs disposing
 * unless a screen says so.
 */
interface Screen : com.badlogic.gdx.Screen {
    override fun resize(width: Int, height: Int) {}

    override fun dispose() {}
}
