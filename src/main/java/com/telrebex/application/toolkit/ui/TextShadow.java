package com.telrebex.application.toolkit.ui;

/**
 * Convenience class used by Labels and Buttons to store the shadow settings for text.
 */
public class TextShadow
{
    protected boolean m_isDefault = true;
    private ApplicationColor m_shadowColor;
    private int m_xOffset = 0;
    /**
     * The default shadow sits one pixel above the text (x 0, y -1). Keeping these field defaults
     * does not clear m_isDefault.
     */
    private int m_yOffset = -1;


    public ApplicationColor getShadowColor()
    {
        return m_shadowColor;
    }


    public void setShadowColor(ApplicationColor shadowColor)
    {
        // Any setter marks the shadow as customized, even when it passes the values already held.
        m_isDefault = false;
        m_shadowColor = shadowColor;
    }


    public void setShadowOffset(int xOffset, int yOffset)
    {
        m_isDefault = false;
        m_xOffset = xOffset;
        m_yOffset = yOffset;
    }


    /**
     * Get the x offset
     * @return x offset
     */
    public int getShadowXOffset()
    {
        return m_xOffset;
    }


    /**
     * Get the y offset
     * @return y offset
     */
    public int getShadowYOffset()
    {
        return m_yOffset;
    }


    /**
     * Check if this still holds the defaults, i.e. neither color nor offset was ever set.
     * @return true if the shadow was never changed
     */
    public boolean isDefault()
    {
        return m_isDefault;
    }

}
