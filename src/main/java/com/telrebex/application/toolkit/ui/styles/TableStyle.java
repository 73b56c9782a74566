/*
 * Holds every visual setting of a table as plain fields: header, focused header, cells, selected
 * cells, odd-row variants, text shadows and overlays for frozen and scrollable areas. The three
 * fonts start as new ApplicationFont objects; every other field is null until set. Only the
 * focused-header getters fall back, to the matching plain header value when their own field is
 * null; all other getters return the raw field. Each BackColor setter wraps the colour with
 * Background.createColorRectangleBackground and replaces the stored Background. getNativeStyle
 * picks the Table entry of the loaded ContainerStyle.
 */
package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;

public final class TableStyle extends GridStyle
{
    public static final String NAME = "Table";

    /**
     * Non-null by default so font getters return an object before any setter runs; the setters
     * still accept null.
     */
    private ApplicationFont m_headerFont = new ApplicationFont();
    private ApplicationColor m_headerForeColor;
    private TextShadow m_headerShadow;
    private Background m_headerBackground;

    /**
     * When any of these three is null, the matching getter returns the plain header value instead.
     */
    private ApplicationColor m_focusedHeaderForeColor;
    private TextShadow m_focusedHeaderShadow;
    private Background m_focusedHeaderBackground;

    private ApplicationFont m_cellFont = new ApplicationFont();
    private Background m_cellBackground;
    private ApplicationColor m_cellForeColor;

    private ApplicationFont m_selectedCellFont = new ApplicationFont();
    private Background m_selectedCellBackground;
    private ApplicationColor m_selectedCellForeColor;

    /**
     * Odd-row values do not fall back to the ordinary cell values in this class; their getters
     * return null when unset.
     */
    private Background m_cellBackgroundOddRow;
    private ApplicationColor m_cellForeColorOddRow;

    private Background m_selectedCellBackgroundOddRow;
    private ApplicationColor m_selectedCellForeColorOddRow;

    private TextShadow m_cellShadow;
    private TextShadow m_cellShadowOddRow;

    private TextShadow m_selectedCellShadow;
    private TextShadow m_selectedCellShadowOddRow;

    /**
     * The four overlays split the table into frozen and scrollable header and cell areas.
     */
    private Background m_frozenHeaderOverlay;
    private Background m_scrollableHeaderOverlay;

    private Background m_frozenCellsOverlay;
    private Background m_scrollableCellsOverlay;

    public TableStyle(UIApplication app, String name)
    {
        super(app, name);
    }

    public TableStyle(UIApplication app)
    {
        this(app, NAME);
    }

    public ApplicationFont getHeaderFont()
    {
        return m_headerFont;
    }

    public void setHeaderFont(ApplicationFont font)
    {
        m_headerFont = font;
    }

    public ApplicationColor getHeaderForeColor()
    {
        return m_headerForeColor;
    }

    public void setHeaderForeColor(ApplicationColor headerForeColor)
    {
        m_headerForeColor = headerForeColor;
    }

    public TextShadow getHeaderShadow()
    {
        return m_headerShadow;
    }

    public void setHeaderShadow(TextShadow headerShadow)
    {
        m_headerShadow = headerShadow;
    }

    public Background getHeaderBackground()
    {
        return m_headerBackground;
    }

    public void setHeaderBackground(Background background)
    {
        m_headerBackground = background;
    }

    /**
     * Replaces any Background set earlier; whichever of setHeaderBackground and setHeaderBackColor
     * runs last wins.
     */
    public void setHeaderBackColor(ApplicationColor color)
    {
        m_headerBackground = Background.createColorRectangleBackground(color);
    }

    /**
     * The fallback is read on each call. With only the header colour set to X this returns X; if
     * the header colour later becomes Y it returns Y; if both are null it returns null.
     */
    public ApplicationColor getFocusedHeaderForeColor()
    {
        return (m_focusedHeaderForeColor != null) ? m_focusedHeaderForeColor : m_headerForeColor;
    }

    public void setFocusedHeaderForeColor(ApplicationColor focusedHeaderForeColor)
    {
        m_focusedHeaderForeColor = focusedHeaderForeColor;
    }

    /**
     * Same fallback as the fore colour: the plain header shadow is used while no focused shadow is
     * set.
     */
    public TextShadow getFocusedHeaderShadow()
    {
        return (m_focusedHeaderShadow != null) ? m_focusedHeaderShadow : m_headerShadow;
    }

    public void setFocusedHeaderShadow(TextShadow focusedHeaderShadow)
    {
        m_focusedHeaderShadow = focusedHeaderShadow;
    }

    public Background getFocusedHeaderBackground()
    {
        // Falls back to m_headerBackground, which setHeaderBackColor may have built from a colour.
        return (m_focusedHeaderBackground != null) ? m_focusedHeaderBackground : m_headerBackground;
    }

    public void setFocusedHeaderBackground(Background background)
    {
        m_focusedHeaderBackground = background;
    }

    /**
     * Once this is called, getFocusedHeaderBackground stops falling back to the header background.
     */
    public void setFocusedHeaderBackColor(ApplicationColor color)
    {
        m_focusedHeaderBackground = Background.createColorRectangleBackground(color);
    }

    public ApplicationFont getCellFont()
    {
        return m_cellFont;
    }

    public void setCellFont(ApplicationFont cellFont)
    {
        m_cellFont = cellFont;
    }

