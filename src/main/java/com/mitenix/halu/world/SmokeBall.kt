/*
 * A smoke ball drifts left across the screen at a speed scaled by the shared speed multiplier, and
 * it is reused through a libGDX pool. The owner calls init to place it and enable its collision,
 * and the pool's reset disables collision and clears its state. A collision starts a one-off scale
 * tween. Setting hidden turns off collision, and the auto-hiding behaviour reads visibility from
 * that flag.
 */
package com.mitenix.halu.world

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Pool
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.collisions.BoundingCircle
import com.mitenix.engine.collisions.Collidable
import com.mitenix.engine.collisions.CollisionInfo
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.engine.tween.DrawableTweenParameter
import com.mitenix.engine.ui.AutoHidingThing
import com.mitenix.halu.CollisionIds
import com.mitenix.halu.gameplay.SpeedHandler

class SmokeBall(private val speedHandler: SpeedHandler): MovieClip(
        AssetsFactory.createMovieClipInfo(
                name = "fire",
                collisionInfo = CollisionInfo(BoundingCircle(0.25f), CollisionIds.smokeBall, CollisionIds.halu)
        )
),
    Pool.Poolable,
    AutoHidingThing {

    /**
     * Horizontal pixels per second at multiplier 1; at delta 0.016 that is 9.6 px per frame.
     */
    private val SPEED = 600.0f
    private val TWEEN_TIME = 0.1f
    private val DEATH_SCALE = 5.0f

    /**
     * Setting true disables collision so a tapped ball stops hitting; setting false does not
     * re-enable it, only init does.
     */
    var hidden: Boolean = false
        set(value) {
            field = value
            if (field)
                info.collisionInfo!!.disable()
        }

    override val isVisible: () -> Boolean = {!hidden}

    private val deathTween = DrawableQuadTween(this)

    override fun _hidingSpeed(): Float = 5.0f
    override fun _maxAlpha(): Float = 0.8f

    /**
     * Brings a freshly constructed ball to the same state as one returned to the pool.
     */
    init {
        reset()
    }

    /**
     * Collision is enabled only here, after the ball has its position and scale.
     */
    fun init(initialPosition: Vector2, scale: Float){
        position.set(initialPosition)
        this.scale = scale
        info.collisionInfo!!.enable()
    }

    override fun update(delta: Float) {
        position.x -= SPEED * delta * speedHandler.multiplier
        deathTween.update(delta)
        // Both supertypes define update, so each is called explicitly, after moving and advancing
        // the tween.
        super<MovieClip>.update(delta)
        super<AutoHidingThing>.update(delta)
    }

    /**
     * Called by the pool when a ball is freed and once from the init block.
     */
    override fun reset() {
        info.collisionInfo!!.disable()
        hidden = false
        deathTween.clear()
        color.set(Color.rgba8888(0.1f,0.1f,0.1f,0.8f))
    }

    override fun onCollide(another: Collidable, points: Array<Vector2>) {

        // Ignores repeat contacts while the tween runs, so it is not restarted every frame of
        // overlap.
        if (deathTween.isActive) return

        // Grows the ball to scale 5 over 0.1 s.
        deathTween.start(DEATH_SCALE, TWEEN_TIME, parameter = DrawableTweenParameter.SCALE)
    }
}
