/*
 * Frame range given one-based; init shifts both ends to zero-based.
 */
package com.mitenix.engine.drawables

data class LoopInfo(var from: Int, var to: Int) {
    init {
        // For example, LoopInfo(1, 5) stores from 0 and to 4.
        from--
        to--
    }
}
