package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.utils.Spacing;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.VisualElement;
import com.telrebex.application.toolkit.ui.VisualElementDisplayOptions;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * Stamp bundles per-state style (fore colors, backgrounds, back colors, text shadows, images) kept
 * by VisualElement under integer state indices, plus layout options held in m_options. The indices
 * used here are 0 for normal, 1 for focused, 2 for selected and INVALID for invalid or disabled.
 */
public class Stamp extends VisualElement
{
	/**
	 * Each Stamp owns its own options instance. apply and setupDefaults copy defaults into it from
	 * another Stamp rather than sharing that Stamp's object.
	 */
	private VisualElementDisplayOptions m_options = new VisualElementDisplayOptions();

	/**
	 * These are the values given to setDrawingMode. StampWidget measures wrapped text height only
	 * when the effective mode equals 4.
	 */
	public static final int DRAWING_MODE_CLIP = 0;
	public static final int DRAWING_MODE_LEFT_TRUNCATION = 1;
	public static final int DRAWING_MODE_RIGHT_TRUNCATION = 2;
	public static final int DRAWING_MODE_MIDDLE_TRUNCATION = 3;
	public static final int DRAWING_MODE_WORD_WRAP = 4;
	/**
	 * INVALID is a state index, not a drawing mode. StampWidget.getBackground, getForeColor and
	 * getBackColor use the literal 4 for this same slot, so this value and those literals must
	 * change together.
	 */
	public static final int INVALID = 4;

	public Stamp()
	{
	}

	/**
	 * Returns the live options object held in the field, so changes made through it take effect on
	 * this Stamp directly.
	 */
	public VisualElementDisplayOptions getOptions()
	{
		return m_options;
	}

	public int getDrawingMode()
	{
		return m_options.getDrawingMode();
	}

	public void setDrawingMode(int mode)
	{
		m_options.setDrawingMode(mode);
	}

	/**
	 * Gets the text Alignment
	 */
	public int getTextAlignment()
	{
		return m_options.getHorizontalTextAlignment();
	}

	public int getImageAlignment()
	{
		return m_options.getHorizontalImageAlignment();
	}

	/**
	 * setTextAlignment and setHorizontalTextAlignment write the same option, as do
	 * setImageAlignment and setHorizontalImageAlignment.
	 */
	public void setTextAlignment(int alignment)
	{
		m_options.setHorizontalTextAlignment(alignment);
	}

	public void setImageAlignment(int alignment)
	{
		m_options.setHorizontalImageAlignment(alignment);
	}

	public int getHorizontalTextAlignment()
	{
		return m_options.getHorizontalTextAlignment();
	}

	public int getHorizontalImageAlignment()
	{
		return m_options.getHorizontalImageAlignment();
	}

	public void setHorizontalTextAlignment(int alignment)
	{
		m_options.setHorizontalTextAlignment(alignment);
	}

	public void setHorizontalImageAlignment(int alignment)
	{
		m_options.setHorizontalImageAlignment(alignment);
	}

	public int getVerticalTextAlignment()
	{
		return m_options.getVerticalTextAlignment();
	}

	public int getVerticalImageAlignment()
	{
		return m_options.getVerticalImageAlignment();
	}

	public void setVerticalTextAlignment(int alignment)
	{
		m_options.setVerticalTextAlignment(alignment);
	}

	public void setVerticalImageAlignment(int alignment)
	{
		m_options.setVerticalImageAlignment(alignment);
	}

	/**
	 * Gets the topSpacing
	 */
	public int getTopSpacing()
	{
		return m_options.getTopSpacing();
	}

	/**
	 * Gets the bottomSpacing
	 */
	public int getBottomSpacing()
	{
		return m_options.getBottomSpacing();
	}

	/**
	 * Gets the leftSpacing
	 */
	public int getLeftSpacing()
	{
		return m_options.getLeftSpacing();
	}

	/**
	 * Gets the rightSpacing
	 */
	public int getRightSpacing()
	{
		return m_options.getRightSpacing();
	}

	/**
	 * Gets the horizontal middle spacing
	 */
	public int getHorizontalMiddleSpacing()
	{
		return m_options.getHorizontalMiddleSpacing();
	}

	/**
	 * Gets the vertical middle spacing
	 */
	public int getVerticalMiddleSpacing()
	{
		return m_options.getVerticalMiddleSpacing();
	}

	public Spacing getSpacing()
	{
		return m_options.getSpacing();
	}

	/**
	 * Sets the leftSpacing
	 */
	public void setLeftSpacing(int spacing)
	{
		m_options.setLeftSpacing(spacing);
	}

