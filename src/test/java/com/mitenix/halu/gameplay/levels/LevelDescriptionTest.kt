/*
 * Checks, at three stored high scores, which levels are playable, how many meters NORMAL and
 * HARDCORE still need, and what AUTO turns into. One lambda sets GamePreferences.highScore, then
 * compares the playable filter, the pending meters and the screen's level after
 * changeLevelTo(AUTO).
 */
package com.mitenix.halu.gameplay.levels

import com.mitenix.halu.GamePreferences
import com.mitenix.halu.TestGame
import com.mitenix.halu.gameplay.levels.LevelDescription.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LevelDescriptionTest {
    @Test
    fun `modes open at their minimum high score, and AUTO opens training until normal is open`() {
        val screen = TestGame().screen
        val check = { score: Int, open: List<LevelDescription>, pending: List<Int>, auto: LevelDescription ->
            GamePreferences.highScore = score
            assertEquals(open, values().filter { it.canBePlayed() })
            assertEquals(pending, listOf(NORMAL, HARDCORE).map { it.pendingMeters() })
            screen.changeLevelTo(AUTO)
            assertEquals(auto, screen.level.description)
        }
        // The pending values imply thresholds of 300 and 1000: 299 leaves 1 and 701, and 1200
        // gives -900 and -200.
        check(299, listOf(TRAINING, AUTO), listOf(1, 701), TRAINING)
        check(300, listOf(TRAINING, NORMAL, AUTO), listOf(0, 700), NORMAL)
        check(1200, values().toList(), listOf(-900, -200), NORMAL)
    }
}
