package com.mitenix.engine.collisions

import com.badlogic.gdx.physics.box2d.Body
import com.mitenix.engine.drawables.MovieClip

/**
 * Custom collision shapes.
 */
interface CollisionShape {
    /**
     * The physics world body.
     */
    var body: Body
    /**
     * Creates the collision shape.
     * @param movieClip MovieClip where the shape will be initialized.
     */
    fun initialize(movieClip: MovieClip)
    /**
     * Updates the shape in the physics world.
     */
    fun updateWorld()
}
