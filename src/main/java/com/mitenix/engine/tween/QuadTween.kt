/*
 * Each instance owns its own tween manager, so its tweens advance only when its update is called.
 */
package com.mitenix.engine.tween

import aurelienribon.tweenengine.Tween
import aurelienribon.tweenengine.TweenAccessor
import aurelienribon.tweenengine.TweenCallback
import aurelienribon.tweenengine.TweenManager
import aurelienribon.tweenengine.equations.Quad

/**
 * One quadratic in-out tween at a time on one target, advanced by update(delta). Starting a new
 * one drops the running one.
 */
abstract class QuadTween<T : Any>(private val target: T, private val targetClass: Class<T>, accessor: TweenAccessor<T>) {
    private val manager = TweenManager()

    init {
        // Accessors are registered once per class for the whole tween engine, so a later instance
        // keeps the first accessor.
        if (Tween.getRegisteredAccessor(targetClass) == null) Tween.registerAccessor(targetClass, accessor)
    }

    /**
     * Counts only unfinished tweens, so a completed one still held by the manager reads as
     * inactive.
     */
    val isActive: Boolean get() = manager.objects.any { !it.isFinished }

    protected fun startTween(to: Float, duration: Float, type: Int, config: (Tween) -> Unit, onComplete: () -> Unit) {
        // Killing first keeps a single tween running.
        clear()
        Tween.to(target, type, duration)
                .cast(targetClass)
                .target(to)
                .ease(Quad.INOUT)
                .setCallback { event, _ -> if (event == TweenCallback.COMPLETE) onComplete() }
                .also(config)
                .start(manager)
    }

    fun update(delta: Float) {
        manager.update(delta)
    }

    fun clear() {
        manager.killAll()
    }
}
