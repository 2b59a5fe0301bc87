/*
 * Single-bit flags with values 2, 4 and 8, so they combine with bitwise or.
 */
package com.mitenix.halu

object CollisionIds {
	val halu = 1 shl 1
	val rock = 1 shl 2
	val smokeBall = 1 shl 3
}
