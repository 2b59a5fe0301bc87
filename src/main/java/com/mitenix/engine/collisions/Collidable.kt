package com.mitenix.engine.collisions

import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.rendering.Drawable

/**
 * Objects that can collide to each other.
 */
interface Collidable: Drawable {
    /**
     * Called when two collidable objects collide.
     * @param another The other collidable object.
     * @param points The points of the collision.
     */
    fun onCollide(another: Collidable, points: Array<Vector2>)
}