	/**
	 * Sets the rightSpacing
	 */
	public void setRightSpacing(int spacing)
	{
		m_options.setRightSpacing(spacing);
	}

	/**
	 * Sets the topSpacing
	 */
	public void setTopSpacing(int spacing)
	{
		m_options.setTopSpacing(spacing);
	}

	/**
	 * Sets the bottomSpacing
	 */
	public void setBottomSpacing(int spacing)
	{
		m_options.setBottomSpacing(spacing);
	}

	/**
	 * Sets the horizontal middle spacing
	 */
	public void setHorizontalMiddleSpacing(int spacing)
	{
		m_options.setHorizontalMiddleSpacing(spacing);
	}

	/**
	 * Sets the vertical middle spacing
	 */
	public void setVerticalMiddleSpacing(int spacing)
	{
		m_options.setVerticalMiddleSpacing(spacing);
	}

	/**
	 * @param left Left spacing.
	 * @param top Top spacing.
	 * @param right Right spacing.
	 * @param bottom Bottom spacing.
	 */
	public void setSpacing(int left, int top, int right, int bottom)
	{
		m_options.setSpacing(left, top, right, bottom);
	}

	/**
	 * @param left Left spacing.
	 * @param top Top spacing.
	 * @param right Right spacing.
	 * @param bottom Bottom spacing.
	 * @param horizontalMiddle Horizonthal middle spacing.
	 * @param verticalMiddle Vertical middle spacing.
	 */
	public void setSpacing(int left, int top, int right, int bottom, int horizontalMiddle, int verticalMiddle)
	{
		m_options.setSpacing(left, top, right, bottom, horizontalMiddle, verticalMiddle);
	}

	public void setVerticalSpacing(int spacing)
	{
		m_options.setVerticalSpacing(spacing);
	}

	public void setHorizontalSpacing(int spacing)
	{
		m_options.setHorizontalSpacing(spacing);
	}

	// Font

	/**
	 * Gets the default font for the element.
	 * 
	 * @return Default font.
	 */
	public ApplicationFont getFont()
	{
		return super.getFont();
	}

	/**
	 * Sets the default font for the element.
	 * 
	 * @param font Default font for the element.
	 */
	public void setFont(ApplicationFont font)
	{
		super.setFont(font);
	}

	// Normal Style

	/**
	 * Gets the text color for normal state.
	 * 
	 * @return Text color for normal state.
	 */
	public ApplicationColor getForeColor()
	{
		// Index 0 is the normal-state slot shared by every normal-state accessor below.
		return getForeColor(0);
	}

	/**
	 * Sets the text color for normal state.
	 * 
	 * @param foreColor Text color for normal state.
	 */
	public void setForeColor(ApplicationColor foreColor)
	{
		setForeColor(0, foreColor);
	}

	/**
	 * Gets the background for normal state.
	 * 
	 * @return Background for normal state.
	 */
	public Background getBackground()
	{
		return getBackground(0);
	}

	/**
	 * Sets the background for normal state.
	 * 
	 * @param background Background for normal state.
	 */
	public void setBackground(Background background)
	{
		setBackground(0, background);
	}

	/**
	 * Sets the background color of the control when the focus is not in it.
	 * 
	 * @param backColor Background color.
	 */
	public void setBackground(ApplicationColor backColor)
	{
		setBackground(0, backColor);
	}

	/**
	 * Gets the text shadow for normal state.
	 * 
	 * @return Text shadow for normal state.
	 */
	public TextShadow getTextShadow()
	{
		return getTextShadow(0);
	}

	/**
	 * Sets the text shadow for normal state.
	 * 
	 * @param textShadow Text shadow for normal state.
	 */
	public void setTextShadow(TextShadow textShadow)
	{
		setTextShadow(0, textShadow);
	}

	// Focus Style

	/**
	 * Gets the text color for focus state.
	 * 
	 * @return Text color for focus state.
	 */
	public ApplicationColor getFocusedForeColor()
	{
		// Index 1 is the focused-state slot.
		return getForeColor(1);
	}

	/**
	 * Sets the text color for focus state.
	 * 
	 * @param focusedForeColor Text color for focus state.
	 */
	public void setFocusedForeColor(ApplicationColor focusedForeColor)
	{
		setForeColor(1, focusedForeColor);
	}

	/**
	 * Gets the background for focus state.
	 * 
	 * @return Background for focus state.
	 */
	public Background getFocusedBackground()
	{
		return getBackground(1);
	}

	/**
	 * Sets the background for focus state.
	 * 
	 * @param focusedBackground Background for focus state.
	 */
	public void setFocusedBackground(Background focusedBackground)
	{
		setBackground(1, focusedBackground);
	}

