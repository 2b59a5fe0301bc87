/*
 * Sets up hardcore mode with a single block registered at 0f. It turns on rocks, shrink, balance
 * and smoke balls, and fixes the speed settings. Unlike NormalLevel, it adds no later triggers.
 */
package com.mitenix.halu.gameplay.levels

import com.mitenix.halu.gameplay.GameplayContext
import com.mitenix.halu.gameplay.Level
import com.mitenix.halu.world.GapOptions
import com.mitenix.halu.world.RotationOptions

/**
 * The [Level] for hardcore mode.
 */
class HardcoreLevel(description: LevelDescription, context: GameplayContext)
    : Level(description, context) {

    override fun buildLevel(context: GameplayContext) {
        on(0f) {
            // The first two GapOptions values are 150f and 300f here, against 250f and 350f in
            // NormalLevel; the last two match.
            context.world.rocksGapOptions = GapOptions(150f, 300f, -125f, 125f)
            context.world.rocksRotationOptions = RotationOptions(20f, 25f)
            context.world.rocksDistance = 900f
            context.world.rocksEnabled = true
            context.halu.enableShrink()
            context.halu.enableBalance()
            context.smokeBallGenerator.enabled = true

            with(context.halu) {
                shrink.maxScale = 3f
            }

            with(context.speedHandler) {
                multiplier = 2.5f
                // With acceleration at 0f and nothing else registered, this level never changes
                // the 2.5f multiplier after start.
                acceleration = 0f
            }
        }
    }

}
