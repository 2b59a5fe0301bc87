/*
 * Pairs a drag's starting point with its current point.
 */
package com.mitenix.halu.characters.actions

import com.badlogic.gdx.math.Vector2

data class ArrowDragInfo(val initialPosition: Vector2, val currentPosition: Vector2)
