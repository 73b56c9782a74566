/*
 * Holds the look of a tabbed panel. Tab-header font, fore colours and backgrounds go through the
 * inherited m_ve element, indexed by header state. The panel-wide background and an animation type
 * are kept in this class's own fields. getNativeStyle picks the TabbedPanel entry of the
 * ContainerStyle from loadNativeStyle, or returns null when that is null.
 */
package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElement;

public final class TabbedPanelStyle extends VisualStyle
{
    public static final String NAME = "TabbedPanel";

    /**
     * Starts at 0. getAnimationType returns this same Value object, so a holder of it sees later
     * setAnimationType calls.
     */
    private Value m_animationType = new Value(0);
    private Background m_background;

    public TabbedPanelStyle(UIApplication app)
    {
        this(app, NAME);
    }

    public TabbedPanelStyle(UIApplication app, String name)
    {
        // Each instance passes its own new VisualElement, so header state values are not shared
        // between two tabbed panel styles.
        super(app, name, new VisualElement());
    }

    public ApplicationFont getTabHeaderFont()
    {
        return m_ve.getFont();
    }

    public void setTabHeaderFont(ApplicationFont font)
    {
        m_ve.setFont(font);
    }

    // Tab header states: 0 = normal, 1 = focused, 2 = selected
    public ApplicationColor getTabHeaderForeColor()
    {
        return m_ve.getForeColor(0);
    }

    public void setTabHeaderForeColor(ApplicationColor color)
    {
        m_ve.setForeColor(0, color);
    }

    public Background getTabHeaderBackground()
    {
        return m_ve.getBackground(0);
    }

    public void setTabHeaderBackground(Background background)
    {
        m_ve.setBackground(0, background);
    }

    /**
     * Colour overload for the normal state (index 0). Turning the colour into a background is left
     * to VisualElement.setBackground.
     */
    public void setTabHeaderBackground(ApplicationColor color)
    {
        m_ve.setBackground(0, color);
    }

    public ApplicationColor getTabHeaderFocusedForeColor()
    {
        return m_ve.getForeColor(1);
    }

    public void setTabHeaderFocusedForeColor(ApplicationColor color)
    {
        m_ve.setForeColor(1, color);
    }

    public Background getTabHeaderFocusedBackground()
    {
        return m_ve.getBackground(1);
    }

    public void setTabHeaderFocusedBackground(Background background)
    {
        m_ve.setBackground(1, background);
    }

    public void setTabHeaderFocusedBackground(ApplicationColor color)
    {
        m_ve.setBackground(1, color);
    }

    public ApplicationColor getTabHeaderSelectedForeColor()
    {
        return m_ve.getForeColor(2);
    }

    public void setTabHeaderSelectedForeColor(ApplicationColor color)
    {
        m_ve.setForeColor(2, color);
    }

    public Background getTabHeaderSelectedBackground()
    {
        return m_ve.getBackground(2);
    }

    public void setTabHeaderSelectedBackground(Background background)
    {
        m_ve.setBackground(2, background);
    }

    public void setTabHeaderSelectedBackground(ApplicationColor color)
    {
        m_ve.setBackground(2, color);
    }

    public void setAnimationType(int animationType)
    {
        m_animationType.setValue(animationType);
    }

    /**
     * Returns the live Value rather than its number, so writes through it change this style's
     * animation type.
     */
    public Value getAnimationType()
    {
        return m_animationType;
    }

    /**
     * Exposes the element itself; changes made through it show up in every tab-header getter
     * above.
     */
    public VisualElement getTabHeaderVisualElement()
    {
        return m_ve;
    }

    /**
     * Kept apart from the three header backgrounds in m_ve and covers the whole panel. It stays
     * null until set.
     */
    public void setBackground(Background background)
    {
        m_background = background;
    }

    /**
     * Gets the background of the entire {@code TabbedPanel}.
     * 
     * @return background of the entire {@code TabbedPanel}
     */
    public final Background getBackground()
    {
        return m_background;
    }

    protected VisualStyle getNativeStyle()
    {
        // A null from loadNativeStyle gives null rather than an exception.
        ContainerStyle style = loadNativeStyle();
        return (style == null) ? null : style.TabbedPanel;
    }
}
