/*
 * Lays out grave markers for up to 30 leaderboard scores beyond the right edge of the view. load
 * clears all markers and asks the current ScoreHome for scores, which its callback stores as
 * pending. update places them only after the world has scrolled more than 15 meters, then clears
 * the pending data so placement happens once per load.
 */
package com.mitenix.halu.world

import com.mitenix.engine.apis.PlayerScore
import com.mitenix.engine.drawables.ComplexDrawableOf
import com.mitenix.engine.utils.deburr
import com.mitenix.halu.gameplay.scores.ScoreHome

class Cemetery(private val world: World, private val scoreHome: () -> ScoreHome) : ComplexDrawableOf<Corpse>() {

    private val MAX_NAME_LENGTH = 15
    private val MAX_BODIES = 30
    private val MIN_DISTANCE = 15f
    private var pendingData: List<PlayerScore>? = null

    /**
     * This is world.meters plus the view width in meters plus one; only scores beyond it are
     * placed or replaced, so markers already in view stay put.
     */
    private val startPosition: Int get() = (world.meters + world.dimensions.width.toMeters()) + 1

    override fun update(delta: Float) {
        if (pendingData != null && world.metersInScrolledPixels.toMeters() > MIN_DISTANCE) {
            putBodies()
        }
        super.update(delta)
    }

    fun load() {
        pendingData = null
        removeAllChilds()

        // When signed out no request is made, so the cemetery stays empty.
        if (!scoreHome().isSignedIn()) return

        val home = scoreHome()

        scoreHome().get(MAX_BODIES) { bodies ->
            if (home == scoreHome()) { // Prevent access from old score home
                pendingData = bodies
            }
        }
    }

    private fun putBodies() {
        removePreviousBodies()
        var lastScore = 0
        pendingData!!.forEach {
            // lastScore moves only when a marker is placed, so scores 100, 110 and 130 from a
            // start of 0 give markers at 100 and 130.
            if (Math.abs(it.score - lastScore) > MIN_DISTANCE) { // Smaller than this are skipped
                if (isUpdatable(it.score)) {
                    val corpse = addChild(Corpse(it.score, it.name.deburr(MAX_NAME_LENGTH), world))
                    lastScore = corpse.score
                }
            }
        }
        pendingData = null
    }

    private fun removePreviousBodies() {
        childs.removeAll { isUpdatable(it.score) }
    }

    private fun isUpdatable(score: Int): Boolean {
        return score > startPosition
    }

}
