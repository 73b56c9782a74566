/*
 * Draws a Stamp element's text and image into a given rectangle and computes the preferred size of
 * that content. Style values (background, colors, font, shadow, image, text) live in the Stamp and
 * are indexed by state: 0 normal, 1 focused, 2 selected and Stamp.INVALID (4). Alignment and
 * drawing mode come from the Stamp's display options unless an option is still at its default, in
 * which case the widget's own fields apply, and setFill and setAnchor update those fields. draw
 * picks the state's styles, paints the background and fill, then calls drawText and drawImage, and
 * calculatePrefSize measures the same text and image with the same spacing.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.utils.ApplicationMath;
import com.telrebex.application.toolkit.bl.utils.Spacing;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.HorizontalAlignmentType;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.VerticalAlignmentType;
import com.telrebex.application.toolkit.ui.control.RichTableCanvasControl;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.ILightweightControl;
import com.telrebex.clientvdsc.application.strings.StringResource;

public class StampWidget extends LayoutWidget implements ILightweightControl
{
	/**
	 * Fallback layout values, used only while the element's matching option reports its default;
	 * text and image start horizontally at 0 and vertically at 1, and the mode starts as right
	 * truncation.
	 */
	private int m_drawingMode = Stamp.DRAWING_MODE_RIGHT_TRUNCATION;
	private int m_textHorizontalAlignment = 0;
	private int m_textVerticalAlignment = 1;
	private int m_imageHorizontalAlignment = 0;
	private int m_imageVerticalAlignment = 1;

	/**
	 * Never null after construction, because setElement substitutes a new Stamp for null; destroy
	 * clears it.
	 */
	protected Stamp m_visualElement;

	public StampWidget()
	{
		this(null);
	}

	public StampWidget(Stamp p_alertStamp)
	{
		super(0, 0);
		setElement(p_alertStamp);
	}

	public void setElement(Stamp p_alertStamp)
	{
		// Setting m_needsLayout makes the next layout pass re-measure for the new element.
		m_visualElement = p_alertStamp != null ? p_alertStamp : new Stamp();
		m_needsLayout = true;
	}

	public void setDefaults(Stamp p_alert)
	{
		// Copies defaults from p_alert into the current element, including its display options
		// when p_alert is a Stamp.
		m_visualElement.setup(p_alert);
		m_needsLayout = true;
	}

	public void setBackground(Background background)
	{
		m_visualElement.setBackground(0, background);
	}

	public void setFocusedBackground(Background background)
	{
		m_visualElement.setBackground(1, background);
	}

	public void setDisabledBackground(Background background)
	{
		m_visualElement.setBackground(Stamp.INVALID, background);
	}

	public boolean setFocus()
	{
		// The widget never takes focus, so the focused state in draw comes only from the isActive
		// argument a caller passes.
		return false;
	}

	public boolean hasFocus()
	{
		return false;
	}

	public void setEnabled(boolean enabled)
	{
	}

	@Override
	public void setFont(ApplicationFont p_font)
	{
		m_visualElement.setFont(p_font);
	}

	@Override
	public void setForeColor(ApplicationColor p_foreColor)
	{
		m_visualElement.setForeColor(0, p_foreColor);
	}

	@Override
	public void setFocusedForeColor(ApplicationColor p_focusedForeColor)
	{
		m_visualElement.setForeColor(1, p_focusedForeColor);
	}

	@Override
	public void setDisabledForeColor(ApplicationColor p_disabledForeColor)
	{
		m_visualElement.setForeColor(Stamp.INVALID, p_disabledForeColor);
	}

	/**
	 * Returns the element's single font whatever the flag is, so every state draws with the same
	 * font.
	 */
	ApplicationFont getFont(boolean isFocused)
	{
		return m_visualElement.getFont();
	}

	public String getText()
	{
		return m_visualElement.getText();
	}

	public void setImage(int state, IImage image)
	{
		m_visualElement.setImage(state, image);
	}

	public void setImage(int state, ImageReference imageReference)
	{
		m_visualElement.setImage(state, imageReference);
	}

	public void setText(StringResource stringResource)
	{
		m_visualElement.setText(stringResource);
	}

	public void setText(String text)
	{
		m_visualElement.setText(text);
	}

	public IImage getImage(boolean isFocused)
	{
		return m_visualElement.getImage(isFocused ? 1 : 0);
	}

	public TextShadow getTextShadow(boolean focused)
	{
		return m_visualElement.getTextShadow(focused ? 1 : 0);
	}

	public Background getBackground(boolean isValid, boolean isFocused)
	{
		// Maps the flags to a state index: focused and valid gives 1, focused and invalid gives 4,
		// and unfocused gives 0 even when invalid; getForeColor and getBackColor below use the
		// same mapping.
		return m_visualElement.getBackground(isFocused ? isValid ? 1 : 4 : 0);
	}

	ApplicationColor getForeColor(boolean isValid, boolean isFocused)
	{
		return m_visualElement.getForeColor(isFocused ? isValid ? 1 : 4 : 0);
	}

	ApplicationColor getBackColor(boolean isValid, boolean isFocused)
	{
		return m_visualElement.getBackColor(isFocused ? isValid ? 1 : 4 : 0);
	}

	public void setVisible(boolean visible)
	{
	}

	public Spacing getSpacing()
	{
		return m_visualElement.getSpacing();
	}

	public void setFill(int p_fillType)
	{
		super.setFill(p_fillType);
		// Keeps the drawing mode in step with the fill type, but getDrawingMode only uses it while
		// the element's drawing mode is default.
		m_drawingMode = fillToMode(p_fillType);
	}

	public void setAnchor(int p_anchorType)
	{
		super.setAnchor(p_anchorType);
		// One anchor drives both text and image horizontal alignment.
		m_textHorizontalAlignment = anchorToHorizontalAlignment(p_anchorType);
		m_imageHorizontalAlignment = anchorToHorizontalAlignment(p_anchorType);
	}

	public int getDrawingMode()
	{
		// An explicit drawing mode on the element wins; setDrawingMode below therefore has a
		// visible effect only while the element's mode is default, and the alignment getters and
		// setters that follow work the same way.
		return m_visualElement.getOptions().isDefaultDrawingMode() ? m_drawingMode : m_visualElement.getDrawingMode();
	}

	public void setDrawingMode(int mode)
	{
		m_drawingMode = mode;
	}

	public int getHorizontalTextAlignment()
	{
		return m_visualElement.getOptions().isDefaultHorizontalTextAlignment() ? m_textHorizontalAlignment : m_visualElement.getHorizontalTextAlignment();
	}

	public void setHorizontalTextAlignment(int horizontalAlignment)
	{
		m_textHorizontalAlignment = horizontalAlignment;
	}

	public int getVerticalTextAlignment()
	{
		return m_visualElement.getOptions().isDefaultVerticalTextAlignment() ? m_textVerticalAlignment : m_visualElement.getVerticalTextAlignment();
	}

	public void setVerticalTextAlignment(int verticalAlignment)
	{
		m_textVerticalAlignment = verticalAlignment;
	}

	public int getHorizontalImageAlignment()
	{
		return m_visualElement.getOptions().isDefaultHorizontalImageAlignment() ? m_imageHorizontalAlignment : m_visualElement.getHorizontalImageAlignment();
	}

	public void setImageAlignment(int horizontalAlignment)
	{
		m_imageHorizontalAlignment = horizontalAlignment;
	}

	public int getVerticalImageAlignment()
	{
		return m_visualElement.getOptions().isDefaultVerticalImageAlignment() ? m_imageVerticalAlignment : m_visualElement.getVerticalImageAlignment();
	}

	public void setVerticalImageAlignment(int verticalAlignment)
	{
		m_imageVerticalAlignment = verticalAlignment;
	}

	protected void drawImage(IGraphics graphics, int x, int y, int width, int height, IImage image, boolean isHighlighted)
	{
		if (image != null)
		{
			Spacing spacing = getSpacing();
			float leftSpacing = spacing.getLeft();
			float rightSpacing = spacing.getRight();
			int alignment = getHorizontalImageAlignment();

			float xImage = 0;
			// Horizontal alignment 0 is left plus left spacing, 1 centers in the full width
			// ignoring spacing, 2 is right minus right spacing, and any other value behaves like
			// 0; with x 10, width 100, image 20 and right spacing 5, alignment 2 gives 100 - 5 -
			// 20 + 10 = 85.
			if (alignment == 0)
			{
				xImage = x + leftSpacing;
			}
			else if (alignment == 1)
			{
				xImage = (width - image.getWidth()) / 2 + x;
			}
			else if (alignment == 2)
			{
				xImage = width - rightSpacing - image.getWidth() + x;
			}
			else // Default
			{
				xImage = leftSpacing + x;
			}

			float topSpacing = spacing.getTop();
			float bottomSpacing = spacing.getBottom();
			alignment = getVerticalImageAlignment();

			float yImage = 0;
			// Vertical placement follows the same rules: with height 40 and image 16, alignment 1
			// gives 12 + y.
			if (alignment == 0)
			{
				yImage = topSpacing + y;
			}
			else if (alignment == 1)
			{
				yImage = (height - image.getHeight()) / 2 + y;
			}
			else if (alignment == 2)
			{
				yImage = height - bottomSpacing - image.getHeight() + y;
			}
			else // Default
			{
				yImage = y + topSpacing;
			}

			// The image is drawn at its own size and is not clipped or scaled to the rectangle.
			graphics.drawImage(image, xImage, yImage, image.getWidth(), image.getHeight(), false, false);
		}
	}

	protected void drawText(IGraphics graphics, int xText, int yText, int width, int height,
			ApplicationColor applicationColor, ApplicationFont font, String text, boolean isHighlighted, boolean focused)
	{
		if (text != null && text.length() > 0)
		{
			// Only advanced graphics honor spacing, alignment, drawing mode and shadow; the plain
			// path below ignores them.
			if (graphics instanceof IAdvancedGraphics)
			{
				ApplicationFont backupFont = graphics.getFont();

				// Set Font
				if (font != null)
				{
					graphics.setFont(font);
				}

				int drawingTextMode = getDrawingMode();
				// Without font metrics the text height is taken as the whole height, so centering
				// yields an offset of 0.
				float stringHeight = height;
				IFontMetrics fontMetrics = getMetrics();
				if (fontMetrics != null)
				{
					ApplicationFont fontForMetric = getFont(isValid());
					if (fontForMetric != null)
					{
						fontMetrics.setFont(fontForMetric);
					}

					// Mode 4 measures the text wrapped to the available width
					stringHeight = drawingTextMode == 4 ? fontMetrics.getWrappedTextHeight(text, width) : fontMetrics.getFontHeight();
				}

				Spacing spacing = getSpacing();
				float leftSpacing = spacing.getLeft();
				float rightSpacing = spacing.getRight();
				float topSpacing = spacing.getTop();
				float bottomSpacing = spacing.getBottom();

				int alignment = getVerticalTextAlignment();

				// Vertical alignment values other than 0, 1 and 2 keep the top spacing offset.
				float yText2 = topSpacing;

				if (alignment == 0)
				{
					yText2 = topSpacing;
				}
				else if (alignment == 1)
				{
					// Centering uses the full height, not the height inside the spacing; with
					// height 40 and a font height of 12 the offset is 14.
					yText2 = (height - stringHeight) / 2;
				}
				else if (alignment == 2)
				{
					yText2 = (height - bottomSpacing - stringHeight);
				}

				// Draw
				((IAdvancedGraphics)graphics).drawString(text, xText + leftSpacing, yText2 + yText,
						width - (leftSpacing + rightSpacing), height - (bottomSpacing + topSpacing),
						getHorizontalTextAlignment(), drawingTextMode, applicationColor, getTextShadow(focused));

				// Restore font
				if (fontMetrics != null)
				{
					// The metrics are reset to the font the graphics had before drawing, not to
					// whatever font the metrics held.
					fontMetrics.setFont(backupFont);
				}

				graphics.setFont(backupFont);
			}
			else
			{
				// Set the text color and store the previous font and color states
				ApplicationFont backupFont = graphics.getFont();

				if (font != null)
				{
					graphics.setFont(font);
				}

				ApplicationColor backupColor = graphics.getColor();

				if (applicationColor != null)
				{
					graphics.setColor(applicationColor);
				}

				// The measured width and the available width go to ReduceString, and the returned
				// string is drawn at the top-left corner without spacing.
				int textWidth = (int) graphics.getStringWidth(text);
				text = RichTableCanvasControl.ReduceString(graphics, textWidth, text, width);

				// Default drawing
				graphics.drawString(text, xText, yText);

				// Font and color are both restored so later drawing on the same graphics is
				// unaffected.
				graphics.setFont(backupFont);
				graphics.setColor(backupColor);
			}
		}
	}

	public void draw(IGraphics graphics, int x, int y, int width, int height, boolean isHighlighted, boolean isActive)
	{
		boolean valid = isValid();
		Background backgroundImage = getBackground(valid, isActive);
		ApplicationColor backColor = getBackColor(valid, isActive);
		ApplicationFont font = getFont(valid);
		ApplicationColor foreColor = getForeColor(valid, isActive);

		// Nothing is drawn for an empty or negative area.
		if (width > 0 && height > 0)
		{
			// The background and fill color are painted only when the caller marks the item
			// highlighted.
			if (backgroundImage != null && isHighlighted)
			{
				backgroundImage.paint(graphics, x, y, width, height);
			}

			if (backColor != null && isHighlighted)
			{
				ApplicationColor tmpColor = graphics.getColor();
				graphics.setColor(backColor);
				graphics.fillRect(x, y, width, height);
				graphics.setColor(tmpColor);
			}

			String text = getText();

			if (text != null)
			{
				// Text goes before the image, so an overlapping image covers the text.
				drawText(graphics, x, y, width, height, foreColor, font, text, isHighlighted, isActive);
			}

			IImage image = getImage(isActive);

			if (image != null)
			{
				drawImage(graphics, x, y, width, height, image, isHighlighted);
			}
		}
	}

	protected Dimension calculatePrefSize()
	{
		float height;
		float width;
		float textHeight = 0;
		float textWidth = 0;
		float imageHeight = 0;
		float imageWidth = 0;

		boolean existGap = false;
		boolean existVerticalGap = false;

		// These preset dimensions are the result only when no font metrics exist; otherwise they
		// are replaced below, though the width still feeds the wrapped-height measurement.
		width = m_dim.m_width;
		height = m_dim.m_height;

		Spacing spacing = getSpacing();
		float leftSpacing = spacing.getLeft();
		float rightSpacing = spacing.getRight();
		float topSpacing = spacing.getTop();
		float bottomSpacing = spacing.getBottom();

		IFontMetrics fontMetrics = getMetrics();

		if (fontMetrics != null)
		{
			// Check text
			String text = getText();

			if (text != null)
			{
				ApplicationFont oldFont = fontMetrics.getFont();
				ApplicationFont fontForMetric = getFont(isValid());
				if (fontForMetric != null)
				{
					fontMetrics.setFont(fontForMetric);
				}
				textWidth = fontMetrics.getStringWidth(text);
				// Drawing mode 4 measures the height of the text wrapped to the preset width minus
				// left and right spacing; other modes use one font height.
				textHeight = getDrawingMode() == 4 ? fontMetrics.getWrappedTextHeight(text, width - leftSpacing
						- rightSpacing) : fontMetrics.getFontHeight();
				// The metrics' previous font is restored so measuring leaves no side effect.
				fontMetrics.setFont(oldFont);
			}

			// Calc image height
			IImage image;
			// Size is always measured with the normal-state image, even if the focused image
			// differs.
			image = getImage(false);

			if (image != null)
			{
				imageWidth = image.getWidth();
				imageHeight = image.getHeight();
			}

			// Shared alignment stacks text and image in the same column, so the larger width
			// counts; otherwise they sit side by side and the widths add, e.g. text 50 and image
			// 16 give 66.
			if (getHorizontalTextAlignment() == getHorizontalImageAlignment())
			{
				width = ApplicationMath.max(textWidth, imageWidth);
			}
			else
			{
				width = textWidth + imageWidth;
			}

			if (getVerticalTextAlignment() == getVerticalImageAlignment())
			{
				height = ApplicationMath.max(textHeight, imageHeight);
			}
			else
			{
				height = textHeight + imageHeight;
			}

			// A middle gap is added only when both text and image have width and their alignments
			// are opposite.
			if (textWidth > 0 && imageWidth > 0)
			{
				existGap = HorizontalAlignmentType.areOppositeAlignments(getHorizontalImageAlignment(), getHorizontalTextAlignment());
				existVerticalGap = VerticalAlignmentType.areOppositeAlignments(getVerticalImageAlignment(), getVerticalTextAlignment());
			}
		}

		float horizontalGap = existGap ? spacing.getHorizontalMiddle() : 0;
		float verticalGap = existVerticalGap ? spacing.getVerticalMiddle() : 0;

		// With width 66, left and right spacing 4 each and no gap, the preferred width is 74;
		// fractions are truncated by the int cast.
		return new Dimension((int) (horizontalGap + (leftSpacing + rightSpacing + width)), (int) (verticalGap + (topSpacing + bottomSpacing + height)));
	}

	public boolean isComponentVisible()
	{
		return isVisible();
	}

	public void setComponentVisible(boolean contextionVisible)
	{
		setVisible(contextionVisible);
	}

	public void destroy()
	{
		if (m_visualElement != null)
		{
			// Dropping the element reference before the superclass teardown releases the Stamp and
			// its images.
			m_visualElement = null;
		}

		super.destroy();
	}
}
