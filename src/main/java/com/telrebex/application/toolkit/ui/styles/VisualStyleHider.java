package com.telrebex.application.toolkit.ui.styles;

/**
 * Used to hide a VisualStyle from direct developer access. 
 *
 *
 */
public final class VisualStyleHider implements Stylizable
{
    private VisualStyle m_style;
    
    public VisualStyleHider(final VisualStyle aContainer)
    {
        m_style = aContainer;
    }
    
    /**
     * Applies the given VisualStyle onto this VisualStyleHider
     * 
     */
    public void applyVisualStyle(final VisualStyle aStyle)
    {
        // The style is stored before initialization. A ContainerStyle is initialized on every
        // apply, including a repeat apply of the same instance. Other styles are stored as they
        // are.
        m_style = aStyle;
        
        // Container styles are initialized when applied
        if (aStyle instanceof ContainerStyle)
        {
            ((ContainerStyle)aStyle).initialize();
        }
    }
    
    /**
     * Retrieves the style applied to this container.
     * @return The style applied to this container.
     */
    public VisualStyle getStyle()
    {
        return m_style;
    }
    
    
}
