package com.mitenix.engine.effects

import box2dLight.ConeLight
import box2dLight.RayHandler
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.physics.box2d.World

/**
 * The lights drawn over a screen. They shine through everything (a world of their own, with no
 * bodies) and add to the frame instead of darkening what they don't reach.
 */
class LightSource {
    private val RAYS = 64

    private val world = World(Vector2(), false)
    private val rayHandler = RayHandler(world).apply { setShadows(false) }

    fun setCombinedMatrix(camera: OrthographicCamera) {
        rayHandler.setCombinedMatrix(camera)
    }

    /**
     * direction and cone are in degrees; cone is half the opening.
     */
    fun addConeLight(position: Vector2, distance: Float, direction: Float, cone: Float, color: Color) =
            ConeLight(rayHandler, RAYS, color, distance, position.x, position.y, direction, cone)

    fun removeAll() {
        rayHandler.removeAll()
    }

    fun updateAndRender() {
        rayHandler.updateAndRender()
    }

    fun dispose() {
        rayHandler.dispose()
        world.dispose()
    }
}
