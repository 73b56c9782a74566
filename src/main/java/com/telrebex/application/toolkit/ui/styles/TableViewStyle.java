/*
 * Holds six independent Background slots for a table view: cell, focused cell, header, footer,
 * focused header and focused footer. All start null. Focused getters return only their own field,
 * with no fallback to the unfocused one. The style is always registered under NAME, since no
 * constructor takes a name. getNativeStyle picks the TableView entry of the loaded ContainerStyle,
 * or null.
 */
package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;

public class TableViewStyle extends ControlStyle
{
    public static final String NAME = "TableView";

    private Background m_cellBackground;
    private Background m_focusedCellBackground;
    private Background m_headerBackground;
    private Background m_footerBackground;
    private Background m_focusedHeaderBackground;
    private Background m_focusedFooterBackground;

    /**
     * Unlike the sibling styles, there is no overload taking a custom name.
     */
    public TableViewStyle(UIApplication app)
    {
        super(app, NAME);
    }

    public void setCellBackground(Background background)
    {
        m_cellBackground = background;
    }

    public Background getCellBackground()
    {
        return m_cellBackground;
    }

    public void setFocusedCellBackground(Background background)
    {
        m_focusedCellBackground = background;
    }

    public Background getFocusedCellBackground()
    {
        return m_focusedCellBackground;
    }

    public Background getHeaderBackground()
    {
        return m_headerBackground;
    }

    public void setHeaderBackground(Background background)
    {
        m_headerBackground = background;
    }

    public Background getFooterBackground()
    {
        return m_footerBackground;
    }

    public void setFooterBackground(Background background)
    {
        m_footerBackground = background;
    }

    public Background getFocusedHeaderBackground()
    {
        return m_focusedHeaderBackground;
    }

    public void setFocusedHeaderBackground(Background background)
    {
        m_focusedHeaderBackground = background;
    }

    public Background getFocusedFooterBackground()
    {
        return m_focusedFooterBackground;
    }

    public void setFocusedFooterBackground(Background background)
    {
        m_focusedFooterBackground = background;
    }

    /**
     * A null container style gives null.
     */
    protected VisualStyle getNativeStyle()
    {
        ContainerStyle style = loadNativeStyle();
        return (style == null) ? null : style.TableView;
    }
}
