/*
 * Drives the shared collision world: each check on a registered eye steps it by one fixed frame,
 * then reports every contact that is touching.
 */
package com.mitenix.engine.collisions

import com.badlogic.gdx.math.Vector2

/**
 * Watches the collision world while registered: each check, every touching pair is handed to the
 * callback and to both sides' onCollide.
 */
class CollisionEye(private val callback: (Collidable, Collidable, Array<Vector2>) -> Unit) {
    private val STEP = 1 / 60f
    private var registered = false

    fun register(): CollisionEye {
        registered = true
        return this
    }

    fun unregister() {
        registered = false
    }

    fun checkCollisions() {
        if (!registered) return
        collisionWorld.step(STEP, 1, 1)
        // Pairs are gathered before any handler runs, so handlers that move or disable bodies
        // can't change the list being read. Points are copied so they outlast the world manifold.
        val touching = collisionWorld.contactList.filter { it.isTouching }.map { contact ->
            val manifold = contact.worldManifold
            Triple(contact.fixtureA.body.userData as Collidable, contact.fixtureB.body.userData as Collidable,
                    Array(manifold.numberOfContactPoints) { manifold.points[it].cpy() })
        }
        touching.forEach { (one, another, points) ->
            callback(one, another, points)
            one.onCollide(another, points)
            another.onCollide(one, points)
        }
    }
}
