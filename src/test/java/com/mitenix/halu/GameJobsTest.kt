/*
 * Plays whole rounds through TestGame and checks what a player would see: fades, HUD alphas,
 * Halu's movement, rocks, smoke balls, modes, scores, and the buttons and screens around a round.
 * Each test builds its own TestGame, which clears preferences and collision bodies first. It then
 * drives the game with frames of 1/60 s and with touches in 1280x720 canvas coordinates, where y
 * points up. The private helpers at the end find single HUD items, press keys, run frames while a
 * condition holds, and identify the message the Instruction label shows.
 */
package com.mitenix.halu

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.graphics.Color
import com.mitenix.halu.gameplay.levels.LevelDescription.HARDCORE
import com.mitenix.halu.gameplay.levels.LevelDescription.NORMAL
import com.mitenix.halu.gameplay.levels.LevelDescription.TRAINING
import com.mitenix.halu.screens.AboutScreen
import com.mitenix.halu.screens.states.GameState.DYING
import com.mitenix.halu.screens.states.GameState.PAUSED
import com.mitenix.halu.screens.states.GameState.PLAYING
import com.mitenix.halu.screens.states.GameState.WAITING
import com.mitenix.halu.ui.FeedbackArrow
import com.mitenix.halu.ui.HighScoreCounter
import com.mitenix.halu.ui.Instruction
import com.mitenix.halu.ui.OkLabel
import com.mitenix.halu.ui.TapToStart
import com.mitenix.halu.ui.buttons.AboutButton
import com.mitenix.halu.ui.buttons.MusicButton
import com.mitenix.halu.ui.fonts.SinKinSansMediumLabel
import com.mitenix.halu.world.GapOptions
import com.mitenix.halu.world.Rock
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assertions.fail
import org.junit.jupiter.api.Test
import org.mockito.Mockito

class GameJobsTest {
    @Test
    fun `after the splash the game screen fades in and waits for a tap`() {
        val game = TestGame()
        // The screen starts fully transparent right after TestGame reaches GameScreen.
        assertEquals(0f, game.screen.alpha)
        game.frames(20)
        val tapToStart = game.hud<TapToStart>()
        val fading = game.screen.alpha
        val label = tapToStart.alpha
        // After 20 frames the fade is under way but not finished, and TapToStart has already begun
        // to show.
        assertTrue(fading > 0f && fading < 1f && label > 0f)
        game.frames(60)
        assertEquals(1f, game.screen.alpha)
        assertEquals(WAITING, game.screen.gameState)
        assertTrue(tapToStart.alpha > label)
        // After 80 frames in total, all four HUD items are fully shown.
        listOf(tapToStart, game.hud<HighScoreCounter>(), game.hud<MusicButton>(), game.hud<AboutButton>()).forEach { assertEquals(1f, it.alpha) }
    }

    @Test
    fun `a tap starts a round where Halu walks in, then the world scrolls ever faster`() {
        val game = TestGame()
        val (halu, world, speed) = Triple(game.screen.halu, game.screen.world, game.screen.speedHandler)
        game.tap(640, 360)
        assertEquals(PLAYING, game.screen.gameState)
        game.frames(5)
        // Halu starts at x -width, so any larger x means he has begun walking in; meters stay 0
        // during the walk.
        assertTrue(halu.isWalking && halu.position.x > -halu.width)
        assertEquals(0, world.meters)
        game.frames(55)
        val (x, meters, multiplier) = Triple(halu.position.x, world.meters, speed.multiplier)
        val color = Color(world.background.color)
        game.frames(60)
        // Once Halu has walked in, his x holds still while the world scrolls and meters grow.
        assertEquals(x, halu.position.x)
        assertTrue(world.meters > meters)
        // Sixty frames, one second, raise the multiplier by 0.005.
        assertEquals(multiplier + 0.005f, speed.multiplier, 1e-4f)
        assertNotEquals(color, world.background.color)
    }

