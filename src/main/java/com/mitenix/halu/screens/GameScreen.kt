/*
 * Runs the gameplay screen: construction builds the scene, wires every death callback (shrinking
 * away, soul leaving, collisions) into stop(), and finishes with reset() in the WAITING state.
 * Each frame advances the current GameState, the alpha tween and the ambient light, then draws
 * through the renderer and the light source. A death sets DYING, fades the screen out, submits the
 * distance, resets every part and fades back in. Declaration order matters: the light source must
 * exist before Halu and AmbientLight take references to it, and the gameplay context must exist
 * before a level is built from it.
 */
package com.mitenix.halu.screens

import com.badlogic.gdx.Application
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.collisions.CollisionEye
import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.effects.ColorMutator
import com.mitenix.engine.effects.LightSource
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.rendering.Renderer
import com.mitenix.engine.rendering.Screen
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.availableColors
import com.mitenix.halu.GameContext
import com.mitenix.halu.GamePreferences
import com.mitenix.halu.characters.Halu
import com.mitenix.halu.gameplay.Freezer
import com.mitenix.halu.gameplay.GameplayContext
import com.mitenix.halu.gameplay.Level
import com.mitenix.halu.gameplay.LevelContainer
import com.mitenix.halu.gameplay.PauseReason
import com.mitenix.halu.gameplay.SpeedHandler
import com.mitenix.halu.gameplay.levels.LevelDescription
import com.mitenix.halu.gameplay.scores.NormalScoreHome
import com.mitenix.halu.gameplay.scores.ScoreHome
import com.mitenix.halu.screens.input.GameController
import com.mitenix.halu.screens.input.ResumeController
import com.mitenix.halu.screens.states.GameState
import com.mitenix.halu.ui.Hud
import com.mitenix.halu.world.AmbientLight
import com.mitenix.halu.world.Background
import com.mitenix.halu.world.SmokeBall
import com.mitenix.halu.world.SmokeBallGenerator
import com.mitenix.halu.world.World

/**
 * The screen where the actual gameplay takes place, and the top object from where
 * most of the hierarchy structure follows.
 */
class GameScreen(private val game: GameContext) : ComplexDrawable(), Screen, Freezer, LevelContainer  {

    /**
     * Assigned by changeLevelTo in the construction init block, before reset() first reads it.
     */
    override lateinit var level: Level
        private set
    /**
     * Read elsewhere through the bound reference ::lightSource, which returns the current value,
     * so Halu and AmbientLight see the new instance after resume() recreates it.
     */
    private lateinit var lightSource: LightSource

    internal val TWEEN_TIME = 0.5f
    private val VIBRATION_TIME = 50

    val dimensions: Dimensions = game.dimensions
    val mobileServices: MobileServices? = game.mobileServices

    var gameState: GameState = GameState.WAITING
        /**
         * Every assignment runs onSet(this); the initial WAITING bypasses the setter, so its onSet
         * first runs from reset().
         */
        private set(value) { field = value; value.onSet(this) }


    val music: Music = AssetsLoader.music
    val speedHandler: SpeedHandler = SpeedHandler(this)

    /**
     * Replaced on each level change; World receives a lambda rather than this value, so it always
     * reads the current score home.
     */
    var scoreHome: ScoreHome = NormalScoreHome(mobileServices)
        private set

    private val background: Background = Background()
    private val renderer: Renderer = Renderer(dimensions)
    internal val alphaTween: DrawableQuadTween = DrawableQuadTween(this)

    private val aboutScreen: AboutScreen = AboutScreen(this)
    /**
     * Draws the background before the screen's own drawing.
     */
    private val renderMethod: (SpriteBatch) -> Unit = { spriteBatch ->
        background.render(spriteBatch)
        render(spriteBatch)
    }

    init {
        createLightSource()
    }

    val halu: Halu = Halu(speedHandler, ::lightSource)
    val world: World = addChild(World(speedHandler, halu, { scoreHome }, dimensions))
    val hud: Hud = Hud(this)

    internal val gameController: GameController = GameController(this)
    internal val resumeController: ResumeController = ResumeController(this)

    init {
        addChild(halu)
    }

    val smokeBallGenerator = addChild(SmokeBallGenerator(speedHandler, dimensions))

    init {
        addChild(hud)
    }

    internal val colorMutator = ColorMutator(world.background, availableColors)
    /**
     * Ambient light is active only while PLAYING or PAUSED.
     */
    private val ambientLight = AmbientLight(::lightSource, dimensions, { gameState == GameState.PLAYING || gameState == GameState.PAUSED })


    private val context = GameplayContext(this, world, speedHandler, smokeBallGenerator, halu, hud, mobileServices)

    init {
        // With no stop message nothing is stopped; the level and score home are built for the
        // automatic level description.
        changeLevelTo(LevelDescription.AUTO)

        halu.shrink.onDissapear {
            stop(AssetsLoader.locales["youDisappeared"])
        }
    }

