/*
 * Pauses and resumes the game. SpeedHandler calls pauseGame after its slowdown completes.
 */
package com.mitenix.halu.gameplay

interface Freezer {
    fun pauseGame(pauseReason: PauseReason)

    fun resumeGame()
}
