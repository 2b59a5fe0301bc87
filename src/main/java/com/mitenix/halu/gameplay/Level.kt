/*
 * Runs actions that subclasses register through on() inside buildLevel as the world's distance
 * grows. mutate is meant to be called repeatedly, and reset() lets every event fire again.
 */
package com.mitenix.halu.gameplay

import com.mitenix.halu.gameplay.levels.LevelDescription

abstract class Level(
    val description: LevelDescription,
    private val context: GameplayContext
) {
    /**
     * Declared above init, so the list already exists when buildLevel calls on().
     */
    private var events: MutableList<GameplayEvent> = mutableListOf()

    init {
        // Runs during base construction, before any subclass property is initialized.
        buildLevel(context)
    }

    abstract fun buildLevel(context: GameplayContext)

    fun mutate() {
        // findLast picks the last registered reached event. With events at 0 and 50 and 60 meters,
        // only the 50 one runs, so events should be added in rising distance order.
        events.findLast { context.world.meters >= it.distance }?.run()
    }

    fun reset() {
        events.forEach { it.reset() }
    }

    internal fun on(distance: Float, action: () -> Unit): Level {
        events.add(GameplayEvent(distance, action))
        return this
    }
}
