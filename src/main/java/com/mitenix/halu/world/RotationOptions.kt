/*
 * Holds the speed and maximum angle used to rotate the rocks.
 */
package com.mitenix.halu.world

data class RotationOptions(val speed: Float, val maxAngle: Float)
