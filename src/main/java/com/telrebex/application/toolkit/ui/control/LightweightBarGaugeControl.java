package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.styles.BarGaugeStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The lightweight gauge is an enhanced progress bar. It can display relative
 * values between -1.0f and 1.0f in negative and positive layout, drawn from
 * the middle of the control. An optional second value can be shown in the
 * lower half of the bar. The value is set via setValue.
 */
public class LightweightBarGaugeControl extends LightweightControl {
	/**
	 * Shared defaults. applyBarGaugeStyle compares against them by identity to tell a background
	 * set by the caller from the default.
	 */
	private static Background s_bgFirst =
			Background.createColorRectangleBackground(ApplicationColors.DarkGray);
	private static Background s_bgSecond =
			Background.createColorRectangleBackground(ApplicationColors.LightGray);
	private Background m_bgFirst =
			LightweightBarGaugeControl.s_bgFirst;
	private Background m_bgSecond =
			LightweightBarGaugeControl.s_bgSecond;
	private ApplicationColor m_clrMark;

	private ArrayImpl m_marks;
	private String m_text;
	private float m_value = 0.0f;
	/**
	 * -3 marks the second value as hidden. paintInRect draws it only when it is at least -2, which
	 * setSecondValue always satisfies after clamping.
	 */
	private float m_value2 = -3;
	/**
	 * Colour for the outline, the middle divider and the value lines. Null suppresses all of them.
	 */
	private ApplicationColor m_clrValue = ApplicationColors.DarkGray;
	/**
	 * Subtracted at the top and at the bottom: a height of 20 with a margin of 2 gives an inner
	 * bar height of 16.
	 */
	private int m_horzMargin = 0;

	/**
	 * Sets the horizontal margin. The default is 0.
	 * 
	 * @param marg The new margin
	 */
	public final void setHorzMargin(int marg) {
		m_horzMargin = marg;
	}

	/**
	 * setMarksColor.
	 * 
	 * @param clr color
	 */
	public final void setMarksColor(ApplicationColor clr) {
		m_clrMark = clr;
	}

	/**
	 * setInnerBorderColor.
	 * 
	 * @param clr color
	 */
	public final void setInnerBorderColor(ApplicationColor clr) {
		m_clrValue = clr;
	}

	/**
	 * The constructor of the lightweight gauge.
	 * 
	 * @param application application the current application
	 * @param name name of the gauge
	 * @param noWidget true if no platform canvas should be created
	 */
	protected LightweightBarGaugeControl(
			UIApplication application, String name, boolean noWidget) {
		super(application, name);

		m_marks = new ArrayImpl();

		// Default marks at both ends and at the centre. clearAllMarks removes them.
		addMark(-1f);
		addMark(0);
		addMark(1);

		// With noWidget set, a subclass keeps whatever m_widget the superclass set.
		if (!noWidget)
			m_widget =
				UIPlatform.getControlFactory().createLightweightCanvas(this);
	}

	public LightweightBarGaugeControl(
			UIApplication application, String name) {
		this(application, name, false);
	}

	public void addMark(float mark) {
		m_marks.add(Platform.createFloat(mark));
	}

	public void clearAllMarks() {
		m_marks.clear();
	}

	/**
	 * setFirstBarBackground.
	 * 
	 * @param background1 the first background.
	 */
	public void setFirstBarBackground(Background background1) {
		m_bgFirst = background1;
	}

	/**
	 * setSecondBarBackground.
	 * 
	 * @param background2 the second background.
	 */
	public void setSecondBarBackground(Background background2) {
		m_bgSecond = background2;
	}

	/**
	 * Sets the font of the label of the lightweight gauge.
	 * 
	 * @param font the label font
	 */
	public final void setLabelFont(ApplicationFont font) {
		setFont(font);
	}

	/**
	 * Sets the foreground color of the label.
	 * 
	 * @param foreColor the label color.
	 */
	public final void setLabelForeColor(ApplicationColor foreColor) {
		setForeColor(foreColor);
	}

	/**
	 * setvalue.
	 * 
	 * @param g0 gaugevalue
	 */
	public void setValue(float g0) {
		m_value = g0;

		// Clamps to [-1, 1]: 1.5 becomes 1 and -7 becomes -1. NaN fails both tests and is kept.
		if (m_value > 1 || m_value < -1) {
			m_value = m_value > 0 ? 1 : -1;
		}

		refresh();
	}

