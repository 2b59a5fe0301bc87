package com.mitenix.halu.characters

import com.mitenix.engine.drawables.LoopInfo

/**
 * Halu's animations, each a loop over its frames of the "halu" region.
 */
enum class HaluState(val loop: LoopInfo) {
    IDLE(LoopInfo(1, 4)),
    WALKING(LoopInfo(5, 8)),
    JUMPING(LoopInfo(9, 12))
}
