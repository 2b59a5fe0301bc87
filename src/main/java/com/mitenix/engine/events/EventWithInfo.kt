/*
 * Stores handlers taking one info value and hands the same value to each of them, in the order
 * they were added, on every fire.
 */
package com.mitenix.engine.events

open class EventWithInfo<TInfo> {
    private var handlers: MutableList<(TInfo) -> Unit> = mutableListOf()

    infix operator fun invoke(handler: (TInfo) -> Unit) {
        handlers.add(handler)
    }

    fun fire(info: TInfo) {
        handlers.indices.forEach{ handlers[it](info) }
    }
}
