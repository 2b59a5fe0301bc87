package com.mitenix.engine.collisions

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.physics.box2d.Body
import com.badlogic.gdx.physics.box2d.BodyDef
import com.badlogic.gdx.physics.box2d.Shape
import com.badlogic.gdx.physics.box2d.World
import com.mitenix.engine.drawables.MovieClip

/**
 * The world that holds every collision body, in pixels. Created on first use, after Box2D.init().
 */
val collisionWorld: World by lazy { World(Vector2(), false) }

/**
 * A sensor body that follows its movie clip: placed at the clip's origin, turned with it, and
 * rebuilt at the clip's scale whenever that changes.
 */
abstract class BodyShape : CollisionShape {
    private val MIN_SCALE = 0.01f

    override lateinit var body: Body
    private lateinit var movieClip: MovieClip
    private var builtScale = 0f

    /**
     * The outline at the given scale, around the clip's origin.
     */
    protected abstract fun createShape(movieClip: MovieClip, scale: Float): Shape

    override fun initialize(movieClip: MovieClip) {
        this.movieClip = movieClip
        body = collisionWorld.createBody(BodyDef().apply {
            type = BodyDef.BodyType.DynamicBody
            allowSleep = false
        })
        build()
        updateWorld()
    }

    override fun updateWorld() {
        if (Math.max(movieClip.scale, MIN_SCALE) != builtScale) build()
        with(movieClip) {
            body.setTransform(position.x + origin.x * width, position.y + origin.y * height, rotation * MathUtils.degRad)
        }
    }

    private fun build() {
        builtScale = Math.max(movieClip.scale, MIN_SCALE)
        val old = body.fixtureList.firstOrNull()
        val shape = createShape(movieClip, builtScale)
        val fixture = body.createFixture(shape, 0f)
        shape.dispose()
        fixture.isSensor = true
        if (old != null) {
            fixture.filterData = old.filterData
            body.destroyFixture(old)
        }
    }
}
