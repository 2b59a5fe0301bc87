/*
 * Names why play pauses and maps SHRINK and BALANCE to the Halu action they introduce. SMOKE has
 * no action and returns null.
 */
package com.mitenix.halu.gameplay

import com.mitenix.halu.characters.Halu

enum class PauseReason {

    SHRINK {
        override fun getAction(halu: Halu): PlayerAction? {
            return halu.shrink
        }
    },
    BALANCE {
        override fun getAction(halu: Halu): PlayerAction? {
            return halu.balance
        }
    },
    SMOKE;

    open fun getAction(halu: Halu): PlayerAction? = null
}
