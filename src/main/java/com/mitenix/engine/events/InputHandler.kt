/*
 * Passes libGDX touch input to handlers the caller sets. register makes this the only input
 * processor, and every touch is converted to canvas coordinates before its handler sees it. A
 * handler that was never set returns false, so the event counts as unhandled.
 */
package com.mitenix.engine.events

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputAdapter
import com.mitenix.engine.rendering.Dimensions

/**
 * Receives the input while registered and hands touches on in canvas coordinates (y up), whatever
 * the window size.
 */
open class InputHandler(private val dimensions: Dimensions) : InputAdapter() {
    private var touchDownHandler: (Int, Int, Int) -> Boolean = { _, _, _ -> false }
    private var touchUpHandler: (Int, Int, Int) -> Boolean = { _, _, _ -> false }
    private var touchDraggedHandler: (Int, Int, Int) -> Boolean = { _, _, _ -> false }

    open fun register(): InputHandler {
        Gdx.input.inputProcessor = this
        return this
    }

    fun unregister() {
        // Clears the processor only while it is still this one, so unregistering an older handler
        // leaves a newer one in place.
        if (Gdx.input.inputProcessor === this) Gdx.input.inputProcessor = null
    }

    fun onTouchDown(handler: (x: Int, y: Int, pointer: Int) -> Boolean) = apply { touchDownHandler = handler }

    fun onTouchUp(handler: (x: Int, y: Int, pointer: Int) -> Boolean) = apply { touchUpHandler = handler }

    fun onTouchDragged(handler: (x: Int, y: Int, pointer: Int) -> Boolean) = apply { touchDraggedHandler = handler }

    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean = touchDownHandler(toX(screenX), toY(screenY), pointer)

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean = touchUpHandler(toX(screenX), toY(screenY), pointer)

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean = touchDraggedHandler(toX(screenX), toY(screenY), pointer)

    private fun toX(screenX: Int) = (screenX * dimensions.width / Gdx.graphics.width).toInt()

    /**
     * Screen y grows downward, so it is flipped. For example, a 720-pixel-high window over a
     * 360-high canvas maps screen y 0 to 360 and 720 to 0.
     */
    private fun toY(screenY: Int) = (dimensions.height - screenY * dimensions.height / Gdx.graphics.height).toInt()
}
