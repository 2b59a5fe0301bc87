/*
 * Each mode constant creates its Level, picks its ScoreHome and colour, and sets the best distance
 * needed to unlock it. canBePlayed and pendingMeters read GamePreferences.highScore on each call,
 * so they follow the stored score.
 */
package com.mitenix.halu.gameplay.levels

import com.badlogic.gdx.graphics.Color
import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.effects.ColorMutator
import com.mitenix.halu.GamePreferences
import com.mitenix.halu.gameplay.GameplayContext
import com.mitenix.halu.gameplay.Level
import com.mitenix.halu.gameplay.scores.HardcoreScoreHome
import com.mitenix.halu.gameplay.scores.NormalScoreHome
import com.mitenix.halu.gameplay.scores.ScoreHome

/**
 * Contains all the relevant information of the game modes.
 */
enum class LevelDescription {

    TRAINING {
        override fun new(context: GameplayContext) = TrainingLevel(this, context)
    },

    NORMAL {
        override val minMeters = 300
        override fun new(context: GameplayContext) = NormalLevel(this, context)
    },

    HARDCORE {
        override val minMeters = 1000

        override fun new(context: GameplayContext) = HardcoreLevel(this, context)

        override fun newScoreHome(mobileServices: MobileServices?) = HardcoreScoreHome(mobileServices)

        override fun changeColor(colorMutator: ColorMutator) {
            colorMutator.fixedColor = Color.RED
        }

    },

    AUTO {
        override fun new(context: GameplayContext): Level {
            // AUTO returns a level built by NORMAL or TRAINING, so that Level carries their
            // description, not AUTO. For example, a high score of 299 gives TRAINING and 300 gives
            // NORMAL.
            val level = if (NORMAL.canBePlayed()) NORMAL else TRAINING
            return level.new(context)
        }
    };


    abstract fun new(context: GameplayContext): Level

    open fun newScoreHome(mobileServices: MobileServices?): ScoreHome = NormalScoreHome(mobileServices)

    open fun changeColor(colorMutator: ColorMutator) {
        // Unsetting the fixed colour undoes HARDCORE's red when another mode is chosen.
        colorMutator.unsetFixedColor()
    }

    open val minMeters: Int = 0

    fun canBePlayed() = GamePreferences.highScore >= minMeters

    /**
     * This goes negative once the mode is unlocked: NORMAL with a high score of 250 gives 50, and
     * with 400 gives -100.
     */
    fun pendingMeters() = minMeters - GamePreferences.highScore

}
