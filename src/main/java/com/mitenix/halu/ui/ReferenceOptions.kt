/*
 * The flags pick which Reference hints show, and timeToLive goes to repeatYoyo.
 */
package com.mitenix.halu.ui

data class ReferenceOptions(
    val jumper: Boolean = false,
    val shrinker: Boolean = false,
    val balancer: Boolean = false,
    val timeToLive: Float = 2f
)
