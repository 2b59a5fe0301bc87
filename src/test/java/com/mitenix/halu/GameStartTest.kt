package com.mitenix.halu

import com.mitenix.halu.screens.states.GameState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GameStartTest {
    @Test
    fun `a tap starts a round in which the world scrolls`() {
        val game = TestGame()
        game.frames(60)
        assertEquals(GameState.WAITING, game.screen.gameState)
        game.tap(640, 500)
        assertEquals(GameState.PLAYING, game.screen.gameState)
        game.frames(90)
        assertTrue(game.screen.world.meters > 0)
    }
}
