/*
 * Stores parameterless handlers and runs every one, in the order they were added, on each fire.
 */
package com.mitenix.engine.events

class Event {
    private var handlers: MutableList<() -> Unit> = mutableListOf()

    infix operator fun invoke(handler: () -> Unit) {
        handlers.add(handler)
    }

    fun fire() {
        handlers.indices.forEach{ handlers[it]() }
    }
}
