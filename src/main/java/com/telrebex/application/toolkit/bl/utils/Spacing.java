/*
 * Mutable insets holding left, right, top and bottom plus horizontal and vertical middle values,
 * with a flag that records whether any setter has run. Every setter, including the paired and bulk
 * ones, clears the flag. The public constructors never clear it, and the private copy constructor
 * copies it, so createCopy reproduces both the values and the flag.
 */
package com.telrebex.application.toolkit.bl.utils;

import com.telrebex.application.toolkit.ui.Insets;

public final class Spacing implements Insets {

	/**
	 * True until a setter runs; the public constructors never clear it, so new Spacing(1, 2, 3, 4) still
	 * reports isDefault.
	 */
	private boolean m_isDefault = true;
	
	private int m_left;

	private int m_right;

	private int m_top;

	private int m_bottom;

	/**
	 * The middle values default to 0, and the four-argument constructor also passes 0 for them
	 * explicitly.
	 */
	private int m_horizontalMiddle;

	private int m_verticalMiddle;

	public Spacing() {
	}

	/**
	 * Sets left, right, top, bottom and middle values; the spacing stays marked as default.
	 * 
	 * @param left
	 * @param right
	 * @param top
	 * @param bottom
	 * @param horizontalMiddle
	 * @param verticalMiddle
	 */
	public Spacing(int left, int right, int top, int bottom,
			int horizontalMiddle, int verticalMiddle) {
		m_left = left;
		m_right = right;
		m_top = top;
		m_bottom = bottom;
		m_horizontalMiddle = horizontalMiddle;
		m_verticalMiddle = verticalMiddle;
	}

	/**
	 * Copies the flag along with all six values, so a copy of a default spacing is still reported
	 * as default.
	 */
	private Spacing(Spacing spacing) {
		m_isDefault = spacing.m_isDefault;
		m_left = spacing.m_left;
		m_right = spacing.m_right;
		m_top = spacing.m_top;
		m_bottom = spacing.m_bottom;
		m_horizontalMiddle = spacing.m_horizontalMiddle;
		m_verticalMiddle = spacing.m_verticalMiddle;
	}

	public Spacing(int left, int right, int top, int bottom) {
		this(left, right, top, bottom, 0, 0);
	}

	public void setLeft(int left) {
		m_left = left;
		m_isDefault = false;
	}

	public void setRight(int right) {
		m_right = right;
		m_isDefault = false;
	}

	public void setTop(int top) {
		m_top = top;
		m_isDefault = false;
	}

	public void setBottom(int bottom) {
		m_bottom = bottom;
		m_isDefault = false;
	}

	public void setHorizontalMiddle(int horizontalMiddle) {
		m_horizontalMiddle = horizontalMiddle;
		m_isDefault = false;
	}

	public void setVerticalMiddle(int verticalMiddle) {
		m_verticalMiddle = verticalMiddle;
		m_isDefault = false;
	}

	public boolean isDefault() {
		return m_isDefault;
	}

	@Override
	public int getLeft() {
		return m_left;
	}

	@Override
	public int getRight() {
		return m_right;
	}

	@Override
	public int getTop() {
		return m_top;
	}

	@Override
	public int getBottom() {
		return m_bottom;
	}

	public int getHorizontalMiddle() {
		return m_horizontalMiddle;
	}

	public int getVerticalMiddle() {
		return m_verticalMiddle;
	}

	/**
	 * Sets top and bottom to the same value; setHorizontalSpacing does the same for left and
	 * right, and neither touches the middle values.
	 */
	public void setVerticalSpacing(int spacing) {
		m_top = spacing;
		m_bottom = spacing;
		m_isDefault = false;
	}

	public void setHorizontalSpacing(int spacing) {
		m_left = spacing;
		m_right = spacing;
		m_isDefault = false;
	}

	/**
	 * Leaves the middle values unchanged, unlike the six-argument overload.
	 */
	public void setValues(int left, int right, int top, int bottom) {
		m_left = left;
		m_right = right;
		m_top = top;
		m_bottom = bottom;
		m_isDefault = false;
	}

	public void setValues(int left, int right, int top, int bottom,
			int horizontalMiddle, int verticalMiddle) {
		m_left = left;
		m_right = right;
		m_top = top;
		m_bottom = bottom;
		m_horizontalMiddle = horizontalMiddle;
		m_verticalMiddle = verticalMiddle;
		m_isDefault = false;
	}

	/**
	 * Returns a new Spacing built by the private copy constructor, so setters called later on
	 * either object do not affect the other.
	 */
	@Override
	public Insets createCopy() {
		return new Spacing(this);
	}
}
