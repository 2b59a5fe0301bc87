/*
 * Shows the about page: the title, about and thanks-to text, a rate prompt, a back button and a
 * ShrinkerGhost, all drawn over a background. Touches are routed by hit-testing the children.
 * show() registers input and fades the screen in from alpha 0, and hide() unregisters it.
 * Lifecycle pause and resume are handed on to gameScreen.
 */
package com.mitenix.halu.screens

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.drawables.Label
import com.mitenix.engine.events.InputHandler
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.rendering.Renderer
import com.mitenix.engine.rendering.Screen
import com.mitenix.engine.tween.DrawableQuadTween
import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.ui.ShrinkerGhost
import com.mitenix.halu.ui.buttons.GoBackButton
import com.mitenix.halu.ui.fonts.DebrieBoldLabel
import com.mitenix.halu.world.Background

class AboutScreen(private val gameScreen: GameScreen) : ComplexDrawable(), Screen {

    private val RLABS_URL = "https://maker.example"

    private val background = Background()
    private val gameName: DebrieBoldLabel = this.addChild(DebrieBoldLabel("title"))
    /**
     * The back button must be created before init runs, because rateLabel's position is computed
     * from goBackButton's.
     */
    private val goBackButton: GoBackButton = this.addChild(GoBackButton(this.gameScreen, this.getDimensions()))
    private val aboutLabel: Label = addChild(Label(AssetsLoader.fonts["pretty"]!!))
    private val thanksToLabel: Label = addChild(Label(AssetsLoader.fonts["prettySmall"]!!))
    private val rateLabel: DebrieBoldLabel = addChild(DebrieBoldLabel("pretty"))

    private val shrinkerGhost: ShrinkerGhost

    private val inputHandler: InputHandler
    private val alphaTween: DrawableQuadTween

    private val renderer: Renderer
    /**
     * The background is drawn first, so the screen's children appear on top of it.
     */
    private val renderMethod = { spriteBatch: SpriteBatch ->
        background.render(spriteBatch)
        render(spriteBatch)
    }


    init {
        shrinkerGhost = addChild(ShrinkerGhost(0.3f, this.getDimensions()))

        // Only the first child hit gets the touch, checked in this order: back button, rate label,
        // then thanks-to label. The handler returns true for every touch-down, even one that hits
        // nothing.
        inputHandler = InputHandler(this.getDimensions())
                .onTouchDown { x: Int, y: Int, _: Int ->
                    if (goBackButton.isIn(x, y)) {
                        goBackButton.click()
                    } else if (rateLabel.isIn(x, y)) {
                        gameScreen.mobileServices?.googlePlay?.rateGame()
                    } else if (thanksToLabel.isIn(x, y)) {
                        gameScreen.mobileServices?.googlePlay?.openUrl(RLABS_URL)
                    }
                    true
                }

        alphaTween = DrawableQuadTween(this)

        renderer = Renderer(getDimensions())

        aboutLabel.setText(AssetsLoader.locales["about"])
        aboutLabel.color.set(Color.BLACK)
        aboutLabel.origin.set(0f, 1f)
        aboutLabel.moveTo(5f, this.getDimensions().height - 5f)

        thanksToLabel.setText(AssetsLoader.locales["thanksTo"])
        thanksToLabel.color.set(Color.SKY)
        thanksToLabel.origin.set(0f, 0f)
        thanksToLabel.moveTo(5f, 10f)

        rateLabel.setText(AssetsLoader.locales["rate"])
        // Puts the rate label left of the back button with a 15-unit gap, raised by its own height
        // plus 19. Example: a button at (300, 20) and an 80×30 label give (205, 69).
        rateLabel.x = goBackButton.position.x - 15 - rateLabel.width
        rateLabel.y = goBackButton.position.y + rateLabel.height + 19

        gameName.setText("Halu")
        // Centers the title. On a 480-wide screen, a 100-wide title starts at x = 240 − 50 = 190.
        gameName.x = this.getDimensions().width / 2 - gameName.width / 2
        gameName.y = this.getDimensions().height / 2 - gameName.height / 2

        shrinkerGhost.moveTo(getDimensions().width / 2, getDimensions().height * 3 / 4)
    }

    private fun getDimensions(): Dimensions {
        return gameScreen.dimensions
    }

    override fun render(delta: Float) {
        // The fade tween and the children both advance by delta before the frame is drawn.
        alphaTween.update(delta)
        update(delta)

        renderer.render(renderMethod)
    }

    override fun show() {
        inputHandler.register()

        // Alpha is reset and the tween cleared on every show, so each opening fades in again and
        // no tween from an earlier show keeps running.
        alpha = 0f

        alphaTween.clear()
        alphaTween.start(1f, 1f)
    }

    override fun hide() {
        inputHandler.unregister()
    }

    override fun pause() {
        // The about screen does not handle pause and resume itself; gameScreen does.
        this.gameScreen.pause()
    }

    override fun resume() {
        this.gameScreen.resume()
    }
}
