/*
 * Tests the world of one shared TestGame screen: the cemetery that places leaderboard scores as
 * the background scrolls, and three rocks that are parked, placed when enabled and recycled. Each
 * test starts from a reset screen with halu walking at x 640.
 */
package com.mitenix.halu.world

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.mitenix.ViewCulling
import com.mitenix.engine.apis.LeaderboardServices
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.apis.PlayerScore
import com.mitenix.engine.utils.deburr
import com.mitenix.halu.TestGame
import com.mitenix.halu.gameplay.scores.NormalScoreHome
import com.mitenix.halu.ui.fonts.DebrieBoldLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.mockito.Mockito.*

class WorldTest {
    companion object {
        private lateinit var game: TestGame

        @JvmStatic
        @BeforeAll
        fun start() { game = TestGame() }
    }

    private val world get() = game.screen.world
    private val rocks get() = world.childs.filterIsInstance<Rock>()

    @BeforeEach
    fun reset() {
        game.screen.reset()
        game.screen.halu.startWalking()
        game.screen.halu.position.x = 640f
    }

    @Test
    fun `the cemetery places scores after 15 m, ahead of the screen and over 15 m apart, with deburred names`() {
        val scores = listOf("Ñandú-Ñoño Éxito!" to 300, "b" to 285, "c" to 284, "d" to 270, "e" to 29, "f" to 30)
            .map { (n, s) -> object : PlayerScore { override val name = n; override val score = s } }
        // Every call on this mock invokes its third argument with the fixed scores before
        // returning null, so getScores answers synchronously inside load().
        val board = mock(LeaderboardServices::class.java) { it.getArgument<(List<PlayerScore>) -> Unit>(2)(scores); null }
        // Deep stubs let services.googlePlay return a mock whose isSignedIn can be stubbed to
        // true.
        val services = mock(MobileServices::class.java, RETURNS_DEEP_STUBS)
        `when`(services.googlePlay.isSignedIn()).thenReturn(true)
        `when`(services.leaderboard).thenReturn(board)
        val home = NormalScoreHome(services)
        val cemetery = Cemetery(world) { home }.apply { load() }
        // 1599 px is one short of the 1600 at which this test expects placing to start, so nothing
        // is placed yet.
        world.background.scroll(1599f)
        world.metersInPixels = 1599f
        cemetery.update(0f)
        assertEquals(0, cemetery.childs.size)
        world.background.scroll(1f) // 16 m scrolled, the screen reaches 28 m
        world.metersInPixels = 1600f
        cemetery.update(0f)
        val placed = cemetery.childs.toList()
        // An update without further scrolling must leave the same children, so scores are placed
        // only once.
        cemetery.update(0f)
        assertEquals(placed, cemetery.childs)
        // 285 is exactly 15 below 300 and 270 only 14 below 284, so both are dropped; of 29 and
        // 30, only 30 is kept.
        assertEquals(listOf(300, 284, 30), placed.map { it.score })
        val label = DebrieBoldLabel("score").apply { setText(scores[0].name.deburr(15)) }
        assertEquals(label.width, placed[0].childs[1].width)
    }

    @Test
    fun `enabling rocks places them from the right edge, rocksDistance apart, once`() {
        world.rocksDistance = 700f
        world.rocksEnabled = true
        // The first rock is at the right edge, 1280, and each next one is 700 further on.
        assertEquals(listOf(1280f, 1980f, 2680f), rocks.map { it.x })
        rocks[0].x = 5f
        world.rocksEnabled = true
        assertEquals(5f, rocks[0].x)
    }

    @Test
    fun `a rock that leaves is put rocksDistance after the last one while the others scroll`() {
        world.rocksEnabled = true
        rocks[0].x = -2000f
        world.update(0.1f)
        // This implies a default rocksDistance of 800: the other rocks scrolled 50 px from 2080
        // and 2880, and the recycled rock sits at 2880 + 800.
        assertEquals(listOf(3680f, 2030f, 2830f), rocks.map { it.x })
    }

    @Test
    fun `parked rocks are neither scrolled nor drawn until enabled`() {
        val batch = mock(SpriteBatch::class.java)
        world.update(0.1f)
        rocks.forEach { it.draw(batch) }
        assertEquals(50f, world.metersInPixels)
        assertEquals(List(3) { ViewCulling.INVISIBLE_X }, rocks.map { it.x })
        verifyNoInteractions(batch)
        world.rocksEnabled = true
        rocks.forEach { it.draw(batch) }
        verify(batch, times(2)).draw(any(Texture::class.java), any(FloatArray::class.java), anyInt(), anyInt())
    }
}
