package com.mitenix.engine.collisions

import com.mitenix.engine.drawables.MovieClip

/**
 * What a movie clip collides as: its shape, the category bits it belongs to and the mask of the
 * categories it touches. Two clips collide when each one's mask holds the other's category.
 */
class CollisionInfo(val shape: CollisionShape, val category: Int, val mask: Int) {

    fun initialize(movieClip: MovieClip) {
        shape.initialize(movieClip)
        shape.body.userData = movieClip
        shape.body.fixtureList.forEach {
            val filter = it.filterData
            filter.categoryBits = category.toShort()
            filter.maskBits = mask.toShort()
            it.filterData = filter
        }
    }

    fun enable() {
        shape.body.isActive = true
    }

    fun disable() {
        shape.body.isActive = false
    }
}
