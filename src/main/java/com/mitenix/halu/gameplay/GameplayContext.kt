/*
 * Carries the shared gameplay objects that levels receive in buildLevel. Mobile services may be
 * null.
 */
package com.mitenix.halu.gameplay

import com.mitenix.engine.apis.MobileServices
import com.mitenix.halu.characters.Halu
import com.mitenix.halu.ui.Hud
import com.mitenix.halu.world.SmokeBallGenerator
import com.mitenix.halu.world.World

class GameplayContext(
    val levelContainer: LevelContainer,
    val world: World,
    val speedHandler: SpeedHandler,
    val smokeBallGenerator: SmokeBallGenerator,
    val halu: Halu,
    val hud: Hud,
    val mobileServices: MobileServices?
) {
    /**
     * Starts the slowdown that ends in a pause for this reason. The OK label is shown at once,
     * before the pause itself takes effect.
     */
    fun stopToTeach(pauseReason: PauseReason) {
        speedHandler.startPause(pauseReason)
        hud.showOkLabel()
    }
}
