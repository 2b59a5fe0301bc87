package com.mitenix.engine.collisions

import com.badlogic.gdx.physics.box2d.CircleShape
import com.badlogic.gdx.physics.box2d.Shape
import com.mitenix.engine.drawables.MovieClip

/**
 * A circle around the clip's origin; radius is relative to the clip's scaled width.
 */
class BoundingCircle(private val radius: Float) : BodyShape() {
    override fun createShape(movieClip: MovieClip, scale: Float): Shape =
            CircleShape().apply { radius = this@BoundingCircle.radius * movieClip.width * scale }
}
