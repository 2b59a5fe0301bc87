/*
 * Checks AutoHidingThing's alpha easing through Thing, whose visibility is a plain flag and whose
 * maximum alpha is 0.8.
 */
package com.mitenix.engine.ui

import com.mitenix.engine.drawables.ComplexDrawable
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Test

class AutoHidingThingTest {
    private class Thing : ComplexDrawable(), AutoHidingThing {
        var visible = true
        override val isVisible = { visible }
        override fun _maxAlpha() = 0.8f
        /**
         * super<AutoHidingThing> picks the interface's update over the one ComplexDrawable
         * provides.
         */
        override fun update(delta: Float) = super<AutoHidingThing>.update(delta)
    }

    @Test
    fun `alpha eases toward the maximum or the target while visible, toward 0 otherwise`() {
        val thing = Thing().apply { alpha = 0f }
        // Runs an action and returns the alpha right after it.
        val step = { action: () -> Unit -> action(); thing.alpha }
        val alphas = listOf(
            step { thing.update(0.25f) },
            step { thing.update(0.25f) },
            step { thing.visible = false; thing.update(0.25f) },
            step { thing.update(1f) },
            step { thing.visible = true; thing.alpha = 1f; thing.autoHide(0.4f, 0.25f) },
            step { thing.autoHide(0.4f, 0.25f) }
        )
        // Alpha moves by at most 0.5 per 0.25 s: it rises to 0.5, is capped at 0.8, then falls to
        // 0.3 and 0. autoHide toward 0.4 goes from 1 to 0.5, then stops at 0.4.
        assertArrayEquals(floatArrayOf(0.5f, 0.8f, 0.3f, 0f, 0.5f, 0.4f), alphas.toFloatArray(), 1e-5f)
    }
}
