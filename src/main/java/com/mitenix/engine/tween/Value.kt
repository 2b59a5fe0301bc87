package com.mitenix.engine.tween

/**
 * A float that a [ValueQuadTween] can animate.
 */
class Value(var value: Float)