    /**
     * A collision between two non-smoke objects stops the run without a message; if either side is
     * a SmokeBall, the smoke message is shown.
     */
    internal val collisionEye = CollisionEye { one, another, _ ->
        if(one !is SmokeBall && another !is SmokeBall) {
            stop()
        } else {
            stop(AssetsLoader.locales["theSmokeIsBad"])
        }
    }.register()

    init {
        halu.soul.onOut {
            stop(AssetsLoader.locales["yourSoulIsGone"])
        }

        music.isLooping = true
        if (GamePreferences.enableMusic)
            music.play()

        // Assigning WAITING here makes the first onSet call.
        reset()
    }

    fun isActive(): Boolean {
        return game.getScreen() == this
    }


    override fun render(delta: Float) {
        //Check if all assets have been loaded
        if(!AssetsLoader.manager.update()) return

        gameState.update(this, delta)
        alphaTween.update(delta)
        ambientLight.update(delta)

        renderer.render(renderMethod)
        lightSource.updateAndRender()
    }

    fun start() {
        // Ignored while DYING, so input cannot restart a run during the death fade.
        if (gameState == GameState.DYING) return
        gameState = GameState.PLAYING
        ambientLight.start()
        halu.startWalking()
        world.start()
    }

    override fun pauseGame(pauseReason: PauseReason) {
        if (gameState == GameState.PLAYING) {
            gameState = GameState.PAUSED
            // Metadata is set after the assignment, because the setter's onSet has already run for
            // PAUSED.
            gameState.setMetadata(this, pauseReason)
        }
    }

    override fun resumeGame() {
        if (gameState == GameState.PAUSED)
            gameState = GameState.PLAYING
    }

    fun goToAbout() {
        game.setScreen(aboutScreen)
    }

    fun goBackToGame() {
        game.setScreen(this)
    }

    /**
     * Changes to a completely new level, and resetting all the parts of the game accordingly.
     * Displays an optional given message to the user.
     */
    override fun changeLevelTo(levelDescription: LevelDescription, stopMessage: String?) {
        if(stopMessage != null) {
            // stop() does nothing unless the game is PLAYING or PAUSED, so switching levels while
            // waiting shows no message.
            stop(stopMessage, vibrate = false)
        }

        level = levelDescription.new(context)
        scoreHome = levelDescription.newScoreHome(mobileServices)
        levelDescription.changeColor(colorMutator)

        hud.updateScore()
        hud.updateHighScore(true)
    }

    private fun stop(reason: String? = null, vibrate: Boolean = true) {
        // Acts as a single-death guard: after DYING is set, further callbacks from collisions,
        // shrinking or the soul return here.
        if (gameState != GameState.PLAYING && gameState != GameState.PAUSED) {
            return
        }

        if (vibrate)
            Gdx.input.vibrate(VIBRATION_TIME)

        // Read before reset() runs inside the fade callback, so the submitted value is the
        // distance at the moment of death.
        val meters = world.meters
        gameState =   GameState.DYING
        level.reset()

        // Fade to 0 over 0.5 s, then submit, reset and show the reason. Collisions stay
        // unregistered during the 0.5 s fade back in, because reset() registers them again and
        // they are removed right after.
        alphaTween.start(0f, TWEEN_TIME) {
            scoreHome.submit(meters)
            reset()
            if (reason != null) {
                hud.showInstruction(reason)
            }

            collisionEye.unregister()
            alphaTween.start(to = 1f, duration = TWEEN_TIME) {
                collisionEye.register()
            }
        }
    }

    internal fun reset() {
        // Setting WAITING first also moves the state out of DYING.
        gameState = GameState.WAITING

        collisionEye.register()
        lightSource.removeAll()

        level.reset()
        colorMutator.reset()
        speedHandler.reset()
        world.reset()
        smokeBallGenerator.reset()
        halu.reset()
        hud.reset()
    }

    private fun createLightSource() {
        lightSource = LightSource()
        lightSource.setCombinedMatrix(renderer.camera)
    }

    override fun show() {
        gameController.register()
        alpha = 0f
        // Pending tweens are cleared so the 1-second fade in from 0 starts cleanly.
        alphaTween.clear()
        alphaTween.start(to = 1f, duration = 1f)
    }

    override fun hide() {
        gameController.unregister()
    }

    override fun pause() {
        // On desktop the light source is kept; elsewhere it is disposed here and recreated in
        // resume(), and any exception from dispose is ignored.
        if (Gdx.app.type == Application.ApplicationType.Desktop)
            return

        try {
            lightSource.dispose()
        } catch (e: Exception) {}
    }

    override fun resume() {
        if (Gdx.app.type == Application.ApplicationType.Desktop)
            return

        // Loads the remaining assets synchronously before the light source is rebuilt and the game
        // is reset to WAITING.
        AssetsLoader.manager.finishLoading()
        createLightSource()
        this.reset()
        hud.updateScore()
    }

    override fun dispose() {
        renderer.dispose()
    }
}
