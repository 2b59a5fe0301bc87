/*
 * A tap action that also advances every frame through update(delta).
 */
package com.mitenix.halu.gameplay

import com.mitenix.engine.events.TapAction

abstract class PlayerAction : TapAction() {
    abstract fun update(delta: Float)
}
