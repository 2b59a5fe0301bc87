/*
 * Unit checks for Level.mutate's choice of step and for SpeedHandler's acceleration and pause
 * easing; Recorder logs the Freezer calls SpeedHandler makes, in order.
 */
package com.mitenix.halu.gameplay

import com.mitenix.halu.TestGame
import com.mitenix.halu.gameplay.levels.LevelDescription
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GameplayTest {
    private class Recorder : Freezer {
        val calls = mutableListOf<Any>()
        override fun pauseGame(pauseReason: PauseReason) { calls += pauseReason }
        override fun resumeGame() { calls += "resume" }
    }

    @Test
    fun `mutate runs only the furthest passed step, once until reset`() {
        val screen = TestGame().screen
        val context = GameplayContext(screen, screen.world, screen.speedHandler, screen.smokeBallGenerator, screen.halu, screen.hud, null)
        val runs = mutableListOf<Int>()
        val level = object : Level(LevelDescription.NORMAL, context) {
            override fun buildLevel(context: GameplayContext) {
                on(10f) { runs += 10 }.on(20f) { runs += 20 }.on(30f) { runs += 30 }
            }
        }
        // At 9 m nothing runs, and 10 m runs the 10 step. Repeating 10 m runs nothing, 35 m passes
        // 20 and 30 but runs only 30, and repeating 35 m runs nothing.
        for (meters in listOf(9, 10, 10, 35, 35)) {
            screen.world.metersInPixels = meters * 100f
            level.mutate()
        }
        assertEquals(listOf(10, 30), runs)
        // After reset, 20 m runs the 20 step even though 30 ran before.
        level.reset()
        screen.world.metersInPixels = 2000f
        level.mutate()
        assertEquals(listOf(10, 30, 20), runs)
    }

    @Test
    fun `acceleration raises the multiplier up to 2,5`() {
        // At 1 per second from 2, 0.25 s gives 2.25, and the next second is capped at 2.5.
        val speed = SpeedHandler(Recorder()).apply { multiplier = 2f; acceleration = 1f }
        speed.update(0.25f)
        assertEquals(2.25f, speed.multiplier)
        speed.update(1f)
        assertEquals(2.5f, speed.multiplier)
    }

    @Test
    fun `a pause eases speed to 0 and then pauses, stopping it resumes at once and eases back`() {
        val freezer = Recorder()
        val speed = SpeedHandler(freezer).apply { multiplier = 2f }
        speed.startPause(PauseReason.BALANCE)
        // The pause eases from 2 to 0 over 0.25 s. Halfway the multiplier is 1 and pauseGame has
        // not yet been called; at 0 it is called once with the reason.
        speed.update(0.125f)
        assertEquals(1f, speed.multiplier, 0.01f)
        assertEquals(listOf<Any>(), freezer.calls)
        speed.update(0.125f)
        speed.update(1f)
        assertEquals(0f, speed.multiplier)
        assertEquals(listOf<Any>(PauseReason.BALANCE), freezer.calls)
        // stopPause calls resumeGame at once, and 0.25 s later the multiplier is back at 2.
        speed.stopPause()
        assertEquals(listOf<Any>(PauseReason.BALANCE, "resume"), freezer.calls)
        speed.update(0.25f)
        assertEquals(2f, speed.multiplier)
    }
}
