/*
 * Carries one ticker item's style, text, image, colour, font, text shadow and last-item flag from
 * producer to renderer. Fields are set and read independently, and nothing ties the style to the
 * text or image actually present.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * Convenience class to group various ticker item fields into
 * a single class that can be passed around.
 */
public class TickerItemInfo
{
    /**
     * Style values for m_style; setStyle stores any int without checking it against these.
     */
    public static final int TEXT = 0;
    public static final int IMAGE = 1;
    public static final int IMAGE_AND_TEXT = 2;
    public static final int TEXT_AND_IMAGE = 3;

    protected int m_style;
    protected String m_text;
    protected IImage m_image;
    protected ApplicationColor m_color;
    protected ApplicationFont m_font;
    protected boolean m_isLast;
    protected TextShadow m_textShadow;

    public void setStyle(int style)
    {
        m_style = style;
    }
    public int getStyle()
    {
        return m_style;
    }
    public void setText(String text)
    {
        m_text = text;
    }
    public void setText(StringResource text)
    {
        // The resource is resolved to a string at once, so later changes to it are not seen.
        setText(text.getString());
    }
    public String getText()
    {
        return m_text;
    }
    public void setImage(IImage image)
    {
        m_image = image;
    }
    public void setImage(ImageReference imageRes)
    {
        // The image is taken from the reference at call time.
        setImage(imageRes.getImage());
    }
    public IImage getImage()
    {
        return m_image;
    }
    public void setColor(ApplicationColor color)
    {
        m_color = color;
    }
    public ApplicationColor getColor()
    {
        return m_color;
    }
    public void setFont(ApplicationFont font)
    {
        m_font = font;
    }
    public ApplicationFont getFont()
    {
        // Builds a new ApplicationFont from the stored one on every call, so changing the result
        // does not change m_font.
        return new ApplicationFont(m_font);
    }
    public void setIsLast(boolean b)
    {
        // Marks the final item of the ticker; false until set.
        m_isLast = b;
    }
    public boolean isLast()
    {
        return m_isLast;
    }
    
    public TextShadow getTextShadow()
    {
        return m_textShadow;
    }

    public void setTextShadow(TextShadow textShadow)
    {
        m_textShadow = textShadow;
    }
}
