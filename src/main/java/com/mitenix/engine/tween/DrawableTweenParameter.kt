/*
 * Pairs each animated property with its getter and setter; the entry order doubles as the tween
 * type.
 */
package com.mitenix.engine.tween

import com.mitenix.engine.rendering.Drawable

/**
 * What a [DrawableQuadTween] animates.
 */
enum class DrawableTweenParameter(val get: (Drawable) -> Float, val set: (Drawable, Float) -> Unit) {
    ALPHA({ it.alpha }, { drawable, value -> drawable.alpha = value }),
    SCALE({ it.scale }, { drawable, value -> drawable.scale = value }),
    Y({ it.position.y }, { drawable, value -> drawable.position.y = value })
}
