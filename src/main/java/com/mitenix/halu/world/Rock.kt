/*
 * Pair of rock sprites sharing one x, one placed low and one high, split by a randomly sized and
 * shifted gap and swinging together. update sweeps their rotation between plus and minus maxAngle,
 * resetTo moves them to a new x and re-randomises the gap, and reset restores default options with
 * no rotation.
 */
package com.mitenix.halu.world

import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.mitenix.engine.AssetsFactory
import com.mitenix.engine.collisions.CollisionInfo
import com.mitenix.engine.collisions.Polygon
import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.drawables.MovieClip
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.utils.toRandom
import com.mitenix.halu.CollisionIds

class Rock(private val dimensions: Dimensions) : ComplexDrawable() {

    lateinit var gapOptions: GapOptions
    lateinit var rotationOptions: RotationOptions

    private val up = addChild(createMovieClipOf("rock-up"))
    private val down = addChild(createMovieClipOf("rock-down"))

    private var rotationSense = 1

    init {
        // reset must come first, because resetTo reads the lateinit gapOptions and update reads
        // rotationOptions.
        reset()
        resetTo(x)
    }

    var x: Float
        get() = up.position.x
        set(value) {
            up.position.x = value
            down.position.x = value
        }

    override fun update(delta: Float) {
        up.rotation += rotationOptions.speed * delta * rotationSense
        down.rotation = up.rotation

        // The sense flips only once the angle reaches or passes the limit, so it can overshoot by
        // one step: speed 30, maxAngle 10 and delta 0.1 give 3, 6, 9, 12, then it turns back.
        if (rotationSense == 1 && up.rotation >= rotationOptions.maxAngle || rotationSense == -1 && up.rotation <= -rotationOptions.maxAngle) {
            rotationSense = -rotationSense
        }

        super.update(delta)
    }

    override fun draw(spriteBatch: SpriteBatch) {
        // Drawing is skipped while x lies beyond the right edge or x plus width is more than 100
        // left of zero.
        if (x > dimensions.width || isOutOfBounds()) return

        super.draw(spriteBatch)
    }

    fun resetTo(newX: Float) {
        x = newX
        val randomGapHeight = gapOptions.minHeight.toRandom(gapOptions.maxHeight)
        val randomOffsetX = gapOptions.minOffset.toRandom(gapOptions.maxOffset)
        up.position.y = -up.scaledHeight / 2 - randomGapHeight / 2 + randomOffsetX
        // Both y values use up's scaled height and the same offset, so down.y minus up.y is always
        // height plus gap; with height 800, gap 150, offset -50 and scaled height 600, up.y is
        // -425 and down.y is 525.
        down.position.y = dimensions.height + up.scaledHeight / 2 + randomGapHeight / 2 + randomOffsetX - up.scaledHeight
    }

    fun reset() {
        resetRotation()
        gapOptions = GapOptions(100f, 200f, -100f, 100f)
        rotationOptions = RotationOptions(0f, 0f)
    }

    fun isOutOfBounds() = x + width < -100

    private fun resetRotation() {
        up.rotation = 0f
        down.rotation = 0f
    }

    private fun createMovieClipOf(name: String) = MovieClip(
            AssetsFactory.createMovieClipInfo(name, CollisionInfo(Polygon(), CollisionIds.rock, CollisionIds.halu))
    )

}
