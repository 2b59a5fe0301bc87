/*
 * Holds one position, tint, scale, rotation and origin for a group of Drawable children.
 */
package com.mitenix.engine.drawables

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.mitenix.engine.rendering.Drawable
import com.mitenix.engine.rendering.IComplexDrawable

/**
 * A convenient class for generics.
 */
open class ComplexDrawableOf<T : Drawable> : IComplexDrawable<T> {
    override val position = Vector2()
    /**
     * Copies white into a new Color so later tinting never changes the shared constant.
     */
    override val color = Color().set(Color.WHITE)

    override var scale = 1f
    override var rotation = 0f

    override val origin = Vector2(0.5f, 0.5f)

    override val childs = mutableListOf<T>()

    /**
     * Zero when there are no children; otherwise only the first child's size, not the span of all
     * children.
     */
    override val width: Float
        get() = if (childs.isEmpty()) 0f else childs.first().width

    override val height: Float
        get() = if (childs.isEmpty()) 0f else childs.first().height
}
