package com.telrebex.application.toolkit.ui.control;

/**
 * For internal use only.
 */
public class PositionableButtonElement extends ButtonElement
{
    /**
     * Id and position are plain stored values with no validation.
     */
    private int m_id;

    private int m_left;

    private int m_top;

    /**
     * Gets the ID of this button element.
     * 
     * @return the ID of this button element.
     */
    public int getId()
    {
        return m_id;
    }

    /**
     * Sets the ID of this button element.
     * 
     * @param id The id.
     */
    public void setId(int id)
    {
        m_id = id;
    }

    /**
     * Sets the position of this button element on the screen.
     * 
     * @param left Left offset in pixels.
     * @param top Top offset in pixels.
     */
    public void setPosition(int left, int top)
    {
        // Offsets are stored as given; nothing here checks them against the screen size.
        m_left = left;
        m_top = top;
    }

    /**
     * Gets the left offset of this button element on the screen.
     * 
     * @return the left offset relative to the screen in pixels.
     */
    public int getLeft()
    {
        return m_left;
    }

    /**
     * Gets the top offset of this button element on the screen.
     * 
     * @return the top offset relative to the screen in pixels.
     */
    public int getTop()
    {
        return m_top;
    }
}
