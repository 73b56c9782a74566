package com.telrebex.application.toolkit.ui;

import com.telrebex.common.toolkit.platform.Platform;

/**
 * <p>This class models the border of <code>Drawable</code> widgets.</p>
 * <p/>Please see  {@link com.telrebex.application.toolkit.ui.Drawable  Drawable }and {@link  com.telrebex.application.toolkit.ui.Insets}
 * classes to learn more about how borders are implemented and applied to application widgets.
 * 
 */
public class Border implements Insets
{
	/**
	 * The sizes are not final because combineWithInsets adds to them in place.
	 */
	private int m_top;
	private int m_left;
	private int m_bottom;
	private int m_right;

	/**
	 * The no-argument factories pass null for the colour and 0 for the width.
	 */
	public static Border createSimpleBorder() {
		return CoreClientUIRegistry.getBorderFactory().createSimpleBorder(null, 0);
	}

	public static Border createSimpleBorder(final ApplicationColor color) {
		return CoreClientUIRegistry.getBorderFactory().createSimpleBorder(color, 0);
	}

	public static Border createSimpleBorder(final int width) {
		return CoreClientUIRegistry.getBorderFactory().createSimpleBorder(null, width);
	}

	public static Border createSimpleBorder(final ApplicationColor color, final int width) {
		return CoreClientUIRegistry.getBorderFactory().createSimpleBorder(color, width);
	}

	public static Border createRoundedBorder() {
		return CoreClientUIRegistry.getBorderFactory().createRoundedBorder(null, 0);
	}

	public static Border createRoundedBorder(final ApplicationColor color) {
		return CoreClientUIRegistry.getBorderFactory().createRoundedBorder(color, 0);
	}

	public static Border createRoundedBorder(final int width) {
		return CoreClientUIRegistry.getBorderFactory().createRoundedBorder(null, width);
	}

	public static Border createRoundedBorder(final ApplicationColor color, final int width) {
		return CoreClientUIRegistry.getBorderFactory().createRoundedBorder(color, width);
	}

	/**
	 * Creates an instance of the <code>Border</code> based on the specified values.
	 * 
	 * @param top top border size
	 * @param left left border size
	 * @param bottom bottom border size
	 * @param right right border size
	 */
	public Border (final int top, final int left, final int bottom, final int right) {
		super();
		m_top = top;
		m_left = left;
		m_bottom = bottom;
		m_right = right;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public String toString() {
		return Platform.getClass(this).getName() + "[top=" + m_top + ",left=" + m_left + ",bottom=" + m_bottom + ",right=" + m_right + "]";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public Insets createCopy() {
		// The copy holds its own int fields, so combineWithInsets on either border leaves the
		// other unchanged.
		return new Border(m_top, m_left, m_bottom, m_right);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public int getBottom() {
		return m_bottom;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public int getLeft() {
		return m_left;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public int getRight() {
		return m_right;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override public int getTop() {
		return m_top;
	}

	/**
	 * Adds the given insets to this border's sizes.
	 * @param insets insets to add
	 */
	public void combineWithInsets(final Insets insets) {
		// This changes this border in place, so every holder of this instance sees the new sizes.
		// A null argument throws NullPointerException. Example: top 2 combined with top 3 becomes
		// 5. The int sums wrap on overflow.
		m_bottom += insets.getBottom();
		m_top += insets.getTop();
		m_left += insets.getLeft();
		m_right += insets.getRight();
	}
}
