package com.mitenix.engine.utils

import com.badlogic.gdx.math.MathUtils

fun Float.increaseUntil(amount: Float, max: Float) = Math.min(this + amount, max)

fun Float.decreaseUntil(amount: Float, min: Float) = Math.max(this - amount, min)

/**
 * A random value between this and max.
 */
fun Float.toRandom(max: Float) = MathUtils.random(this, max)

@JvmName("randomBetween")
fun toRandom(min: Float, max: Float) = min.toRandom(max)

/**
 * Moves toward goal by at most step, without passing it.
 */
fun Float.toward(goal: Float, step: Float) = if (this < goal) increaseUntil(step, goal) else decreaseUntil(step, goal)
