/*
 * Exposes the current level and switches to another, optionally with a stop message.
 */
package com.mitenix.halu.gameplay

import com.mitenix.halu.gameplay.levels.LevelDescription

interface LevelContainer {
    val level: Level
    fun changeLevelTo(levelDescription: LevelDescription, stopMessage: String? = null)
}
