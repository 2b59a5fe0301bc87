/*
 * Builds the default mode as a chain of on triggers. The 0f block configures the world, Halu and
 * speed. The 400f, 500f and 1000f blocks unlock score achievements, and the last also shows an
 * instruction.
 */
package com.mitenix.halu.gameplay.levels

import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.gameplay.GameplayContext
import com.mitenix.halu.gameplay.Level
import com.mitenix.halu.world.GapOptions
import com.mitenix.halu.world.RotationOptions
import com.mitenix.halu.world.toPixels

/**
 * The default [Level] of the game.
 */
class NormalLevel(description: LevelDescription, context: GameplayContext)
    : Level(description, context) {

    override fun buildLevel(context: GameplayContext) {
        on(0f) {
            context.world.metersInPixels = 300.toPixels()
            context.world.rocksGapOptions = GapOptions(250f, 350f, -125f, 125f)
            context.world.rocksRotationOptions = RotationOptions(20f, 25f)
            context.world.rocksDistance = 900f
            context.world.rocksEnabled = true
            context.halu.enableShrink()
            context.halu.enableBalance()
            context.smokeBallGenerator.enabled = true

            with(context.speedHandler) {
                // Unlike hardcore, this sets a nonzero acceleration alongside a lower starting
                // multiplier.
                multiplier = 1.41513070f
                acceleration = 0.0025f
            }
        }.on(400f) {
            // The ?. chain skips the unlock when mobileServices or googlePlay is null. Each score
            // passed matches its on trigger value.
            context.mobileServices?.googlePlay?.unlockAchievementByScore(400)
        }.on(500f) {
            context.mobileServices?.googlePlay?.unlockAchievementByScore(500)
        }.on(1000f) {
            context.mobileServices?.googlePlay?.unlockAchievementByScore(1000)
            context.hud.showInstruction(AssetsLoader.locales["goooood"])
        }
    }

}