	/**
	 * Sets the background color of the control when the focus is in it.
	 * 
	 * @param backColor Background color.
	 */
	public void setFocusedBackground(ApplicationColor backColor)
	{
		setBackground(1, backColor);
	}

	/**
	 * Gets the text shadow for focus state.
	 * 
	 * @return Text shadow for focus state.
	 */
	public TextShadow getFocusedTextShadow()
	{
		return getTextShadow(1);
	}

	/**
	 * Sets the text shadow for focus state.
	 * 
	 * @param focusedTextShadow Text shadow for focus state.
	 */
	public void setFocusedTextShadow(TextShadow focusedTextShadow)
	{
		setTextShadow(1, focusedTextShadow);
	}

	// Invalid Style

	/**
	 * Gets the text color for invalid state.
	 * 
	 * @return Text color for invalid state.
	 */
	public ApplicationColor getInvalidForeColor()
	{
		return getForeColor(INVALID);
	}

	/**
	 * Sets the text color for invalid state.
	 * 
	 * @param invalidForeColor Text color for invalid state.
	 */
	public void setInvalidForeColor(ApplicationColor invalidForeColor)
	{
		setForeColor(INVALID, invalidForeColor);
	}

	/**
	 * Gets the background for invalid state.
	 * 
	 * @return Background for invalid state.
	 */
	public Background getInvalidBackground()
	{
		return getBackground(INVALID);
	}

	/**
	 * Sets the background for invalid state.
	 * 
	 * @param invalidBackground Background for invalid state.
	 */
	public void setInvalidBackground(Background invalidBackground)
	{
		setBackground(INVALID, invalidBackground);
	}

	/**
	 * Sets the background color of the control when the control is invalid.
	 * 
	 * @param invalidBackColor Background color.
	 */
	public void setInvalidBackground(ApplicationColor invalidBackColor)
	{
		setBackground(INVALID, invalidBackColor);
	}

	/**
	 * Gets the text shadow for invalid state.
	 * 
	 * @return Text shadow for invalid state.
	 */
	public TextShadow getInvalidTextShadow()
	{
		return getTextShadow(INVALID);
	}

	/**
	 * Sets the text shadow for invalid state.
	 * 
	 * @param invalidTextShadow Text shadow for invalid state.
	 */
	public void setInvalidTextShadow(TextShadow invalidTextShadow)
	{
		setTextShadow(INVALID, invalidTextShadow);
	}

	/**
	 * Gets the background color of the control for normal state.
	 * 
	 * @return Background color.
	 */
	public ApplicationColor getBackColor()
	{
		return getBackColor(0);
	}

	/**
	 * Sets the background color of the control for normal state.
	 * 
	 * @param backColor Background color.
	 */
	public void setBackColor(ApplicationColor backColor)
	{
		setBackColor(0, backColor);
	}

	/**
	 * Gets the background color of the control when the focus is in it.
	 * 
	 * @return Background color.
	 */
	public ApplicationColor getFocusedBackColor()
	{
		return getBackColor(1);
	}

	/**
	 * Sets the background color of the control when the focus is in it.
	 * 
	 * @param backColor Background color.
	 */
	public void setFocusedBackColor(ApplicationColor backColor)
	{
		setBackColor(1, backColor);
	}

	/**
	 * Gets the border color of the control when the focus is in it.
	 * 
	 * @return Border color.
	 */
	public ApplicationColor getFocusedBorderColor()
	{
		return getBorderColor(1);
	}

	/**
	 * Gets the background color of the control when the control is selected.
	 * 
	 * @return Background color.
	 */
	public ApplicationColor getSelectedBackColor()
	{
		// Index 2 is the selected-state slot. Only back color, text shadow and image have
		// selected-state accessors here.
		return getBackColor(2);
	}

	/**
	 * Sets the background color of the control when the control is selected.
	 * 
	 * @param backColor Background color.
	 */
	public void setSelectedBackColor(ApplicationColor backColor)
	{
		setBackColor(2, backColor);
	}

	/**
	 * Gets the text shadow for selected state.
	 * 
	 * @return Text shadow for selected state.
	 */
	public TextShadow getSelectedTextShadow()
	{
		return getTextShadow(2);
	}

	/**
	 * Sets the text shadow for selected state.
	 * 
	 * @param selectedTextShadow Text shadow for selected state.
	 */
	public void setSelectedTextShadow(TextShadow selectedTextShadow)
	{
		setTextShadow(2, selectedTextShadow);
	}

	/**
	 * Gets the background color of the control when the control is invalid.
	 * 
	 * @return Background color.
	 */
	public ApplicationColor getInvalidBackColor()
	{
		return getBackColor(INVALID);
	}

