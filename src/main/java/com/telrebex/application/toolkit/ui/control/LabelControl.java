package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.LabelStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

/**
 * The class LabelControl implements controls that display short strings, such
 * as "name:". Example of usage:
 * 
 * <p>
 * <pre>
 * LabelControl label =
 *     new LabelControl(application,"id");
 * label.setText("Name:");
 * </pre>
 * </p>
 * Vertical alignment is the capability to align text that is shorter than the
 * width of the white space of a Label.
 * 
 * @see EditControl
 */
public class LabelControl extends TextControl {
	/**
	 * This variable represents the value of the top left vertical alignment
	 * constant.
	 */
	public static final int TOP_LEFT = 0;

	/**
	 * This variable represents the value of the top center vertical alignment
	 * constant.
	 */
	public static final int TOP_CENTER = 1;

	/**
	 * This variable represents the value of the top right vertical alignment
	 * constant.
	 */
	public static final int TOP_RIGHT = 2;

	/**
	 * Ellipsis is not needed.
	 */
	public static final int ELLIPSIS_NONE = 0;

	/**
	 * Ellipsis is applied to left. Example: ...UI is free.
	 */
	public static final int ELLIPSIS_LEFT = 1;

	/**
	 * Ellipsis is applied to right. Example: Platform ...
	 */
	public static final int ELLIPSIS_RIGHT = 2;

	/**
	 * Ellipsis is applied to middle. Example: Platf...free.
	 */
	public static final int ELLIPSIS_MIDDLE = 3;

	/**
	 * Class constructor. Creates a label with no label text.
	 * 
	 * @param application The application object.
	 * @param name The name of the control.
	 */
	public LabelControl(UIApplication application, String name) {
		super(application, name);

		// The factory creates the platform label. Every accessor below reaches it through an
		// ILabelControl cast.
		m_widget = UIPlatform.getControlFactory().createLabelControl(this);
	}

	/** Implement base class method. */
	@Override
	public void setVisualStyle(VisualStyleHider styleHider) {
		// The base style is applied first, and the label-specific settings below are applied after
		// it.
		super.setVisualStyle(styleHider);

		LabelStyle style = null;
		// styleHider must not be null, since its style is read without a check.
		VisualStyle visualStyle = styleHider.getStyle();
		// A ContainerStyle also supplies the font and contributes its Label substyle. A LabelStyle
		// is used directly.
		if (visualStyle instanceof ContainerStyle) {
			applyFont(((ContainerStyle) visualStyle).getFont());
			style = ((ContainerStyle) visualStyle).Label;
		} else if (visualStyle instanceof LabelStyle) {
			style = (LabelStyle) visualStyle;
		}

		// Any other style type leaves style null, and null is still passed on. So is a
		// ContainerStyle with no Label substyle.
		applyControlStyle(style);
	}

	/**
	 * Set the vertical alignment of the label text.
	 * 
	 * @param alignment The new alignment value.
	 * @see LabelControl#setHorizontalAlignment
	 * @see LabelControl#setWordWrapWidth
	 */
	public void setVerticalAlignment(int alignment) {
		((ILabelControl) m_widget).setVerticalAlignment(alignment);
	}

	/**
	 * Get the vertical alignment of the label text.
	 * 
	 * @return A vertical alignment value.
	 */
	public int getVerticalAlignment() {
		// Reads from the widget, so the value is whatever the platform label holds; nothing is
		// cached here.
		return ((ILabelControl) m_widget).getVerticalAlignment();
	}

	/**
	 * Get the horizontal alignment of the label text.
	 * 
	 * @return A horizontal alignment value.
	 */
	public int getHorizontalAlignment() {
		// Also read straight from the widget, with no cached copy in this class.
		return ((ILabelControl) m_widget).getHorizontalAlignment();
	}

	/**
	 * Set the horizontal alignment of the label text.
	 * 
	 * @param alignment The new alignment value.
	 * @see LabelControl#setVerticalAlignment
	 * @see LabelControl#setWordWrapWidth
	 */
	public void setHorizontalAlignment(int alignment) {
		((ILabelControl) m_widget).setHorizontalAlignment(alignment);
	}

	/**
	 * This method is used to decide how to draw ellipsis when truncating label
	 * text.
	 * 
	 * @param flags The text truncation drawing style.
	 */
	public void setTruncationDrawingStyle(int flags) {
		((ILabelControl) m_widget).setTruncationDrawingStyle(flags);
	}

	/**
	 * Set the width where the label control will be drawn in word wrap mode.
	 * 
	 * @param width The width.
	 * @param measureWidth Width used to measure the width of the label.
	 */
	public void setWordWrapWidth(int width, int measureWidth) {
		((ILabelControl) m_widget).setWordWrapWidth(width, measureWidth);
	}
}
