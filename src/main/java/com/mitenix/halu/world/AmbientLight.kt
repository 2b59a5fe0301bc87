/*
 * Cone light anchored at the dimensions' top-right corner that reaches out while isVisible is true
 * and retracts otherwise. The constructor runs start to create the light, and update must be
 * called every frame to move its distance.
 */
package com.mitenix.halu.world

import box2dLight.ConeLight
import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.effects.LightSource
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.utils.TempVector2
import com.mitenix.engine.utils.decreaseUntil
import com.mitenix.engine.utils.increaseUntil

class AmbientLight(private val lightSource: () -> LightSource, private val dimensions: Dimensions, private val isVisible: () -> Boolean) {

    private val AMBIENT_LIGHT_DISTANCE = 3000f
    private val AMBIENT_LIGHT_SPEED_IN = 800f
    private val AMBIENT_LIGHT_SPEED_OUT = 6000f
    private val AMBIENT_LIGHT_COLOR = Color.SKY

    private lateinit var light: ConeLight

    init {
        start()
    }

    /**
     * lightSource is called anew here, and each call replaces the light that update drives.
     */
    fun start() {
        val vector = TempVector2(dimensions.width, dimensions.height)
        light = lightSource().addConeLight(vector, 200f, 247.5f, 100f, AMBIENT_LIGHT_COLOR)
    }

    fun update(delta: Float) {
        light.distance = when {
            // Growth is 800 per second capped at 3000 and shrinkage is 6000 per second floored at
            // 0, so a full reveal takes 3.75 s and a full fade takes 0.5 s.
            isVisible() -> light.distance.increaseUntil(AMBIENT_LIGHT_SPEED_IN * delta, AMBIENT_LIGHT_DISTANCE)
            else -> light.distance.decreaseUntil(AMBIENT_LIGHT_SPEED_OUT * delta, 0f)
        }
    }
}
