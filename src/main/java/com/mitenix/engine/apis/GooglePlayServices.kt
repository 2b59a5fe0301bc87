package com.mitenix.engine.apis

/**
 * Interface to the Google Play Game store.
 */
interface GooglePlayServices {
    /**
     * Displays a rate dialog.
     */
    fun rateGame()

    /**
     * Report achievements by score.
     */
    fun unlockAchievementByScore(score: Int)

    /**
     * Returns true when the user is signed in, false otherwise.
     */
    fun isSignedIn(): Boolean

    /**
     * Sign the user in.
     */
    fun signIn()

    /**
     * Sign the user out.
     */
    fun signOut()

    /**
     * Open an external browser to the specified url.
     */
    fun openUrl(url: String)
}
