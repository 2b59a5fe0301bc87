/*
 * Toggle button: its paused clip shows frame 1 while isPressed holds, else frame 0, and click
 * calls onPressed or onUnpressed by that state.
 */
package com.mitenix.engine.ui

abstract class TwoStatesButton(name: String, isVisible:() -> Boolean, private val isPressed:() -> Boolean) : Button(name, isVisible)
{
    init
    {
        pause() //Frame will be manually configured
    }

    private fun getFrameIndex() : Int
    {
        return if(isPressed()) 1 else 0
    }
    override fun update(delta: Float)
    {
        super.update(delta)
        // Hidden buttons keep their last frame until visible again.
        if(isVisible())
            updateFrame() //Keep button frame updated
    }
    override fun click()
    {
        if(!isPressed())
            onPressed()
        else
            onUnpressed()
    }
    private fun updateFrame()
    {
        goTo(getFrameIndex())
    }
    abstract fun onUnpressed()
}