	/**
	 * setSecondValue.
	 *
	 * @param f second value
	 */
	public void setSecondValue(float f) {
		// Same clamping as setValue.
		m_value2 = f;

		if (m_value2 > 1 || m_value2 < -1) {
			m_value2 = m_value2 > 0 ? 1 : -1;
		}

		refresh();
	}

	public void hideSecondValue() {
		m_value2 = -3;
	}

	public void setText(String text) {
		m_text = text;
		refresh();
	}

	// Not used by this control.
	@Override
	protected void setModelValueFromControl(int notifierId) {
	}

	// Converts a value in [-1, 1] to a pixel offset, using w0 for positive
	// and w1 for negative values.
	private int val2Pix(float value, int w0, int w1) {
		// The cast truncates toward zero: with w0 = 49, 0.5 gives 24; with w1 = 50, -0.5 gives
		// -25.
		return value >= 0 ?
				(int) ((w0) * value) : (int) ((w1) * value);
	}

	public void paintInRect(
			int x, int y, int width, int height, IGraphics g) {
		int w0 = 0;
		int w1 = 0;
		int value_x = x;
		{
			// The centre pixel splits the width. Width 100 gives w1 = 50 and w0 = 49, so -1
			// reaches x and 1 reaches x + 99. Width 101 gives w0 = w1 = 50.
			w1 = width / 2;
			w0 = w1 + width % 2 - 1;
			value_x = x + w1;

		}

		int valuePix;
		if (false) {
			valuePix = (int) (width * m_value);
		} else {
			valuePix = val2Pix(m_value, w0, w1);
		}

		// Far below any real offset. The tests below use -1000000 to mean there is no second bar.
		int value2Pix = -10000000;
		if (m_value2 >= -2) {
			if (false) {
				value2Pix = (int) (width * m_value2);
			} else {
				value2Pix = val2Pix(m_value2, w0, w1);
			}
		}

		// A disabled gauge paints only a background, falling back from the disabled one to the
		// normal one. Bars, outline and marks are skipped, but the text is still drawn.
		if (!super.isEnabled()) {
			Background bg = super.getDisabledBackground();
			if (bg == null)
				bg = super.getBackground();
			if (bg != null) {
				bg.paint(g, x, y, width, height);
			}
		} else {
			Background bg = super.getBackground();
			if (bg != null) {
				bg.paint(g, x, y, width, height);
			}

			int innerHeight = height - m_horzMargin * 2;
			if (value2Pix > -1000000) {
				// The first bar fills the upper half of the inner area and the second starts at
				// mid-height. Height 21 with margin 2 gives inner 17, a top bar of 8 rows from y +
				// 2 and a lower bar of 9 rows from y + 10.
				int h0 = innerHeight / 2;
				int h1 = height / 2;
				if (valuePix > 0) {
					m_bgFirst.paint(
							g, value_x, y + m_horzMargin,
							valuePix, h0);
				} else if (valuePix < 0) {
					m_bgFirst.paint(
							g, value_x + valuePix, y + m_horzMargin,
							-valuePix, h0);
				}

				if (innerHeight % 2 > 0) {
					h0 += 1;
				}
				if (value2Pix > 0) {
					m_bgSecond.paint(
							g, value_x, y + h1, value2Pix, h0);
				} else if (value2Pix < 0) {
					m_bgSecond.paint(
							g, value_x + value2Pix, y + h1,
							-value2Pix, h0);
				}

			} else {
				if (valuePix > 0) {
					m_bgFirst.paint(
							g, value_x, y + m_horzMargin, valuePix, innerHeight);
				} else if (valuePix < 0) {
					m_bgFirst.paint(
							g, value_x + valuePix, y + m_horzMargin,
							-valuePix, innerHeight);
				}
			}
			
			// Reduced by one so the outline and lines stay within the last pixel column and row.
			// The text position below also uses the reduced height.
			width -= 1;
			height -= 1;
			if (m_clrValue != null) {
				g.setColor(m_clrValue);
				g.drawRect(x, y + m_horzMargin, width, innerHeight - 1);
				if (value2Pix > -1000000) {
					int h1 = height / 2 + y;
					g.drawLine(x, h1, x + width, h1);
				}
			}

			if (m_clrMark != null) {
				g.setColor(m_clrMark);
				int i0 = 0;
				int m0 = m_marks.size();
				while (i0 < m0) {
					IFloat fmark =
							(IFloat) m_marks.getElement(i0);
					float m = 0;
					if (false) {
						m = fmark.floatValue() * width + x;
					} else {
						// Marks use the same mapping as the value, so a mark at 1 lines up with
						// the end of a full bar.
						m = val2Pix(fmark.floatValue(), w0, w1) + value_x;
					}
					if (m >= x && m <= x + width) {
						g.drawLine(m, y, m, y + height);
					}
					i0++;
				}
			}
			// Drawn after the marks so the value lines sit on top of them.
			if (m_clrValue != null) {
				g.setColor(m_clrValue);
				if (value2Pix > -1000000) {
					int h1 = y + height / 2;
					g.drawLine(
							value_x + valuePix, y + m_horzMargin,
							value_x + valuePix, h1);
					g.drawLine(
							value_x + value2Pix, y
								+ height - m_horzMargin,
							value_x + value2Pix, h1);

				} else {
					g.drawLine(
							value_x + valuePix, y + m_horzMargin, 
							value_x + valuePix, y + innerHeight + m_horzMargin);
				}
			}
		}

		// draw text
		if (m_text != null && m_text.length() > 0) {
			ApplicationFont font = getFont();
			if (font != null) {
				g.setFont(font);
			}
			
			// font height
			int fh = (int) g.getFontHeight();
			
			// The text is cut to the length of the positive bar less half a font height.
			String reduced = RichTableCanvasControl.ReduceString(
					g, (int) g.getStringWidth(m_text), m_text,
					valuePix - (fh / 2));

			// width of text
			int wt = (int) g.getStringWidth(reduced);

			// x position
			int xPos = x + fh / 4;
			// Centred vertically using the height already reduced by one.
			int yPos = ((height - fh) / 2) + y;

			// foreground color
			ApplicationColor fg = null;
			if (!super.isEnabled()) {
				fg = super.getDisabledForeColor();
			}
			if (fg == null) {
				fg = super.getForeColor();
			}
			if (fg != null) {
				g.setColor(fg);

				// draw string
				g.drawString(reduced, xPos, yPos);
			}
		}
	}