    @Test
    fun `a jump rises while held up to the ceiling, falls back and lands without a second jump`() {
        val game = TestGame()
        val halu = game.screen.halu
        game.tap(640, 360)
        game.frames(20)
        // A touch held on the right starts a jump that keeps rising while held.
        game.touchDown(1100, 100)
        game.frames(10)
        assertTrue(halu.position.y > 150f)
        game.touchUp(1100, 100)
        game.frames()
        val falling = halu.velocity.y
        // A tap while still in the air leaves the vertical speed unchanged, so there is no second
        // jump.
        game.tap(1100, 100)
        assertEquals(falling, halu.velocity.y)
        game.framesWhile { halu.isJumping }
        // The landing height is y 100.
        assertEquals(100f, halu.position.y)

        // Holding S jumps as the held touch does: after 20 frames the upward speed is 650, and
        // held longer the rise passes y 403.5 and slows below 650.
        game.key(Input.Keys.S, down = true)
        game.frames(20)
        assertEquals(650f, halu.velocity.y)
        game.frames(20)
        assertTrue(halu.position.y > 403.5f && halu.velocity.y < 650f)
        game.key(Input.Keys.S, down = false)
        game.framesWhile { halu.isJumping }
        assertEquals(100f, halu.position.y)
    }

    @Test
    fun `shrinking follows the touch and shrinking to nothing ends the round`() {
        // A high score of 300 starts the game in NORMAL rather than TRAINING, as the level button
        // test shows.
        val game = TestGame { GamePreferences.highScore = 300 }
        val halu = game.screen.halu
        game.tap(640, 360)
        game.frames()
        // A touch held on the left shrinks Halu to about 2/3 of his size in 20 frames; 10 frames
        // after release he is back to about 5/6.
        game.touchDown(100, 100)
        game.frames(20)
        assertEquals(2 / 3f, halu.scale, 0.02f)
        game.touchUp(100, 100)
        game.frames(10)
        assertEquals(5 / 6f, halu.scale, 0.02f)
        // Holding A shrinks him to nothing, which ends the round; 40 frames later the game waits
        // again and shows the youDisappeared message.
        game.shrinkAway()
        assertTrue(halu.scale < 0.01f)
        game.frames(40)
        assertEquals(WAITING, game.screen.gameState)
        game.assertShows("youDisappeared")
    }

    @Test
    fun `a drag presses the soul, the arrow follows, and a lost soul ends the round`() {
        val game = TestGame { GamePreferences.highScore = 300 }
        val soul = game.screen.halu.soul
        val arrow = game.hud<FeedbackArrow>()
        game.tap(640, 360)
        game.frames(30)
        // A copy, since the same vector is read again after the drag.
        val light = soul.lightPosition.cpy()
        game.touchDown(640, 500)
        // Dragging right moves the soul's light about 30 in x, leaves y, and turns the arrow to
        // -90 degrees.
        repeat(10) { game.drag(700 + it, 500) }
        game.frames()
        assertEquals(light.x + 30f, soul.lightPosition.x, 2f)
        assertEquals(light.y, soul.lightPosition.y, 2f)
        assertEquals(-90f, arrow.rotation, 0.01f)
        assertTrue(arrow.alpha > 0f)
        // Repeated drags far upward turn the arrow to 0 and lose the soul, so the next frame
        // enters DYING.
        repeat(30) { game.drag(640, 700) }
        assertEquals(0f, arrow.rotation, 0.01f)
        game.frames()
        assertEquals(DYING, game.screen.gameState)
        game.frames(40)
        game.assertShows("yourSoulIsGone")
    }

    @Test
    fun `rocks stand apart, come back ahead once passed and end the round on touch`() {
        val game = TestGame()
        val halu = game.screen.halu
        game.tap(640, 360)
        game.frames(50)
        // The three rocks sorted by x; the destructuring needs at least three of them.
        val (front, next, last) = game.screen.world.childs.filterIsInstance<Rock>().sortedBy { it.x }
        val distance = game.screen.world.rocksDistance
        // After 50 frames the front rock is in the right part of the 1280-wide screen, and the
        // rocks stand rocksDistance apart.
        assertTrue(front.x > 1000f && front.x <= 1280f)
        assertEquals(distance, next.x - front.x, 0.01f)
        assertEquals(distance, last.x - next.x, 0.01f)
        // The gaps are set so Halu passes the front rock but hits the next one; resetTo applies
        // them at the rock's current x.
        front.gapOptions = GapOptions(1000f, 1000f, 0f, 0f)
        front.resetTo(front.x)
        next.gapOptions = GapOptions(100f, 100f, 300f, 300f)
        next.resetTo(next.x)
        // Once passed, the front rock comes back on the right at about rocksDistance ahead of the
        // last rock, while the round goes on.
        game.framesWhile { front.x < 1280f }
        assertEquals(PLAYING, game.screen.gameState)
        assertEquals(distance, front.x - last.x, 10f)
        game.framesWhile { game.screen.gameState == PLAYING }
        // The round ends when the next rock reaches Halu's right edge.
        assertTrue(next.x < halu.position.x + halu.width)
        game.frames(40)
        assertEquals(WAITING, game.screen.gameState)
    }

