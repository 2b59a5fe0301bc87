package com.mitenix.engine.apis

/**
 * Player score interface.
 */
interface PlayerScore {
    /**
     * Player name.
     */
    val name: String

    /**
     * Player score.
     */
    val score: Int
}
