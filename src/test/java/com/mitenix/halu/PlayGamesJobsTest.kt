/*
 * Runs the game with PlayGamesStandIn as its mobile services and checks what comes out:
 * leaderboards and messages printed to System.out, scores written to a temporary tab-separated
 * file, and corpses built from that file. Each test writes the score lines and system properties
 * before creating PlayGamesStandIn, then builds a TestGame over it. System.out is captured
 * throughout each test and restored afterwards, along with the properties and the file.
 */
package com.mitenix.halu

import com.mitenix.halu.screens.states.GameState
import com.mitenix.halu.ui.buttons.ShowScoresButton
import com.mitenix.halu.ui.fonts.DebrieBoldLabel
import com.mitenix.halu.world.Cemetery
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.PlayGamesStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class PlayGamesJobsTest {
    private val console = System.out
    /**
     * Capture starts when the test instance is built, before any game exists; autoflush keeps the
     * buffer current for printed.
     */
    private val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
    /**
     * JUnit builds a new instance for each test, so each test gets its own file.
     */
    private val scores = File.createTempFile("scores", ".tsv")
    // Signing in later, without a configured player, signs in as user.name.
    private val user = System.getProperty("user.name")
    private lateinit var playGames: PlayGamesStandIn

    @AfterEach
    fun restore() {
        System.setOut(console)
        System.clearProperty("playgames.player")
        System.clearProperty("playgames.scores")
        scores.delete()
    }

    /** The desktop start: the stand-in reads its settings, then the game starts with it. */
    private fun game(player: String?, vararg lines: String, preferences: () -> Unit = {}): TestGame {
        // Each line holds a leaderboard, a player and a score, separated by tabs.
        scores.writeText(lines.joinToString("\n"))
        System.setProperty("playgames.scores", scores.path)
        // With null, no player property is set and the game starts signed out.
        player?.let { System.setProperty("playgames.player", it) }
        playGames = PlayGamesStandIn()
        // 60 frames let the splash and the fade-in pass before any tap.
        return TestGame(playGames, preferences).apply { frames(60) }
    }

    /** Only the last step passed runs, so jumping ahead skips the earlier ones (and their rocks). */
    private fun TestGame.walkTo(meters: Int) {
        // 100 pixels per meter, so 96 m becomes 9600.
        screen.world.metersInPixels = meters * 100f
        frames(1)
    }

    private fun TestGame.playUntilDeath(): Int {
        tap(640, 360)
        // At most 1200 frames (20 s); frames stop being run once the state leaves PLAYING.
        repeat(1200) { if (screen.gameState == GameState.PLAYING) frames(1) }
        return screen.world.meters.also { frames(40) }
    }

    private fun printed(text: String) = assertTrue(out.toString().contains(text), "printed: $text")

    @Test
    fun `the scores button shows the leaderboard, is dimmed while signed out and imports the best on sign-in`() {
        val game = game(null, "high_scores\t$user\t420")
        val button = game.screen.hud.childs.filterIsInstance<ShowScoresButton>().single()
        // While signed out, the button is dimmed to 0.3 but still prints the leaderboard, and the
        // score in it is not yet imported.
        assertEquals(0.3f, button.alpha, 0.001f)
        game.tap(1150, 675)
        printed("leaderboard high_scores\n  1. $user  420\n")
        assertEquals(0, GamePreferences.highScore)

        // Signing in after the start uses user.name, so the 420 is the player's own and becomes
        // highScore.
        playGames.googlePlay.signIn()
        game.frames(60)
        assertEquals(1f, button.alpha)
        assertEquals(420, GamePreferences.highScore)
    }

    @Test
    fun `in hardcore the scores button shows the hardcore leaderboard and imports nothing`() {
        val game = game(null, "high_scores_hardcore\t$user\t1500") { GamePreferences.highScore = 1000 }
        game.tap(1235, 590) // level button: NORMAL to HARDCORE
        game.tap(1150, 675)
        printed("leaderboard high_scores_hardcore\n  1. $user  1500\n")
        playGames.googlePlay.signIn()
        game.frames(60)
        assertEquals(0, GamePreferences.highScoreHardcore)
    }

    @Test
    fun `the end of a round submits its meters to the mode's leaderboard`() {
        val game = game("Ana") { GamePreferences.highScore = 1000 }
        val normal = game.playUntilDeath()
        game.tap(1235, 590)
        val hardcore = game.playUntilDeath()
        // Each finished round appends one line to its mode's leaderboard, in order.
        assertEquals(listOf("high_scores\tAna\t$normal", "high_scores_hardcore\tAna\t$hardcore"), scores.readLines())
    }

    @Test
    fun `past 15 m a signed-in round shows the top 30 players' corpses at their meters`() {
        val names = listOf("Ñoño Ángel de la Peña") + (2..31).map { "P$it" }
        // 31 players, with scores from 760 down by 20. Only the top 30 (760 to 180) become
        // corpses, and 96 m is past 15 m.
        val game = game("Ana", *names.mapIndexed { i, name -> "high_scores\t$name\t${760 - 20 * i}" }.toTypedArray())
        game.tap(640, 360)
        game.walkTo(96)
        game.frames(300)
        val world = game.screen.world
        val corpses = world.childs.filterIsInstance<Cemetery>().single().childs
        assertEquals((0..29).map { 760 - 20 * it }, corpses.map { it.score })
        // Each corpse stands at its score in pixels, less how far the world has scrolled.
        corpses.forEach { assertEquals(it.score * 100f - world.metersInPixels, it.position.x) }
        val label = { text: String -> DebrieBoldLabel("score").apply { setText(text) }.width }
        // The long first name, deburred and cut to 15 characters plus "...", is identified by
        // label width.
        assertEquals(label("Nono Angel de l..."), corpses[0].childs[1].width)
        assertEquals(label("P2"), corpses[1].childs[1].width)
    }

    @Test
    fun `achievements unlock at 100, 200 and 300 m in training and at 400, 500 and 1000 m in normal`() {
        val game = game("Ana")
        game.tap(640, 360)
        // Each threshold gets its own walkTo, because a single jump would run only the furthest
        // step.
        listOf(100, 200, 300).forEach { game.walkTo(it) }
        game.frames(60) // training completed: the round ends and NORMAL waits
        game.tap(640, 360)
        listOf(400, 500, 1000).forEach { game.walkTo(it) }
        // The unlock lines are read in the order they were printed.
        val unlocked = Regex("achievement unlocked for score (\\d+)").findAll(out.toString())
        assertEquals(listOf(100, 200, 300, 400, 500, 1000), unlocked.map { it.groupValues[1].toInt() }.toList())
    }

    @Test
    fun `the about screen's labels open the rate dialog and the maker's address`() {
        val game = game(null)
        game.tap(1065, 675)
        game.frames(60)
        // On the about screen, (1133, 678) is the rate label and (100, 20) the maker label.
        game.tap(1133, 678)
        printed("the rate dialog would open")
        game.tap(100, 20)
        printed("the browser would open https://maker.example")
    }
}
