package com.mitenix.engine.utils

import com.mitenix.engine.rendering.Drawable

fun Drawable.joinWith(another: Drawable, action: () -> Unit) {
    // Cache some state of this
    val pastAlpha = alpha
    val pastScale = scale

    // Perform some transforms to this so that the action draw it as if it was actually joined
    // with the other drawable.
    position.add(another.position)
    alpha *= another.alpha
    scale *= another.scale
    rotation += another.rotation

    action()

    // Reverse the modifications
    position.sub(another.position)
    // Alpha and scale are restored from the cache because dividing back would fail when the
    // other's value is zero.
    alpha = pastAlpha
    scale = pastScale
    rotation -= another.rotation
}
