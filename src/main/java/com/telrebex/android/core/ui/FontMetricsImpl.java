package com.telrebex.android.core.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;

public class FontMetricsImpl implements IFontMetrics
{
	/**
	 * the current font
	 */
	protected ApplicationFont m_font;
	
	/**
	 * a text object used to get the text height and line height
	 */
	protected TextPaint m_textPaint = new TextPaint();
	
	/**
	 * Constructor
	 */
	public FontMetricsImpl()
	{		
		m_textPaint.setAntiAlias(true);
	}
	
	/**
	 *  @brief Get the font
	 * 
	 * @return font object
	 */
	public ApplicationFont getFont()
	{
		return m_font;
	}

	/**
	 *  @brief Get the font height
	 *  
	 *  @note Here we get the total height of ascent+descent
	 * 
	 * @return font height
	 */
	public float getFontHeight()
	{
	    return Math.abs(m_textPaint.ascent()) + m_textPaint.descent();
	}
	
	/**
	 * @brief Get the width of a string if it were to be rendered in this graphics context
	 * 
	 * @param szToRender string to measure
	 * @return width with current font settings
	 */
	public float getStringWidth(String szToRender)
	{
		return m_textPaint.measureText(szToRender);
	}
	
	/**
	 * @brief Get the height of a string of text if it were to be rendered in this graphics context, with a constraint on the width of the text rendering
	 * 
	 * @param szToRender string to measure
	 * @param maxWidthF maximum width
	 * @return wrapped text height
	 */
	public float getWrappedTextHeight(String szToRender, float maxWidthF)
	{
		int maxWidth = (int)maxWidthF;
		// Setup a new static layout with the passed in string
		StaticLayout staticLayout = null;
		float fRetHeight = 0;
		if (szToRender != null)
		{
			staticLayout = new StaticLayout(szToRender, m_textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, (float)1.0, (float)0.0, false);
			fRetHeight = (float)staticLayout.getLineTop(staticLayout.getLineCount());
		}
		// Return the full height
		return fRetHeight;
	}
	
	/**
	 * Set the Font
	 * 
	 * @param oFont the font to use
	 */
	public void setFont(ApplicationFont oFont)
	{
		m_font = oFont;
		m_textPaint = FontProvider.getPaintForFont(m_font);		
	}
	
	/**
	 * Set the text paint
	 * 
	 * @param textPaint the new text paint
	 */	public void setTextPaint(TextPaint textPaint)
	{
		m_textPaint = textPaint;
	}
	
	/**
	 * Get the text paint
	 * 
	 * @return the text paint
	 */	public TextPaint getTextPaint()
	{
		return m_textPaint;
	}
}
