package com.mitenix.engine.apis

/**
 * Interface to the Leaderboard.
 */
interface LeaderboardServices {
    /**
     * Sends the provided score to the leaderboard with the provided id.
     */
    fun submitScore(score: Long, leaderboardId: String? = null)

    /**
     * Displays the leaderboard using the game services interface.
     */
    fun showScores(leaderboardId: String? = null)

    /**
     * Returns the user score for the specified leaderboard id
     */
    fun getScore(leaderboardId: String? = null, callback: (score: Int) -> Unit)

    /**
     * Returns up to [limit] player scores for the specified leaderboard id.
     */
    fun getScores(leaderboardId: String? = null, limit: Int = 5, callback: (scores: List<PlayerScore>) -> Unit)
}
