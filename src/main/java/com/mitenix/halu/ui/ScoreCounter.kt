/*
 * A top-left label that shows the count followed by m, so 42 gives "42m".
 */
package com.mitenix.halu.ui

import com.mitenix.engine.rendering.Dimensions
import com.mitenix.halu.ui.fonts.DebrieBoldLabel

class ScoreCounter(dimensions: Dimensions) : DebrieBoldLabel("score") {
    var count = 0
        set(value) {
            // The zero case lets the count = 0 in init write the first text.
            if (field != value || field == 0) {
                field = value
                setText("${value}m")
            }
        }

    init {
        count = 0
        x = 11f
        y = dimensions.height - this.height + 2
    }
}