    /**
     * Independent of the cell font; changing one does not change the other.
     */
    public ApplicationFont getSelectedCellFont()
    {
        return m_selectedCellFont;
    }

    public void setSelectedCellFont(ApplicationFont selectedCellFont)
    {
        m_selectedCellFont = selectedCellFont;
    }

    public Background getCellBackground()
    {
        return m_cellBackground;
    }

    public void setCellBackground(Background cellBackground)
    {
        m_cellBackground = cellBackground;
    }

    public void setCellBackColor(ApplicationColor color)
    {
        m_cellBackground = Background.createColorRectangleBackground(color);
    }

    public ApplicationColor getCellForeColor()
    {
        return m_cellForeColor;
    }

    public void setCellForeColor(ApplicationColor cellForeColor)
    {
        m_cellForeColor = cellForeColor;
    }

    public Background getSelectedCellBackground()
    {
        return m_selectedCellBackground;
    }

    public void setSelectedCellBackground(Background selectedCellBackground)
    {
        m_selectedCellBackground = selectedCellBackground;
    }

    public void setSelectedCellBackColor(ApplicationColor color)
    {
        m_selectedCellBackground = Background.createColorRectangleBackground(color);
    }

    public ApplicationColor getSelectedCellForeColor()
    {
        return m_selectedCellForeColor;
    }

    public void setSelectedCellForeColor(ApplicationColor selectedCellForeColor)
    {
        m_selectedCellForeColor = selectedCellForeColor;
    }

    /**
     * No fallback to getCellBackground: returns null until an odd-row background is set.
     */
    public Background getCellBackgroundOddRow()
    {
        return m_cellBackgroundOddRow;
    }

    public void setCellBackgroundOddRow(Background cellBackgroundOddRow)
    {
        m_cellBackgroundOddRow = cellBackgroundOddRow;
    }

    public void setCellBackColorOddRow(ApplicationColor color)
    {
        m_cellBackgroundOddRow = Background.createColorRectangleBackground(color);
    }

    public ApplicationColor getCellForeColorOddRow()
    {
        return m_cellForeColorOddRow;
    }

    public void setCellForeColorOddRow(ApplicationColor cellForeColorOddRow)
    {
        m_cellForeColorOddRow = cellForeColorOddRow;
    }

    public Background getSelectedCellBackgroundOddRow()
    {
        return m_selectedCellBackgroundOddRow;
    }

    public void setSelectedCellBackgroundOddRow(Background selectedCellBackgroundOddRow)
    {
        m_selectedCellBackgroundOddRow = selectedCellBackgroundOddRow;
    }

    public void setSelectedCellBackColorOddRow(ApplicationColor color)
    {
        m_selectedCellBackgroundOddRow = Background.createColorRectangleBackground(color);
    }

    public ApplicationColor getSelectedCellForeColorOddRow()
    {
        return m_selectedCellForeColorOddRow;
    }

    public void setSelectedCellForeColorOddRow(ApplicationColor selectedCellForeColorOddRow)
    {
        m_selectedCellForeColorOddRow = selectedCellForeColorOddRow;
    }

    public TextShadow getCellShadow()
    {
        return m_cellShadow;
    }

    public void setCellShadow(TextShadow cellShadow)
    {
        m_cellShadow = cellShadow;
    }

    public TextShadow getCellShadowOddRow()
    {
        return m_cellShadowOddRow;
    }

    public void setCellShadowOddRow(TextShadow cellShadowOddRow)
    {
        m_cellShadowOddRow = cellShadowOddRow;
    }

    public TextShadow getSelectedCellShadow()
    {
        return m_selectedCellShadow;
    }

    public void setSelectedCellShadow(TextShadow selectedCellShadow)
    {
        m_selectedCellShadow = selectedCellShadow;
    }

    public TextShadow getSelectedCellShadowOddRow()
    {
        return m_selectedCellShadowOddRow;
    }

    public void setSelectedCellShadowOddRow(TextShadow selectedCellShadowOddRow)
    {
        m_selectedCellShadowOddRow = selectedCellShadowOddRow;
    }

    public Background getFrozenHeaderOverlay()
    {
        return m_frozenHeaderOverlay;
    }

    public void setFrozenHeaderOverlay(Background frozenHeaderOverlay)
    {
        m_frozenHeaderOverlay = frozenHeaderOverlay;
    }

    public Background getScrollableHeaderOverlay()
    {
        return m_scrollableHeaderOverlay;
    }

    public void setScrollableHeaderOverlay(Background scrollableHeaderOverlay)
    {
        m_scrollableHeaderOverlay = scrollableHeaderOverlay;
    }

    public Background getFrozenCellsOverlay()
    {
        return m_frozenCellsOverlay;
    }

    public void setFrozenCellsOverlay(Background frozenCellsOverlay)
    {
        m_frozenCellsOverlay = frozenCellsOverlay;
    }

    public Background getScrollableCellsOverlay()
    {
        return m_scrollableCellsOverlay;
    }

    public void setScrollableCellsOverlay(Background scrollableCellsOverlay)
    {
        m_scrollableCellsOverlay = scrollableCellsOverlay;
    }

    protected VisualStyle getNativeStyle()
    {
        ContainerStyle style = loadNativeStyle();
        // Null when no native container style is loaded.
        return (style == null) ? null : style.Table;
    }
}