	/**
	 * Sets the background color of the control when the control is invalid.
	 * 
	 * @param backColor Background color.
	 */
	public void setInvalidBackColor(ApplicationColor backColor)
	{
		setBackColor(INVALID, backColor);
	}

	// Text

	/**
	 * Gets the String of the Stamp.
	 * 
	 * @return Text
	 */
	public String getText()
	{
		return super.getText();
	}

	/**
	 * Sets Stamp's String for normal state.
	 * 
	 * @param text String to set.
	 */
	public void setText(String text)
	{
		super.setText(text);
	}

	/**
	 * Sets Stamp's String
	 * 
	 * @param resource String resource to set
	 */
	public void setText(StringResource resource)
	{
		super.setText(resource);
	}

	/**
	 * Use this method to set layout Border. For more information on Border - see class Border.
	 * 
	 * @param border Layout border
	 */
	public void setBorder(Border border)
	{
		super.setBorder(border);
	}

	/**
	 * Use this method to get layout Border. For more information on borders - see class Border.
	 * 
	 * @return Layout border
	 */
	public Border getBorder()
	{
		return super.getBorder();
	}

	// Image

	/**
	 * Gets the image for normal state.
	 * 
	 * @return Image for the normal state.
	 */
	public IImage getImage()
	{
		return getImage(0);
	}

	/**
	 * Sets the image for normal state.
	 * 
	 * @param image Image for the normal state.
	 */
	public void setImage(IImage image)
	{
		setImage(0, image);
	}

	/**
	 * Sets the image for normal state.
	 * 
	 * @param imageReference Image reference for normal state.
	 */
	public void setImage(ImageReference imageReference)
	{
		setImage(0, imageReference);
	}

	/**
	 * Gets the image for selected state.
	 * 
	 * @return Image for the selected state.
	 */
	public IImage getSelectedImage()
	{
		return getImage(2);
	}

	/**
	 * Sets the image for selected state.
	 * 
	 * @param image Image for the selected state.
	 */
	public void setSelectedImage(IImage image)
	{
		setImage(2, image);
	}

	/**
	 * Sets the image for selected state.
	 * 
	 * @param imageReference Image reference for selected state.
	 */
	public void setSelectedImage(ImageReference imageReference)
	{
		setImage(2, imageReference);
	}

	/**
	 * Gets the image for focus state.
	 * 
	 * @return Image for the focus state.
	 */
	public IImage getFocusedImage()
	{
		return getImage(1);
	}

	/**
	 * Sets the image for focus state.
	 * 
	 * @param image Image for the focus state.
	 */
	public void setFocusedImage(IImage image)
	{
		setImage(1, image);
	}

	/**
	 * Sets the image for focus state.
	 * 
	 * @param image Image reference for focus state.
	 */
	public void setFocusedImage(ImageReference image)
	{
		setImage(1, image);
	}

	/**
	 * Gets the image for disabled state.
	 * 
	 * @return Image for the disabled state.
	 */
	public IImage getDisabledImage()
	{
		// The disabled image is stored in the INVALID slot. Disabled and invalid styling therefore
		// share one state, and a setter of either name overwrites the other.
		return getImage(INVALID);
	}

	/**
	 * Sets the image for disabled state.
	 * 
	 * @param image Image for the disabled state.
	 */
	public void setDisabledImage(IImage image)
	{
		setImage(INVALID, image);
	}

	/**
	 * Sets the image for disabled state.
	 * 
	 * @param image Image reference for disabled state.
	 */
	public void setDisabledImage(ImageReference image)
	{
		setImage(INVALID, image);
	}

	/**
	 * Package-private entry point used by StampWidget.setDefaults. It takes the same path as
	 * setupDefaults.
	 */
	void setup(VisualElement stamp)
	{
		setupDefaults(stamp);
	}

	/**
	 * Base element properties are applied first, then option defaults. Options are copied only
	 * when the source is itself a Stamp, so any other VisualElement leaves m_options untouched.
	 */
	public void apply(VisualElement stamp)
	{
		super.apply(stamp);
		if (stamp instanceof Stamp)
		{
			m_options.setDefaults(((Stamp)stamp).m_options);
		}
	}

	/**
	 * Uses the same two-step order as apply, but the base properties go through setDefaults rather
	 * than apply. A non-Stamp source leaves m_options unchanged.
	 */
	protected void setupDefaults(VisualElement stamp)
	{
		setDefaults(stamp);
		if (stamp instanceof Stamp)
		{
			m_options.setDefaults(((Stamp)stamp).m_options);
		}
	}
}
