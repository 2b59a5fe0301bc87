/*
 * Bundles a region name, the ordered frame sprites a clip steps through, and optional collision
 * settings.
 */
package com.mitenix.engine.drawables

import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.utils.Array
import com.mitenix.engine.collisions.CollisionInfo

data class MovieClipInfo(
        val regionName: String,
        val frames: Array<Sprite>,
        val collisionInfo: CollisionInfo? = null
)