    @Test
    fun `up to three smoke balls come in, a tap hides one and touching one ends the round`() {
        val game = TestGame()
        val balls = game.screen.smokeBallGenerator.childs
        game.tap(640, 360)
        // Skips ahead to 243 m, at 100 pixels per meter.
        game.screen.world.metersInPixels = 24300f
        var most = 0
        // Records the most balls seen at once while the round lasts.
        game.framesWhile { most = maxOf(most, balls.size); game.screen.gameState == PLAYING }
        game.frames(120)
        assertEquals(3, maxOf(most, balls.size))
        assertTrue(balls.all { it.position.x <= 1280f && it.position.y in 360f..590f })
        val ball = balls.first()
        // A tap 32 pixels right of and above the ball's position hides it, and its alpha reaches 0
        // within 30 frames.
        game.tap(ball.position.x.toInt() + 32, ball.position.y.toInt() + 32)
        assertTrue(ball.hidden)
        game.frames(30)
        assertEquals(0f, ball.alpha)
        game.tap(1250, 20)
        val halu = game.screen.halu
        // A visible ball moved onto Halu kills him within two frames.
        balls.first { !it.hidden }.position.set(halu.position)
        game.frames(2)
        assertEquals(DYING, game.screen.gameState)
        game.frames(40)
        game.assertShows("theSmokeIsBad")
    }

    @Test
    fun `the end of a round keeps the better score of its mode and waits again`() {
        val game = TestGame { GamePreferences.highScore = 1000 }
        game.tap(640, 360)
        // The meters run stay below the 1000 high score, so it is kept, and the wait resets meters
        // to 0.
        assertTrue(game.shrinkAway() in 300 until 1000)
        game.frames(40)
        assertEquals(WAITING, game.screen.gameState)
        assertEquals(0, game.screen.world.meters)
        assertEquals(1000, GamePreferences.highScore)
        // The level button switches NORMAL to HARDCORE, whose best score is stored separately in
        // highScoreHardcore.
        game.tap(1235, 590)
        game.tap(640, 360)
        val meters = game.shrinkAway()
        game.frames(40)
        assertTrue(meters > 0)
        assertEquals(meters, GamePreferences.highScoreHardcore)
        assertEquals(1000, GamePreferences.highScore)
    }

    @Test
    fun `training pauses to teach at 48 m until the OK label and switches to normal at 300 m`() {
        val game = TestGame()
        val world = game.screen.world
        val ok = game.hud<OkLabel>()
        game.tap(640, 360)
        // 4800 pixels are 48 m, where training stops to teach.
        world.metersInPixels = 4800f
        game.frames(30)
        assertEquals(PAUSED, game.screen.gameState)
        val meters = world.meters
        // While paused, meters do not advance and the OK label fades in.
        game.frames(60)
        assertEquals(PAUSED, game.screen.gameState)
        assertEquals(meters, world.meters)
        assertTrue(ok.alpha > 0.5f)
        // The tap at (1250, 20) is what resumes the round here; the OK label then fades out as
        // meters grow again.
        game.tap(1250, 20)
        assertEquals(PLAYING, game.screen.gameState)
        game.frames(30)
        assertTrue(world.meters > meters && ok.alpha < 0.5f)

        // Reaching 300 m ends training: the round stops, NORMAL becomes the mode and highScore is
        // set to 300.
        world.metersInPixels = 30000f
        game.frames(40)
        assertEquals(WAITING, game.screen.gameState)
        assertEquals(NORMAL, game.screen.level.description)
        assertEquals(300, GamePreferences.highScore)
        game.assertShows("trainingCompleted")
    }

    @Test
    fun `the level button steps through the modes the high score opens`() {
        // For each high score, the mode at start, then the mode after each tap on the level
        // button: 300 cycles NORMAL and TRAINING, and 1000 adds HARDCORE.
        val modes = mapOf(300 to listOf(NORMAL, TRAINING, NORMAL), 1000 to listOf(NORMAL, HARDCORE, TRAINING, NORMAL, HARDCORE))
        modes.forEach { (best, steps) ->
            val game = TestGame { GamePreferences.highScore = best }
            assertEquals(steps.first(), game.screen.level.description)
            steps.drop(1).forEach { game.tap(1235, 590); assertEquals(it, game.screen.level.description) }
        }
        val game = TestGame { GamePreferences.highScore = 1000 }
        game.tap(1235, 590)
        game.tap(640, 360)
        game.frames(30)
        val color = game.screen.world.background.color
        // HARDCORE starts at multiplier 2.5, the cap seen in GameplayTest, and tints the
        // background red (full red, equal lower green and blue).
        assertEquals(2.5f, game.screen.speedHandler.multiplier)
        assertTrue(color.r == 1f && color.g < 1f && color.g == color.b)

        // Below 300 m the level button is hidden, so a touch on its place starts a training round.
        val locked = TestGame { GamePreferences.highScore = 299 }
        locked.tap(1235, 590)
        assertEquals(TRAINING, locked.screen.level.description)
        assertEquals(PLAYING, locked.screen.gameState)
    }

