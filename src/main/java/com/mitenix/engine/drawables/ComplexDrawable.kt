/*
 * Non-generic ComplexDrawableOf whose children may be any Drawable.
 */
package com.mitenix.engine.drawables

import com.mitenix.engine.rendering.Drawable

open class ComplexDrawable : ComplexDrawableOf<Drawable>()
