package com.mitenix.engine.utils

// If not null executes function.
// If null does nothing.
fun <T> T?.doIfExists(action: (T) -> Unit): T? {
    // The action runs only when the receiver is non-null.
    if (this != null) action(this)
    // Returns the receiver unchanged, so calls can be chained.
    return this
}

// If not null does nothing.
// If null executes action.
fun <T> T?.orElse(action: () -> Unit): T? {
    if (this == null) action()
    return this
}
