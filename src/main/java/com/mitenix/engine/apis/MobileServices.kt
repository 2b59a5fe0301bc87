package com.mitenix.engine.apis

/**
 * Interface that connects the core with the android device.
 */
interface MobileServices {
    /**
     * Google Play game services.
     */
    val googlePlay: GooglePlayServices

    /**
     * Leaderboard services.
     */
    val leaderboard: LeaderboardServices

}
