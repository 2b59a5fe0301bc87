/*
 * Base for a game mode's score store, pairing a leaderboard name with a local best that subclasses
 * read and write. Leaderboard calls are skipped when mobileServices or its leaderboard is null,
 * but the local best is still kept.
 */
package com.mitenix.halu.gameplay.scores

import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.apis.PlayerScore

abstract class ScoreHome(protected val leaderboardName: String, protected val mobileServices: MobileServices?) {

    fun isSignedIn(): Boolean {
        // Returns false when there are no mobile services.
        return mobileServices?.googlePlay?.isSignedIn() ?: false
    }

    fun get(limit: Int, callback: (List<PlayerScore>) -> Unit) {
        mobileServices?.leaderboard?.getScores(leaderboardName, limit, callback)
    }

    fun show() {
        mobileServices?.leaderboard?.showScores(leaderboardName)
    }

    /**
     * Example: with 120 stored, submit(90) still sends 90 to the leaderboard but keeps 120
     * locally, while submit(150) stores 150.
     */
    fun submit(score: Int) {
        mobileServices?.leaderboard?.submitScore(score.toLong(), leaderboardName)

        persistIfGreater(score)
    }

    protected fun persistIfGreater(score: Int) {
        if (score > retrieveFromStorage()) {
            persistInStorage(score)
        }
    }

    abstract fun retrieveFromStorage(): Int
    abstract fun persistInStorage(score: Int)

    abstract fun importHighScore()
}