	public Dimension getPreferredDimensionsWithoutBorder(
			IFontMetrics metrics) {

		ApplicationFont font = getFont();
		if (font != null)
			metrics.setFont(font);

		// One font line tall, doubled when there is text. The width is a third of the screen.
		int preferredHeight = (int) metrics.getFontHeight();

        if (m_text != null && m_text.length() > 0) {
        	preferredHeight *= 2;
        }
      
		return new Dimension(
				ApplicationDevice.getScreenWidth() / 3, preferredHeight);
	}

	/// Styles
	@Override
	public void setVisualStyle(VisualStyleHider styleHider) {
		super.setVisualStyle(styleHider);

		BarGaugeStyle style = null;
		VisualStyle visualStyle = styleHider.getStyle();
		if (visualStyle instanceof ContainerStyle) {
			applyFont(((ContainerStyle) visualStyle).getFont());
			style = ((ContainerStyle) visualStyle).BarGauge;
		} else if (visualStyle instanceof BarGaugeStyle) {
			style = (BarGaugeStyle) visualStyle;
		}

		// Common control settings first, then the gauge-specific ones.
		applyControlStyle(style);
		applyBarGaugeStyle(style);
	}

	private void applyBarGaugeStyle(
			BarGaugeStyle style) {
		// A style only fills in what is still at its default. A background set by the caller or an
		// existing mark colour is kept.
		if (style != null) {
			if ((m_bgFirst == s_bgFirst)
					&& (style.getFirstBarBackground() != null)) {
				setFirstBarBackground(style.getFirstBarBackground());
			}
			if ((m_bgSecond == s_bgSecond)
					&& (style.getSecondBarBackground() != null)) {
				setSecondBarBackground(
						style.getSecondBarBackground());
			}
			if ((m_clrMark == null) 
					&& (style.getMarksColor() != null)) {
				setMarksColor(	style.getMarksColor());
			}
		}
			
	}
}
