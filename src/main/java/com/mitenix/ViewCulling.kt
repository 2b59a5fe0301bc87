package com.mitenix

object ViewCulling {
    /**
     * An x far left of any screen, where a drawable waits unseen.
     */
    const val INVISIBLE_X = -10000f
}
