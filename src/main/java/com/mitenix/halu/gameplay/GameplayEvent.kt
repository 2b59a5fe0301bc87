/*
 * Runs a level action reached at a given distance at most once until reset() re-arms it.
 */
package com.mitenix.halu.gameplay

data class GameplayEvent(val distance: Float, private val action: () -> Unit, private var executed: Boolean = false) {
    fun run() {
        if (!executed) {
            action()
            executed = true
        }
    }

    fun reset() {
        executed = false
    }
}
