/*
 * Draws a horizontal gauge where values from -1 to 1 extend a bar left or right of the control's
 * centre. An optional second value splits the content area into a top bar for the first value and
 * a bottom bar for the second, with a divider line. Value and text setters store state and request
 * a refresh; paintInRect maps values to pixel offsets with val2Pix and draws background, bars,
 * border, marks, value lines and label in that order. Visual styles fill in backgrounds and mark
 * color only where code has not set them.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.styles.BarGaugeStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.platform.Platform;

public class BarGaugeControl extends CanvasControl
{

    /**
     * Shared defaults for every instance; applyBarGaugeStyle compares against them by identity to
     * tell whether a bar background was set explicitly.
     */
    private static Background s_bgFirst;
    private static Background s_bgSecond;
    
    LightweightBarGaugeControl m_painter = null;
    
 
    private float m_value = 0f;
    /**
     * -3 means the second value is hidden; paintInRect draws it only when it is at least -2.
     */
    private float m_value2 = -3f;

    private Background m_bgFirst = s_bgFirst;
    private Background m_bgSecond = s_bgSecond;
    
    private ArrayImpl m_marks;
    
    /**
     * Color for the border, divider and value lines; null suppresses all three.
     */
    private ApplicationColor m_clrValue = ApplicationColors.DarkGray;
    /**
     * Marks are drawn only once this is set or styled.
     */
    private ApplicationColor m_clrMark; 
    
    private String m_text;
    /**
     * Inset of the bar area from the top and bottom edges; height minus twice this value is the
     * content height.
     */
    private int m_horzMargin = 0;



    static
    {
        s_bgFirst = Background.createColorRectangleBackground(ApplicationColors.DarkGray);
        s_bgSecond = Background.createColorRectangleBackground(ApplicationColors.LightGray);
    }

    public BarGaugeControl(UIApplication appl, String name)
    {
        super(appl, name, true);

        m_marks = new ArrayImpl();
        
        addMark(-1f);
        addMark(0f);
        addMark(1f);
        
    }

    public final void setHorzMargin(int val) {
        m_horzMargin = val;
    }

    public final void setMarksColor(ApplicationColor val) {
        m_clrMark = val;
    }

    public final void setInnerBorderColor(ApplicationColor val) {
        m_clrValue = val;
    }

    public void addMark(float f) {
        m_marks.add(Platform.createFloat(f));
    }

    public void clearAllMarks() {
        m_marks.clear();
    }

    public void setFirstBarBackground(Background val)
    {
        m_bgFirst = val;
    }

    public void setSecondBarBackground(Background val)
    {
        m_bgSecond = val;
    }

    public final void setLabelFont(ApplicationFont val)
    {
        setFont(val);
    }

    public final void setLabelForeColor(ApplicationColor val)
    {
        setForeColor(val);
    }

    public void setValue(float v)
    {
        m_value = v;
        // Out-of-range values snap to the nearer end, so 1.7 becomes 1 and -4 becomes -1.
        if(m_value > 1.0f || m_value < -1.0f) {
            m_value = m_value > 0 ? 1.0f : -1.0f;
        }
        refresh();
    }
    
    public void setSecondValue(float v)
    {
        m_value2 = v;
        if(m_value2 > 1.0f || m_value2 < -1.0f) {
            m_value2 = m_value2 > 0 ? 1.0f : -1.0f;
        }
        refresh();
    }

    /**
     * Restores the hidden marker without requesting a refresh.
     */
    public void hideSecondValue() {
        m_value2 = -3f;
    }
    
    public void setText(String text)
    {
        m_text = text;
        refresh();
    }

    @Override
    protected void setModelValueFromControl(int idx)
    {
    }

    /**
     * Scales a value by the room on its side of the centre, truncating toward zero: with 49 pixels
     * right and 50 left, 0.5 gives 24 and -0.5 gives -25.
     */
    private int val2Pix(float v, int maxPositive, int maxNegative) {
        return (v >= 0) ? (int)(maxPositive* v) : (int)(maxNegative* v);
    }
    
    public void paintInRect(int x, int y, int width, int height, IGraphics g)
    {
        int width2 = 0;
        int maxPositive = 0;
        int maxNegative = 0;
        int centerX = 0;
        
        // The condition is constant, so the centred layout is used: for width 100 the centre is x
        // + 50 with 50 pixels left and 49 right; for width 101 both sides get 50.
        if (0 == 0)
        {
            width2 = width / 2;
            maxNegative = width2;
            maxPositive = (width % 2 - 1) + width2;
            
            centerX = x + width2;
        }
        else
        {
            width2 = width;
            maxPositive = 0;
            centerX = x;
        }

        int offsetX = 0;
        
        if (0 != 0)
        {
            offsetX = (int)(width * m_value);
        }
        else
        {
            offsetX = val2Pix(m_value, maxPositive, maxNegative); 
        }

        // Sentinel for no second bar; later checks test it against -1000000.
        int offsetX2 = -10000000;
        if (m_value2 >= -2f) {
            if (0 != 0)
            {
                offsetX2 = (int)(width * m_value2);
            }
            else
            {
                offsetX2 = val2Pix(m_value2, maxPositive, maxNegative); 
            }
        } 

        
        // A disabled gauge paints only its background, preferring the disabled one, and skips
        // bars, border and marks; the label is still drawn.
        if (!super.isEnabled())
        {
            Background b = (m_disabledBackground != null) ? m_disabledBackground : m_background;
            if(b != null) {
                b.paint(g, x, y, width, height);
            }
        }
        else
        {
            if (m_background != null)
            {
                m_background.paint(g, x, y, width, height);
            }
            
            int hcontent = (height - m_horzMargin * 2);
            // For height 20 and margin 2 the content is 16, the first bar covers y+2 to y+10 and
            // the second starts at the vertical middle, y+10, down to y+18.
            if(offsetX2 > -1000000) { 
                int hcontent2 = hcontent / 2; 
                int h2 = height / 2; 
                // Bars grow from the centre; a negative offset moves the start left so the width
                // passed stays positive.
                if (offsetX > 0)
                {
                    m_bgFirst.paint(g, centerX, y + m_horzMargin, offsetX, hcontent2);
                }
                else if (offsetX < 0)
                {
                    m_bgFirst.paint(g, centerX + offsetX, y + m_horzMargin, -offsetX, hcontent2);
                }
                
                // On an odd content height the second bar takes the extra pixel: height 21, margin
                // 2 gives content 17, so bars of 8 and 9.
                if(hcontent % 2 > 0) { 
                    hcontent2++;
                }
                
                if (offsetX2 > 0)
                {
                    m_bgSecond.paint(g, centerX, y + h2, offsetX2, hcontent2);
                }
                else if (offsetX2 < 0)
                {
                    m_bgSecond.paint(g, centerX + offsetX2, y + h2, -offsetX2, hcontent2);
                }
            } else { 
                if (offsetX > 0)
                {
                    m_bgFirst.paint(g, centerX, y + m_horzMargin, offsetX, hcontent);
                }
                else if (offsetX < 0)
                {
                    m_bgFirst.paint(g, centerX + offsetX, y + m_horzMargin, -offsetX, hcontent);
                }
                
            }
            
            
            // From here width and height are inclusive edge offsets for outlines, so a 100-pixel
            // width ends the border at x + 99; the label position uses this reduced height too.
            width--; 
            height--; 

            //border and marks
            if (m_clrValue != null)
            {
                g.setColor(m_clrValue);
                                
                // The border encloses only the content band.
                g.drawRect(x, y + m_horzMargin, width, hcontent - 1); 
                
                if(offsetX2 > -1000000) { 
                    // Uses the reduced height, so for height 20 the divider sits at y + 9 while
                    // the second bar starts at y + 10.
                    int h2 = height / 2 + y; 
                    g.drawLine(x, h2, x + width, h2); 
                }
            }                  

            if (m_clrMark != null)
            {
                g.setColor(m_clrMark);

                for (int q = 0, mark = m_marks.size(); q < mark; q++)
                    
                {
                    IFloat f = (IFloat)m_marks.getElement(q);
                    float val;
                    
                    if (0 != 0)
                    {
                        val = x + f.floatValue() * width;
                    }
                    else
                    {
                        // Marks use the bars' centre-relative mapping: with width 100, -1 lands at
                        // x, 0 at x + 50 and 1 at x + 99.
                        val = centerX + val2Pix(f.floatValue(), maxPositive, maxNegative);
                    }                    
                    
                    // Marks outside the reduced width, such as a value of 2 from addMark, which is
                    // not clamped, are not drawn.
                    if(val >= x && val <= x + width) { 
                        g.drawLine(val, y, val, y + height);
                    }
                    
                }
            }
            
            if (m_clrValue != null)
            {
                g.setColor(m_clrValue);
                if(offsetX2 > -1000000) { 
                    int h2 = height / 2 + y; 
                    // The first value line runs from the top of the content to the middle, the
                    // second from the bottom margin up to the middle.
                    g.drawLine(centerX + offsetX, y + m_horzMargin, centerX + offsetX, h2);
                    g.drawLine(centerX + offsetX2, y + height - m_horzMargin, centerX + offsetX2, h2);
                } else {
                    g.drawLine(centerX + offsetX, y + m_horzMargin, centerX + offsetX, y + hcontent + m_horzMargin);
                }
            }
        }
        
        if ((m_text != null) && (m_text.length() > 0))
        {
            ApplicationFont font = getFont();
            
            if (font != null)
            {
                g.setFont(font);
            }
            int h = (int)g.getFontHeight();
            
            // The label is shortened by ReduceString against a limit of the first bar's offset
            // minus half a font height.
            String line = RichTableCanvasControl.ReduceString(g, (int)g.getStringWidth(m_text), m_text, 
                                                              (offsetX - h/2));
            
            int textW = (int)g.getStringWidth(line);
            int textY = y + (height-h)/2;
            int textX  = x + h/4;
            
            ApplicationColor fontColor = null;
            
            // The disabled fore color is tried first; if neither color is set, no text is drawn.
            if (!super.isEnabled())
            {
                fontColor = super.getDisabledForeColor();
            }
            
            if (fontColor == null)
            {
                fontColor = getForeColor();
            }
            
            if (fontColor != null)
            {
                g.setColor(fontColor);
                
                g.drawString(line, textX, textY);
            }

        }
    }

    @Override
    public Dimension getPreferredDimensionsWithoutBorder(IFontMetrics fm)
    {
        ApplicationFont font = getFont();
                
        if (font != null)
        {
            fm.setFont(font);
        }

        int h = (int)fm.getFontHeight();
        
        // Reserves one font line, doubled when there is label text; the width is always a third of
        // the screen width.
        if ((m_text != null) && (m_text.length() > 0))
        {
            h *= 2;
        }
        
        return new Dimension(ApplicationDevice.getScreenWidth() / 3, h);
    }

    @Override
    public void setVisualStyle(VisualStyleHider ref)
    {
        super.setVisualStyle(ref);
        
    	BarGaugeStyle style = null;
	    VisualStyle vs = ref.getStyle();
	    if(vs instanceof ContainerStyle) {
	    	applyFont(((ContainerStyle)vs).getFont());
	    	style = ((ContainerStyle)vs).BarGauge;
	    } else if(vs instanceof BarGaugeStyle) {
	    	style = (BarGaugeStyle)vs;
	    }
	    applyControlStyle(style);
	    applyBarGaugeStyle(style);
    }

    private void applyBarGaugeStyle(BarGaugeStyle style)
    {
        if (style == null)
        {
            return;
        }
        
        // Only values still at their defaults are replaced, so a background or mark color set
        // explicitly survives restyling.
        if ((m_bgFirst == s_bgFirst) && (style.getFirstBarBackground() != null))
        {
            setFirstBarBackground(style.getFirstBarBackground());
        }

        if ((m_bgSecond == s_bgSecond) && (style.getSecondBarBackground() != null))
        {
            setSecondBarBackground(style.getSecondBarBackground());
        }

        if ((m_clrMark == null) && (style.getMarksColor() != null))
        {
            setMarksColor(style.getMarksColor());
        }
    }
    
    @Override
    public void paint(int width, int height, IGraphics g)
    {
        paintInRect(0, 0, width, height, g);        
    }

    /**
     * Either background may be null, which skips that fill.
     */
    private Background m_background;
    private Background m_disabledBackground;

    public void setBackground(Background value)
    {
        m_background = value;                
    }
    
    public void setDisabledBackground(Background value)
    {
        m_disabledBackground = value;                
    }

}
