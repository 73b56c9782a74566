/*
 * Stores the settings of a wait indicator shown during a long operation: text, colours, text
 * shadow, background, animated images, font, size, alignment and whether it blocks. Apart from
 * merging fonts and wrapping a back colour into a background, every member only stores or returns
 * a field.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.AnimatedImageList;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * A wait cursor that can appear while running a lengthy operation.
 */
public final class WaitCursor {

    /**
     * The vertical and horizontal constants share their numbers: LEFT equals TOP, RIGHT equals
     * BOTTOM, and CENTER serves both axes.
     */
    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;

    public static final int LEFT = 0;
    public static final int RIGHT = 2;

    private String m_text;
    private ApplicationColor m_foreColor;
    private TextShadow m_textShadow;
    private Background m_background;
    private AnimatedImageList m_imageList;
    private ApplicationFont m_font;
    /**
     * A type and its size are always set together through setHeight or setWidth.
     */
    private int m_heightType = 0;
    private int m_height;
    private int m_widthType = 0;
    private int m_width;
    /**
     * Both alignments start at CENTER until set.
     */
    private int m_hAlignment = CENTER;
    private int m_vAlignment = CENTER;
    private boolean m_isBlocking;

    public WaitCursor() {
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }

    public void setText(StringResource resource) {
        // The resource string is read once, at the time of the call, and stored as plain text.
        setText(resource.getString());
    }

    public void setForeColor(ApplicationColor color) {
        m_foreColor = color;
    }

    public ApplicationColor getForeColor() {
        return m_foreColor;
    }

    public TextShadow getTextShadow() {
        return m_textShadow;
    }

    public void setTextShadow(TextShadow shadow) {
        m_textShadow = shadow;
    }

    public void setBackground(Background background) {
        m_background = background;
    }

    public Background getBackground() {
        return m_background;
    }

    public void setBackColor(ApplicationColor color) {
        // Any background set earlier is replaced by a colour-rectangle background.
        setBackground(Background.createColorRectangleBackground(color));
    }

    public AnimatedImageList getImageList() {
        return m_imageList;
    }

    public void setImageList(AnimatedImageList images) {
        m_imageList = images;
    }

    public void setFont(ApplicationFont font) {
        // The new font is merged with the current one through FontSupport.apply; a null result
        // leaves the current font in place.
        ApplicationFont newFont = FontSupport.apply(font, m_font, true);
        if (newFont != null) {
            m_font = newFont;
        }
    }

    public ApplicationFont getFont() {
        // Returns a new ApplicationFont built from the stored one rather than the stored instance
        // itself.
        return new ApplicationFont(m_font);
    }

    public void setHeight(int heightType, int height) {
        m_heightType = heightType;
        m_height = height;
    }

    public int getHeightType() {
        return m_heightType;
    }

    public int getHeight() {
        return m_height;
    }

    public void setWidth(int widthType, int width) {
        m_widthType = widthType;
        m_width = width;
    }

    public int getWidthType() {
        return m_widthType;
    }

    public int getWidth() {
        return m_width;
    }

    public void setHorizontalAlignment(int alignment) {
        m_hAlignment = alignment;
    }

    public int getHorizontalAlignment() {
        return m_hAlignment;
    }

    public void setVerticalAlignment(int alignment) {
        m_vAlignment = alignment;
    }

    public int getVerticalAlignment() {
        return m_vAlignment;
    }

    public void setBlocking(boolean isBlocking) {
        m_isBlocking = isBlocking;
    }

    public boolean isBlocking() {
        return m_isBlocking;
    }
}
