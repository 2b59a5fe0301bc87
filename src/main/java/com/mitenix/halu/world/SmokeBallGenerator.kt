/*
 * Spawns smoke balls at the right edge while enabled and keeps at most three alive at once. They
 * are drawn from a pool and freed back to it once they scroll past the left edge. Each update
 * advances the spawn timer, may create a ball, updates the children and then cleans up. touch lets
 * a tap hide a ball.
 */
package com.mitenix.halu.world

import com.badlogic.gdx.utils.Pool
import com.mitenix.engine.drawables.ComplexDrawableOf
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.rendering.Drawable
import com.mitenix.engine.utils.TempVector2
import com.mitenix.engine.utils.toRandom
import com.mitenix.halu.gameplay.SpeedHandler

class SmokeBallGenerator(private val speedHandler: SpeedHandler, private val dimensions: Dimensions): ComplexDrawableOf<SmokeBall>(){

    var enabled: Boolean = false
        set(value) {
            // Restarting the timer on a false-to-true switch delays the first ball by a full
            // INTERVAL instead of spawning at once.
            if (field == false && value == true)
                elapsedTimeSinceLastCreation = 0.0f

            field = value
        }

    /**
     * Spawn heights run from half the screen to 130 px below the top; with a height of 1920 that
     * is 960 to 1790.
     */
    private val BALL_MAX_Y = dimensions.height - 130.0f
    private val BALL_MIN_Y = dimensions.height / 2
    private val BALL_MIN_SCALE = 1.5f
    private val BALL_MAX_SCALE = 2.0f
    private val TAP_TOLERANCE = 15

    private var elapsedTimeSinceLastCreation: Float = 0f
    private val INTERVAL = 0.7f
    private val MAX_BALLS = 3

    private val ballsPool = object: Pool<SmokeBall>(){
        override fun newObject(): SmokeBall {
            return SmokeBall(speedHandler)
        }
    }

    override fun update(delta: Float) {

        // The timer also runs while disabled, but the enabled setter zeroes it.
        elapsedTimeSinceLastCreation += delta

        if (enabled && childs.size < MAX_BALLS && elapsedTimeSinceLastCreation > INTERVAL)
            createBall()

        super.update(delta)
        clean()
    }

    /**
     * Hides the first ball within 15 px of the tap and returns whether one was hit; the hidden
     * ball stays a child until it leaves the screen.
     */
    fun touch(x: Int, y: Int) = childs.firstOrNull { it.isIn(x, y, TAP_TOLERANCE) }?.apply { hidden = true } != null

    fun reset(){
        enabled = false
        // Every ball goes back to the pool before the list is emptied.
        childs.forEach { ballsPool.free(it) }
        childs.clear()
    }

    private fun createBall(){
        val vector = TempVector2(dimensions.width, toRandom(BALL_MIN_Y, BALL_MAX_Y))
        val scale = toRandom(BALL_MIN_SCALE, BALL_MAX_SCALE)
        val ball = ballsPool.obtain()
        ball.init(vector, scale)
        elapsedTimeSinceLastCreation = 0.0f
        addChild(ball)
    }

    private val trash = arrayListOf<Drawable>()

    /**
     * Collects balls whose right edge (x plus scaled width) is below 0 and removes them after the
     * loop, so childs is not changed during iteration.
     */
    private fun clean() {

        childs.forEach {
            if (it.position.x + it.scaledWidth < 0){
                trash += it
                ballsPool.free(it)
            }
        }

        childs.removeAll(trash)
        trash.clear()
    }
}
