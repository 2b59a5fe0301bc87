package com.mitenix.halu.characters

import box2dLight.ConeLight
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.effects.LightSource
import com.mitenix.engine.events.Event

/**
 * Halu's soul: a light above its head. Once enabled it drifts, a new way every DRIFT_TIME, and
 * the player presses it back; when it gets further than MAX_DISTANCE from its place, onOut fires.
 */
class Soul(private val halu: Halu, private val lightSource: () -> LightSource) {
    private val HEIGHT_ABOVE = 40f
    private val MAX_DISTANCE = 70f
    private val DRIFT_SPEED = 30f
    private val DRIFT_TIME = 1.5f
    private val PRESS_STEP = 3f
    private val LIGHT_DISTANCE = 150f
    private val LIGHT_COLOR = Color(0.8f, 0.9f, 1f, 0.7f)

    val onOut = Event()
    val lightPosition = Vector2()

    private val offset = Vector2()
    private val drift = Vector2()
    private var driftTime = 0f
    private var isEnabled = false
    private var light: ConeLight? = null

    fun enable() {
        isEnabled = true
    }

    /**
     * Pushes the soul one step along direction, a unit vector.
     */
    fun press(direction: Vector2) {
        offset.mulAdd(direction, PRESS_STEP)
    }

    fun update(delta: Float) {
        if (isEnabled) {
            driftTime -= delta
            if (driftTime <= 0f) {
                drift.setToRandomDirection().scl(DRIFT_SPEED)
                driftTime = DRIFT_TIME
            }
            offset.mulAdd(drift, delta)
            if (offset.len() > MAX_DISTANCE) onOut.fire()
        }
        updateLightPosition()
    }

    /**
     * Back in its place, still, with a new light: the light source drops every light on reset.
     */
    fun reset() {
        isEnabled = false
        offset.setZero()
        driftTime = 0f
        updateLightPosition()
        light = lightSource().addConeLight(lightPosition, LIGHT_DISTANCE, 90f, 180f, LIGHT_COLOR)
    }

    private fun updateLightPosition() {
        lightPosition.set(halu.position.x + halu.width / 2, halu.position.y + (halu.height + halu.scaledHeight) / 2 + HEIGHT_ABOVE).add(offset)
        light?.setPosition(lightPosition)
    }
}
