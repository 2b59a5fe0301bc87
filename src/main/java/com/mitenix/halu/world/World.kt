/*
 * Scrolls the level while the player walks and keeps the player in place by zeroing its horizontal
 * velocity. Each scroll step moves the background and the three rocks and adds to the distance in
 * pixels. Rocks are laid out when they are first enabled and recycled ahead of the farthest rock
 * once they go out of bounds. reset restores the defaults and moves every rock out of view.
 */
package com.mitenix.halu.world

import com.mitenix.ViewCulling
import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.halu.characters.Halu
import com.mitenix.halu.gameplay.SpeedHandler
import com.mitenix.halu.gameplay.scores.ScoreHome

class World(private val speedHandler: SpeedHandler, private val halu: Halu, scoreHome: () -> ScoreHome, val dimensions: Dimensions): ComplexDrawable(){

    private val INITIAL_SCROLL_SPEED = 500.0f
    private var PLAYER_X = 0

    /**
     * Laying out the rocks only on a false-to-true switch keeps repeated true assignments from
     * moving rocks already in play.
     */
    var rocksEnabled = false
        set(value) {
            if (field == false && value == true)
                locateRocks()
            field = value
        }

    private val DEFAULT_ROCKS_DISTANCE = 800.0f
    var rocksDistance = DEFAULT_ROCKS_DISTANCE

    val background = addChild(Background())
    private val rocks = (0..2).map { Rock(dimensions) }
    private val cemetery = addChild(Cemetery(this, scoreHome))
    var metersInPixels = 0.0f

    init {
        addChilds(rocks)
        reset()
    }


    /**
     * Whole meters at 100 px each, truncated; 1234.5 px gives 12.
     */
    val meters: Int
        get() = metersInPixels.toMeters()

    val metersInScrolledPixels: Float
        get() = background.scrolledX

    private val scrollSpeed: Float
        get() = INITIAL_SCROLL_SPEED * speedHandler.multiplier

    override fun update(delta: Float) {

        if (hasToScroll) {
            // The world moves instead of the player once scrolling starts.
            halu.velocity.x = 0.0f

            val scroll = scrollSpeed * delta

            metersInPixels += scroll

            background.scroll(scroll)
            scrollRocks(delta)
        }

        super.update(delta)
    }

    fun updateOnlyTheCemetery(delta: Float) {
        cemetery.update(delta)
    }

    private val hasToScroll: Boolean
        get() = halu.isWalking && halu.position.x > PLAYER_X * dimensions.width + halu.width / 2

    /**
     * Reads from the first rock and writes to all three.
     */
    var rocksGapOptions: GapOptions
        get() = rocks.first().gapOptions
        set(options) {
        rocks.forEach { it.gapOptions = options }
    }

    var rocksRotationOptions: RotationOptions
        get() = rocks.first().rotationOptions
        set(options) {
        rocks.forEach { it.rotationOptions = options }
    }

    fun start(){
        cemetery.load()
    }

    fun reset(){
        rocksDistance = DEFAULT_ROCKS_DISTANCE
        // Cleared before hideRocks so the later true assignment lays the rocks out again.
        rocksEnabled = false
        metersInPixels = 0.0f
        background.reset()
        hideRocks()
        rocks.forEach { it.reset() }
    }

    private fun locateRocks(){
        for (index in rocks.indices)
            // Spaces the rocks from the right edge; with width 1080 and distance 800 they start at
            // 1080, 1880 and 2680.
            rocks[index].resetTo((dimensions.width + index * rocksDistance))
    }

    private fun scrollRocks(delta: Float){

        rocks.forEach {
            if (!it.isOutOfBounds())
                it.x -= scrollSpeed * delta
            else if (rocksEnabled){
                val lastRockInbounds = rocks.maxBy { it.x }

                // Places the rock one rocksDistance past the rock with the largest x.
                it.resetTo(lastRockInbounds.x + rocksDistance)
            }
        }
    }

    private fun hideRocks(){
        rocks.forEach { it.resetTo(ViewCulling.INVISIBLE_X) }
    }
}
