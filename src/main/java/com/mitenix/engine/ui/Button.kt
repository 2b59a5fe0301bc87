/*
 * Clickable movie clip built from the named asset, whose click calls onPressed unless overridden.
 */
package com.mitenix.engine.ui

import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip

abstract class Button(name: String, override val isVisible: () -> Boolean) : MovieClip(AssetsFactory.createMovieClipInfo(name)), AutoHidingThing {
    init
    {
        alpha = 0f //Start hidden
    }

    override fun update(delta: Float)
    {
        // Both supertypes declare update, so each is called by name: clip first, then
        // AutoHidingThing.
        super<MovieClip>.update(delta)
        super<AutoHidingThing>.update(delta)
    }
    open fun click()
    {
        onPressed()
    }
    protected abstract fun onPressed()
}
