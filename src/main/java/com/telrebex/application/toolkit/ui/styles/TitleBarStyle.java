/*
 * Holds a title bar's look in its own fields: title and image alignment, font, fore colour,
 * background and text shadow. The superclass gets a null element. setFont combines the new font
 * with the current one through FontSupport.apply, and getFont hands out a copy. getNativeStyle
 * picks the TitleBar entry of the loaded ContainerStyle.
 */
package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.FontSupport;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;

public final class TitleBarStyle extends VisualStyle
{
    public static final String NAME = "TitleBarStyle";
    
    /**
     * Alignment codes shared by title and image; the setters do not check that a value is one of
     * these three.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * Defaults put the title at LEFT (0) and the image at RIGHT (2).
     */
    private int m_titleAlignment = LEFT;
    private int m_imageAlignment = RIGHT;

    private ApplicationFont m_font;
    private ApplicationColor m_foreColor;
    private Background m_background;
    /**
     * Protected, unlike the other fields.
     */
    protected TextShadow m_textShadow;

    public TitleBarStyle(UIApplication app)
    {
        this(app, NAME);
    }

    public TitleBarStyle(UIApplication app, String name)
    {
        // Passes no VisualElement, so font, colours and background live only in this class's
        // fields.
        super(app, name, null);
    }

    public void setForeColor(ApplicationColor foreColor)
    {
        m_foreColor = foreColor;
    }

    public ApplicationColor getForeColor()
    {
        return m_foreColor;
    }

    public void setBackground(Background background)
    {
        m_background = background;
    }

    public Background getBackground()
    {
        return m_background;
    }

    /**
     * Goes through setBackground, so both entry points store into m_background.
     */
    public void setBackColor(ApplicationColor backColor)
    {
        setBackground(Background.createColorRectangleBackground(backColor));
    }

    /*
     * Sets the {@code ApplicationFont} of this title bar style.
     * 
     * @param font The {@code ApplicationFont} to apply to this title bar style.
     */
    public void setFont(ApplicationFont font)
    {
        // A null result from FontSupport.apply keeps the current m_font instead of clearing it.
        final ApplicationFont applicationFont = FontSupport.apply(font, m_font, true);

        if (applicationFont != null)
        {
            m_font = applicationFont;
        }
    }

    /**
     * Returns a copy of the {@code ApplicationFont} of this title bar style.
     * 
     * @return A copy of the {@code ApplicationFont} of this title bar style.
     */
    public ApplicationFont getFont()
    {
        // A copy, so changes by the caller do not alter this style's font.
        return new ApplicationFont(m_font);
    }

    public void setTitleAlignment(int m_titleAlignment)
    {
        // The parameter shadows the field, so "this." is needed; without it the parameter would be
        // assigned to itself and the field would not change.
        this.m_titleAlignment = m_titleAlignment;
    }

    public int getTitleAlignment()
    {
        return m_titleAlignment;
    }

    public void setImageAlignment(int imageAlignment)
    {
        m_imageAlignment = imageAlignment;
    }

    public int getImageAlignment()
    {
        return m_imageAlignment;
    }

    public TextShadow getTextShadow()
    {
        return m_textShadow;
    }

    public void setTextShadow(TextShadow textShadow)
    {
        m_textShadow = textShadow;
    }

    protected VisualStyle getNativeStyle()
    {
        ContainerStyle style = loadNativeStyle();
        // Null when no native container style is loaded.
        return (style == null) ? null : style.TitleBar;
    }
}
