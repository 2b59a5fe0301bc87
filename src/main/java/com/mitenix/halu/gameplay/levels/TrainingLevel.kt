/*
 * Scripts a tutorial run as a chain of on(...) steps, each pairing a threshold with actions on the
 * shared GameplayContext. The steps show HUD instructions and references, tune the world's rock
 * gaps, rotation and spacing, enable Halu abilities and smoke balls, and pause with stopToTeach.
 * Thresholds are written in increasing order, so each mechanic gets a hint first and a teaching
 * pause a few units later. The last step moves play to the NORMAL level.
 */
package com.mitenix.halu.gameplay.levels

import com.mitenix.halu.AssetsLoader
import com.mitenix.halu.gameplay.GameplayContext
import com.mitenix.halu.gameplay.Level
import com.mitenix.halu.gameplay.PauseReason
import com.mitenix.halu.ui.ReferenceOptions
import com.mitenix.halu.world.GapOptions
import com.mitenix.halu.world.RotationOptions

class TrainingLevel(description: LevelDescription, context: GameplayContext)
    : Level(description, context) {

    /**
     * Shared by each instruction and its matching reference so both get the same lifetime.
     */
    private val REFERENCE_TIME_TO_LIVE = 5f

    override fun buildLevel(context: GameplayContext) {
        on(3.0f) {
            context.hud.showInstruction(AssetsLoader.locales["instructionToJump"], REFERENCE_TIME_TO_LIVE)
            context.hud.showReference(ReferenceOptions(jumper = true, timeToLive = REFERENCE_TIME_TO_LIVE))

            // Replaced at step 48 with values of smaller magnitude once shrinking is taught.
            context.world.rocksGapOptions = GapOptions(300f, 400f, -150f, 230f)
            context.world.rocksEnabled = true
            context.speedHandler.acceleration = 0.005f
        }.on(44.0f) {
            context.hud.showInstruction(AssetsLoader.locales["instructionToShrink"], REFERENCE_TIME_TO_LIVE)
            context.hud.showReference(ReferenceOptions(shrinker = true, timeToLive = REFERENCE_TIME_TO_LIVE))
        }.on(48.0f) {
            context.stopToTeach(PauseReason.SHRINK)

            context.world.rocksGapOptions = GapOptions(250f, 350f, -125f, 125f)
            // Shrinking becomes usable in the same step as its teaching pause, four units after
            // the shrink hint at 44.
            context.halu.enableShrink()
        }.on(95.0f) {
            context.hud.showInstruction(AssetsLoader.locales["takeCareOfYourself"])
            context.world.rocksRotationOptions = RotationOptions(20f, 25f)
        }.on(100.0f) {
            with(context) {
                // The ?. chain skips the unlock when mobileServices or googlePlay is null; the
                // score argument equals this step's threshold.
                mobileServices?.googlePlay?.unlockAchievementByScore(100)
            }
        }.on(132.0f) {
            // Balance is enabled one unit before its hint at 133 and five before its pause at 137.
            context.halu.enableBalance()
        }.on(133.0f) {
            context.hud.showInstruction(AssetsLoader.locales["instructionToBalance"], REFERENCE_TIME_TO_LIVE)
            context.hud.showReference(ReferenceOptions(balancer = true, timeToLive = REFERENCE_TIME_TO_LIVE))
        }.on(137.0f) {
            context.stopToTeach(PauseReason.BALANCE)
        }.on(190.0f) {
            context.hud.showInstruction(AssetsLoader.locales["keepGoing"])
            context.world.rocksDistance = 900f
        }.on(200.0f) {
            with(context) {
                mobileServices?.googlePlay?.unlockAchievementByScore(200)
            }
        }.on(243.0f) {
            context.smokeBallGenerator.enabled = true
        }.on(248.0f) {
            context.hud.showInstruction(AssetsLoader.locales["removeTheSmokeBalls"], REFERENCE_TIME_TO_LIVE)
        }.on(252.0f) {
            context.stopToTeach(PauseReason.SMOKE)
        }.on(300.0f) {
            with(context) {
                mobileServices?.googlePlay?.unlockAchievementByScore(300)
                // Leaves training for the NORMAL level, passing the localized completion message.
                levelContainer.changeLevelTo(LevelDescription.NORMAL,
                        AssetsLoader.locales["trainingCompleted"])
            }
        }
    }
}
