/*
 * Builds and drives the on-screen overlay: counters, level labels, ok label, instruction,
 * reference, drag arrow and menu buttons. All of these are children, so the base update runs them.
 * Most visibility lambdas read the screen's game state on each call. While playing, the score
 * tracks the world's meters; in other states the high score is refreshed from storage. The
 * balance's drag events steer the feedback arrow.
 */
package com.mitenix.halu.ui

import com.mitenix.engine.drawables.ComplexDrawable
import com.mitenix.engine.ui.Button
import com.mitenix.halu.gameplay.levels.LevelDescription
import com.mitenix.halu.screens.GameScreen
import com.mitenix.halu.screens.states.GameState
import com.mitenix.halu.ui.buttons.AboutButton
import com.mitenix.halu.ui.buttons.LevelButton
import com.mitenix.halu.ui.buttons.MusicButton
import com.mitenix.halu.ui.buttons.ShowScoresButton

class Hud(private val screen: GameScreen) : ComplexDrawable() {

    private var showingOkLabel = false
    private val dimensions = screen.dimensions
    private val isWaiting: () -> Boolean = { screen.gameState === GameState.WAITING }
    /**
     * The level button appears only while waiting and once the normal level can be played.
     */
    private val isWaitingAndUnlockedNormalLevel: () -> Boolean = { screen.gameState === GameState.WAITING && LevelDescription.NORMAL.canBePlayed() }

    private val reference: Reference = addChild(Reference(dimensions))
    private val score: ScoreCounter = addChild(ScoreCounter(dimensions))
    private val highScore: HighScoreCounter = addChild(HighScoreCounter(dimensions, isWaiting))
    private val tapToStart: TapToStart = addChild(TapToStart(isWaiting, dimensions))
    private val currentLevelTitle = addChild(CurrentLevelTitle(screen, isWaiting, dimensions))
    private val currentLevelDescription = addChild(CurrentLevelDescription(screen, isWaiting, dimensions))
    /**
     * The ok label stays up until dismissed or reset, but hides while dying.
     */
    private val okLabel: OkLabel = addChild(OkLabel({ showingOkLabel && screen.gameState !== GameState.DYING }, dimensions))
    private val instruction: Instruction = addChild(Instruction(dimensions))
    private val currentForce: FeedbackArrow = addChild(FeedbackArrow(screen.halu.soul))
    private val buttons: List<Button> =
            listOf(
                    MusicButton(screen.music, isWaiting, dimensions),
                    ShowScoresButton({ screen.scoreHome }, isWaiting, dimensions),
                    AboutButton(screen, isWaiting, dimensions),
                    LevelButton(screen, isWaitingAndUnlockedNormalLevel, dimensions)
            )

    init {
        val balance = screen.halu.balance
        // The arrow direction is the drag vector from the initial point to the current point.
        balance.onDragArrow invoke { currentForce.show(it.currentPosition.sub(it.initialPosition)) }
        balance.onStopArrow invoke { currentForce.hide() }
        addChilds(buttons)
        // Forced so the counter and level description are set even when the stored score equals
        // the initial count.
        updateHighScore(true)
    }

    override fun update(delta: Float) {
        when (screen.gameState) {
            GameState.PLAYING -> updateScore()
            else -> updateHighScore()
        }
        super.update(delta)
    }

    /**
     * Updates just the reference animation, the arrow and the ok label, skipping the score logic
     * and all other children.
     */
    fun updateOnlyTheReference(delta: Float) {
        reference.updateOnlyTheAnimation(delta)
        currentForce.update(delta)
        okLabel.update(delta)
    }

    fun showOkLabel() {
        showingOkLabel = true
    }

    fun dismissOkLabel(x: Int, y: Int): Boolean {
        // Only a touch in the ok label's corner dismisses it; the result tells the caller whether
        // the touch was consumed.
        if (okLabel.areInTheRightCorner(x, y)) {
            showingOkLabel = false
            return true
        }
        return false
    }

    /**
     * The first visible button under the point wins. Returns whether any button was clicked.
     */
    fun touch(x: Int, y: Int): Boolean {
        val button = buttons.firstOrNull { it.isVisible() && it.isIn(x, y) }
        button?.click()
        return button != null
    }

    fun showInstruction(text: String, timeToLive: Float = 2f) {
        instruction.show(text, timeToLive)
    }

    fun showReference(options: ReferenceOptions) {
        reference.show(options)
    }

    fun reset() {
        instruction.reset()
        reference.reset()
        currentForce.hide()
        showingOkLabel = false
    }

    fun updateHighScore(force: Boolean = false) {
        val currentCount = highScore.count
        val score = screen.scoreHome.retrieveFromStorage()
        // Skips the update when nothing changed. A new score also rebuilds the description, whose
        // text is otherwise redrawn only when the level changes.
        if (currentCount == score && !force) return
        highScore.count = score
        currentLevelDescription.updateLabel()
    }

    fun updateScore() {
        score.count = screen.world.meters
    }
}
