package com.mitenix.engine.drawables

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.collisions.Collidable

/**
 * Duration of a single animation frame.
 */
private const val FRAME_DURATION = 0.03f

/**
 * An animated sprite: the frames of one atlas region, played at FRAME_DURATION each, looping over
 * all of them or over a [LoopInfo]. A clip whose info has collision info gets a collision body
 * that follows it on every update.
 */
open class MovieClip(val info: MovieClipInfo) : Collidable {
    override val position = Vector2()
    override val color = Color().set(Color.WHITE)
    override var scale = 1f
    override var rotation = 0f
    override val origin = Vector2(0.5f, 0.5f)

    override val width: Float get() = info.frames.first().width
    override val height: Float get() = info.frames.first().height

    var currentFrame = 0
        private set
    private var loop: LoopInfo? = null
    private var playing = true
    private var elapsed = 0f

    init {
        info.collisionInfo?.initialize(this)
    }

    override fun update(delta: Float) {
        if (playing) {
            elapsed += delta
            while (elapsed >= FRAME_DURATION) {
                elapsed -= FRAME_DURATION
                nextFrame()
            }
        }
        info.collisionInfo?.shape?.updateWorld()
    }

    override fun draw(spriteBatch: SpriteBatch) {
        val sprite = info.frames[currentFrame]
        sprite.setBounds(position.x, position.y, width, height)
        sprite.setOrigin(origin.x * width, origin.y * height)
        sprite.setScale(scale)
        sprite.rotation = rotation
        sprite.color = color
        sprite.draw(spriteBatch)
    }

    override fun onCollide(another: Collidable, points: Array<Vector2>) {}

    fun goTo(frame: Int) {
        currentFrame = frame
        elapsed = 0f
    }

    fun pause() {
        playing = false
    }

    fun loopWith(loop: LoopInfo) {
        this.loop = loop
        playing = true
        goTo(loop.from)
    }

    fun isLoopingWith(loop: LoopInfo) = this.loop == loop

    private fun nextFrame() {
        val loop = loop
        currentFrame = when {
            loop != null -> if (currentFrame >= loop.to || currentFrame < loop.from) loop.from else currentFrame + 1
            else -> (currentFrame + 1) % info.frames.size
        }
    }
}
