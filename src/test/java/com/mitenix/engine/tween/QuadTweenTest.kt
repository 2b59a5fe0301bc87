/*
 * Drives ValueQuadTween and DrawableQuadTween by hand through update and checks the values they
 * write, their isActive flag and how often the completion callback runs. The completions counter
 * is shared by every callback within a test.
 */
package com.mitenix.engine.tween

import com.mitenix.engine.drawables.ComplexDrawable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class QuadTweenTest {
    private var completions = 0

    @Test
    fun `a tween reaches its target after its duration and completes once`() {
        val value = Value(0f)
        val tween = ValueQuadTween(value)
        tween.start(10f, 1f) { completions++ }
        tween.update(0.5f)
        // Halfway through the 1-second tween, the value is halfway to 10.
        assertEquals(5f, value.value, 0.01f)
        assertTrue(tween.isActive)
        tween.update(0.5f)
        // The extra update after the end shows the value stays at 10 and the callback does not run
        // again.
        tween.update(1f)
        assertEquals(10f, value.value)
        assertEquals(1, completions)
        assertFalse(tween.isActive)
    }

    @Test
    fun `clear or a new start stops the running tween`() {
        val drawable = ComplexDrawable()
        val tween = DrawableQuadTween(drawable)
        tween.start(0f, 1f) { completions++ }
        tween.update(0.5f)
        // clear stops the tween without running its callback.
        tween.clear()
        assertFalse(tween.isActive)
        val alpha = drawable.alpha
        tween.start(0f, 1f) { completions++ }
        // The second start replaces the first before any update, so alpha keeps its value and the
        // first callback never runs.
        tween.start(2f, 1f, parameter = DrawableTweenParameter.SCALE)
        tween.update(1f)
        assertEquals(alpha, drawable.alpha)
        assertEquals(2f, drawable.scale)
        assertEquals(0, completions)
    }

    @Test
    fun `a config's delay and yoyo repeat apply`() {
        val drawable = ComplexDrawable()
        val tween = DrawableQuadTween(drawable)
        tween.start(3f, 1f, { it.delay(0.5f).repeatYoyo(1, 0f) }, DrawableTweenParameter.Y) { completions++ }
        // Y is sampled at 0.5, 1.5 and 3.5 s in total. At 0.5 s only the delay has passed, at 1.5
        // s the rise to 3 is done, and by 3.5 s the one yoyo repeat, with no delay of its own, has
        // brought it back to 0.
        val ys = listOf(0.5f, 1f, 2f).map { tween.update(it); drawable.position.y }
        assertEquals(listOf(0f, 3f, 0f), ys)
        assertEquals(1, completions)
    }
}
