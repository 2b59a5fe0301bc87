package com.mitenix.engine.apis

/**
 * Interface to the Google Play Game store preferences.
 */
interface GooglePlayPreferences {
    /**
     * Returns true if the game has already been played, false otherwise.
     */
    fun hasAlreadyPlayed(): Boolean

    /**
     * Returns true when the user is already signed in, false otherwise.
     */
    fun isSignedIn(): Boolean
}
