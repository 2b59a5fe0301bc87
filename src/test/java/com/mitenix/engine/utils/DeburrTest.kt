/*
 * Checks String.deburr: accented letters become plain ones, anything but letters, digits and
 * spaces is dropped, and text past the limit is cut and followed by an ellipsis.
 */
package com.mitenix.engine.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DeburrTest {
    @Test
    fun `deburr drops accents and non-alphanumerics, then cuts what exceeds the limit`() {
        assertEquals("Nandu cafe42", "Ñandú, café-42!".deburr())
        // Five letters exceed 4, so four remain and "..." follows; the next line has exactly four,
        // so it gets no ellipsis.
        assertEquals("abcd...", "á-b-c-d-e".deburr(4))
        assertEquals("abcd", "a-b-c-d".deburr(4))
    }
}
