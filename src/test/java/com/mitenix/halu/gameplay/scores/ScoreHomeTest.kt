/*
 * Tests ScoreHome.submit in two ways: through an anonymous subclass backed by a list, and through
 * the Normal and Hardcore homes with null services, which write separate preferences.
 */
package com.mitenix.halu.gameplay.scores

import com.mitenix.halu.GamePreferences
import com.mitenix.halu.Headless
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ScoreHomeTest {
    @Test
    fun `only a greater score is stored`() {
        val stored = mutableListOf(100)
        val home = object : ScoreHome("board", null) {
            override fun retrieveFromStorage() = stored.last()
            override fun persistInStorage(score: Int) { stored += score }
            override fun importHighScore() {}
        }
        // 100 ties the stored best and 99 is lower, so only 101 is persisted; a tie is not
        // written.
        listOf(100, 99, 101).forEach(home::submit)
        assertEquals(listOf(100, 101), stored)
    }

    @Test
    fun `offline submits keep each mode's best in its own preference`() {
        Headless.reset()
        GamePreferences.initialize()
        listOf(120, 80).forEach(NormalScoreHome(null)::submit)
        HardcoreScoreHome(null).submit(50)
        // 80 came after 120 and was not stored.
        assertEquals(120, GamePreferences.highScore)
        assertEquals(50, GamePreferences.highScoreHardcore)
    }
}
