/*
 * Shows a "key" button in the fourth slot from the right of the top row; pressing it does nothing.
 */
package com.mitenix.halu.ui.buttons

import com.mitenix.engine.apis.MobileServices
import com.mitenix.engine.rendering.Dimensions
import com.mitenix.engine.ui.Button
import com.mitenix.halu.GamePreferences

class PurchaseButton(
        private val mobileServices: MobileServices?,
        isVisible: () -> Boolean,
        dimensions: Dimensions
)
    : Button(name = "key", isVisible = isVisible) {

    init {
        position.x = dimensions.width - 4 * (this.width + 5)
        position.y = dimensions.height - this.height - 5
    }

    override fun update(delta: Float) {
        super.update(delta)
        // Runs after the parent update, so once the full version is owned the button is hidden
        // again on every frame.
        if(this.alpha != 0f) {
            if (GamePreferences.fullVersion) {
                this.alpha = 0f
            }
        }
    }

    override fun onPressed() {
    }
}
