package com.mitenix.engine.utils

import com.badlogic.gdx.math.Vector2

fun Vector2.addScl(vector: Vector2, scalar: Float): Vector2 = mulAdd(vector, scalar)

private val temp = Vector2()

/**
 * One shared vector for values that are read at once and copied, never kept.
 */
fun TempVector2(x: Float, y: Float): Vector2 = temp.set(x, y)
