package com.mitenix.engine.rendering

import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.mitenix.engine.utils.joinWith

/**
 * A drawable made of children, which are drawn joined with it: their positions are relative to
 * it, and its alpha, scale and rotation apply to them. They update on their own, since joinWith
 * undoes any change of alpha or scale made while joined.
 */
interface IComplexDrawable<T : Drawable> : Drawable {
    val childs: MutableList<T>

    fun <C : T> addChild(child: C): C {
        childs.add(child)
        return child
    }

    fun <C : T> addChilds(childs: List<C>): List<C> {
        this.childs.addAll(childs)
        return childs
    }

    fun removeAllChilds() {
        childs.clear()
    }

    /**
     * Updates one child in absolute terms: joined with this parent.
     */
    fun callUpdateAbsOf(child: T, delta: Float) {
        child.joinWith(this) { child.update(delta) }
    }

    override fun update(delta: Float) {
        childs.forEach { it.update(delta) }
    }

    override fun draw(spriteBatch: SpriteBatch) {
        childs.forEach { child -> child.joinWith(this) { child.render(spriteBatch) } }
    }

    override fun draw(shapeRenderer: ShapeRenderer) {
        childs.forEach { child -> child.joinWith(this) { child.draw(shapeRenderer) } }
    }
}
