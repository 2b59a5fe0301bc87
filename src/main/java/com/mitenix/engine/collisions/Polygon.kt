/*
 * Moves each outline coordinate so the clip's origin sits at zero, then scales it.
 */
package com.mitenix.engine.collisions

import com.badlogic.gdx.physics.box2d.PolygonShape
import com.badlogic.gdx.physics.box2d.Shape
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.drawables.MovieClip

/**
 * The outline that polygons.json gives for the clip's region.
 */
class Polygon : BodyShape() {
    override fun createShape(movieClip: MovieClip, scale: Float): Shape {
        val outline = AssetsFactory.polygons.getValue(movieClip.info.regionName)
        val vertices = FloatArray(outline.size) {
            // Even indexes are x and odd ones are y. For example, with origin 0.5 and width 64, an
            // outline x of 40 becomes 8 before scaling.
            val originInPixels = if (it % 2 == 0) movieClip.origin.x * movieClip.width else movieClip.origin.y * movieClip.height
            (outline[it] - originInPixels) * scale
        }
        return PolygonShape().apply { set(vertices) }
    }
}
