/*
 * Animates a Value's single float; the tween type is unused, so 0 is passed.
 */
package com.mitenix.engine.tween

import aurelienribon.tweenengine.TweenAccessor

class ValueQuadTween(value: Value) : QuadTween<Value>(value, Value::class.java, ValueAccessor) {

    /**
     * completion runs when the tween completes, not when a newer start or a clear kills it first.
     */
    fun start(to: Float, duration: Float, completion: () -> Unit = {}) {
        startTween(to, duration, 0, {}, completion)
    }

    private object ValueAccessor : TweenAccessor<Value> {
        override fun getValues(target: Value, tweenType: Int, returnValues: FloatArray): Int {
            returnValues[0] = target.value
            return 1
        }

        override fun setValues(target: Value, tweenType: Int, newValues: FloatArray) {
            target.value = newValues[0]
        }
    }
}
