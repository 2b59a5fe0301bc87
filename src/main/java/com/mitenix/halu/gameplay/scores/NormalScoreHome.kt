/*
 * Stores the normal-mode best score in GamePreferences.highScore, tied to the high_scores
 * leaderboard.
 */
package com.mitenix.halu.gameplay.scores

import com.mitenix.engine.apis.MobileServices
import com.mitenix.halu.GamePreferences

class NormalScoreHome(mobileServices: MobileServices?) : ScoreHome("high_scores", mobileServices) {

    override fun retrieveFromStorage(): Int {
        return GamePreferences.highScore
    }

    override fun persistInStorage(score: Int) {
        GamePreferences.highScore = score
    }

    override fun importHighScore() {
        // The score returned by the leaderboard goes through persistIfGreater, so importing can
        // raise the local best but never lower it.
        mobileServices?.leaderboard?.getScore(this.leaderboardName) { score ->
            persistIfGreater(score)
        }
    }

}
