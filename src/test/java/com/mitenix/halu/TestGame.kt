/*
 * Sets up libGDX's headless backend once, with mocked GL, graphics and input, and wraps GameCore
 * so tests can step frames and send touches. Headless is an object, so its init runs on first use;
 * TestGame triggers it through Headless.reset. Each TestGame then clears preferences and collision
 * bodies, initializes GamePreferences, lets the test change them, creates the core and renders
 * until GameScreen is current. Touches given with y up are flipped to y-down before they reach the
 * processor the game registered.
 */
package com.mitenix.halu

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.physics.box2d.Body
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.collisions.collisionWorld
import com.mitenix.halu.screens.GameScreen
import org.mockito.Mockito
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.doReturn
import java.nio.IntBuffer
import java.nio.file.Files
import java.nio.file.Paths
import com.badlogic.gdx.utils.Array as GdxArray

/**
 * libGDX's headless backend with a GL that answers as a real one would where libGDX checks, a
 * 1280x720 window, an input that keeps the registered processor, and preferences in a temporary
 * folder.
 */
object Headless {
    /**
     * One frame at 60 per second; the spied graphics reports it as deltaTime for every frame.
     */
    const val DELTA = 1 / 60f
    /**
     * The next id the mocked GL hands out; starting at 1 keeps every id above 0, which GL reserves
     * for none.
     */
    private var ids = 1

    init {
        val preferences = Files.createTempDirectory("halu-preferences")
        val config = HeadlessApplicationConfiguration()
        // The empty listener runs on the backend's own loop; the game renders only when TestGame
        // calls render.
        config.updatesPerSecond = 1
        // Given relative to user.home, since the backend resolves preference files from there.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(preferences).toString()
        HeadlessApplication(object : ApplicationAdapter() {}, config)

        // Any call not listed answers with Mockito's defaults, such as 0, false or null.
        val gl = Mockito.mock(GL20::class.java) { call ->
            when (call.method.name) {
                "glCreateShader", "glCreateProgram", "glGenTexture", "glGenBuffer", "glGenFramebuffer", "glGenRenderbuffer" -> ids++
                "glGetShaderiv", "glGetProgramiv" -> {
                    // Only compile and link status queries are set to success (1); other queries
                    // leave the buffer as given.
                    if (call.getArgument<Int>(1) == GL20.GL_COMPILE_STATUS || call.getArgument<Int>(1) == GL20.GL_LINK_STATUS)
                        call.getArgument<IntBuffer>(2).put(0, 1)
                    null
                }
                "glCheckFramebufferStatus" -> GL20.GL_FRAMEBUFFER_COMPLETE
                "glGetShaderInfoLog", "glGetProgramInfoLog" -> ""
                else -> Mockito.RETURNS_DEFAULTS.answer(call)
            }
        }
        Gdx.gl = gl
        Gdx.gl20 = gl

        // The spy keeps the backend's graphics for everything except the stubbed sizes, delta and
        // GL.
        val graphics = Mockito.spy(Gdx.graphics)
        doReturn(1280).`when`(graphics).width
        doReturn(720).`when`(graphics).height
        doReturn(1280).`when`(graphics).backBufferWidth
        doReturn(720).`when`(graphics).backBufferHeight
        doReturn(DELTA).`when`(graphics).deltaTime
        doReturn(gl).`when`(graphics).gL20
        Gdx.graphics = graphics

        val input = Mockito.mock(Input::class.java)
        var processor: InputProcessor? = null
        // Input stores the processor passed to its setter and returns it from the getter, so tests
        // reach whatever the game registered.
        doAnswer { processor = it.getArgument(0); null }.`when`(input).inputProcessor = Mockito.any()
        doAnswer { processor }.`when`(input).inputProcessor
        Gdx.input = input
    }

    /**
     * A clean slate: no preferences, and no collision bodies left by an earlier game.
     */
    fun reset() {
        // flush writes the cleared preferences out.
        Gdx.app.getPreferences("halu").clear()
        Gdx.app.getPreferences("halu").flush()
        val bodies = GdxArray<Body>()
        // getBodies copies the bodies into the array first, so they are destroyed from the copy
        // rather than while the world's list is read.
        collisionWorld.getBodies(bodies)
        bodies.forEach { collisionWorld.destroyBody(it) }
    }
}

/**
 * The game as the desktop start runs it, driven frame by frame and touched in canvas
 * coordinates (y up), through the input processor that the game registered.
 */
class TestGame(mobileServices: MobileServices? = null, preferences: () -> Unit = {}) {
    val core = GameCore(mobileServices)

    init {
        // Order matters: reset comes before initialize so GamePreferences starts empty, and
        // preferences() runs before create so the game starts with the test's values.
        Headless.reset()
        GamePreferences.initialize()
        preferences()
        core.create()
        // Renders until the splash gives way to GameScreen; this loops forever if it never does.
        while (core.screen !is GameScreen) core.render()
    }

    val screen: GameScreen get() = core.screen as GameScreen

    fun frames(count: Int = 1) = repeat(count) { core.render() }

    // 720 - y turns the test's y-up canvas coordinate into y-down screen space; the button is 0.
    fun touchDown(x: Int, y: Int, pointer: Int = 0) = processor().touchDown(x, 720 - y, pointer, 0)

    fun touchUp(x: Int, y: Int, pointer: Int = 0) = processor().touchUp(x, 720 - y, pointer, 0)

    fun drag(x: Int, y: Int, pointer: Int = 0) = processor().touchDragged(x, 720 - y, pointer)

    fun tap(x: Int, y: Int, pointer: Int = 0) {
        touchDown(x, y, pointer)
        touchUp(x, y, pointer)
    }

    private fun processor() = Gdx.input.inputProcessor!!
}
