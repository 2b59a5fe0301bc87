/*
 * Stores the hardcore-mode best score in GamePreferences.highScoreHardcore and ties it to the
 * high_scores_hardcore leaderboard through the shared ScoreHome logic.
 */
package com.mitenix.halu.gameplay.scores

import com.mitenix.engine.apis.MobileServices
import com.mitenix.halu.GamePreferences

class HardcoreScoreHome(mobileServices: MobileServices?) : ScoreHome("high_scores_hardcore", mobileServices) {

    override fun retrieveFromStorage(): Int {
        return GamePreferences.highScoreHardcore
    }

    override fun persistInStorage(score: Int) {
        GamePreferences.highScoreHardcore = score
    }

    override fun importHighScore() {
    }

}