    @Test
    fun `the music button toggles the music`() {
        val game = TestGame()
        val button = game.hud<MusicButton>()
        game.frames(30)
        // Frame 1 of the button means music on, and frame 0 means off.
        assertEquals(1, button.currentFrame)
        game.tap(1235, 675)
        game.frames()
        assertFalse(GamePreferences.enableMusic)
        assertEquals(0, button.currentFrame)
        game.tap(1235, 675)
        game.frames()
        assertTrue(GamePreferences.enableMusic)
        assertEquals(1, button.currentFrame)
        // Toggling the music does not start a round.
        assertEquals(WAITING, game.screen.gameState)
    }

    @Test
    fun `the star opens the about screen and its back button returns to the game`() {
        val game = TestGame()
        val screen = game.screen
        game.frames(30)
        game.tap(1065, 675)
        assertInstanceOf(AboutScreen::class.java, game.core.screen)
        game.frames(30)
        game.tap(640, 360)
        game.tap(1235, 675)
        // Coming back restores the same GameScreen, waiting and transparent, and it then fades
        // back in.
        assertSame(screen, game.core.screen)
        assertEquals(WAITING, screen.gameState)
        assertEquals(0f, screen.alpha)
        game.frames(30)
        assertTrue(screen.alpha > 0f)
    }

    @Test
    fun `pausing off the desktop rebuilds the lights and starts the round over`() {
        val game = TestGame()
        game.tap(640, 360)
        game.frames(60)
        val created = glCalls("glGenFramebuffer")
        val deleted = glCalls("glDeleteFramebuffer")
        // pause deletes framebuffers and resume generates new ones. Both are counted through the
        // mocked GL's calls, and the round starts over with meters at 0 and Halu at -width.
        game.core.pause()
        assertTrue(glCalls("glDeleteFramebuffer") > deleted)
        game.core.resume()
        assertTrue(glCalls("glGenFramebuffer") > created)
        assertEquals(WAITING, game.screen.gameState)
        assertEquals(0, game.screen.world.meters)
        assertEquals(-game.screen.halu.width, game.screen.halu.position.x)
        game.tap(640, 360)
        game.frames(30)
        assertTrue(game.screen.world.meters > 0)
    }

    /**
     * The mocked GL is created once in Headless, so the count covers every earlier call; tests
     * compare before and after.
     */
    private fun glCalls(name: String) = Mockito.mockingDetails(Gdx.gl).invocations.count { it.method.name == name }

    /**
     * single fails if the HUD holds no T or more than one.
     */
    private inline fun <reified T> TestGame.hud() = screen.hud.childs.filterIsInstance<T>().single()

    /**
     * Key events go straight to the processor the game registered, just as TestGame sends touches.
     */
    private fun TestGame.key(code: Int, down: Boolean) = Gdx.input.inputProcessor.run { if (down) keyDown(code) else keyUp(code) }

    private fun TestGame.framesWhile(condition: () -> Boolean) {
        // The condition is checked before each frame; after 600 frames (10 s at 1/60 s) the test
        // fails instead of looping on.
        repeat(600) { if (!condition()) return else frames() }
        fail<Unit>("still going after 600 frames")
    }

    /**
     * Holds the shrink key from the round's first frame until the round ends; gives the meters run.
     */
    private fun TestGame.shrinkAway(): Int {
        frames()
        key(Input.Keys.A, down = true)
        framesWhile { screen.gameState == PLAYING }
        key(Input.Keys.A, down = false)
        // Read at once, because callers then run the 40 end frames, after which meters are back to
        // 0.
        return screen.world.meters
    }

    private fun TestGame.assertShows(key: String) {
        val instruction = hud<Instruction>()
        // The Instruction's width must equal that of a fresh label set to the locale text for the
        // key, which identifies the message without reading its text.
        assertEquals(SinKinSansMediumLabel().apply { setText(AssetsLoader.locales[key]) }.width, instruction.width, key)
        assertTrue(instruction.alpha > 0f, key)
    }
}
