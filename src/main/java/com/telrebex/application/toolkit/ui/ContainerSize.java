/*
 * Stores a container's height and width, each paired with an integer type code; every setter
 * replaces a value and its type together, and the no-argument constructor leaves both types and
 * both sizes at 0.
 */
package com.telrebex.application.toolkit.ui;

/**
 * <code><b>ContainerSize</b></code> represents a dimension (width &amp; height) for 
 * Containers.
 * 
 */
public class ContainerSize
{
	private int m_heightType;
	private int m_widthType;
	private int m_height;
	private int m_width;

	public ContainerSize() {
		m_heightType = 0;
		m_widthType = 0;
	}

	/**
	 * Arguments run height first, then width, and within each the type precedes the value, as in
	 * setHeight and setWidth.
	 */
	public ContainerSize(final int hType, final int height, final int wType, final int width) {
		m_height = height;
		m_heightType = hType;
		m_width = width;
		m_widthType = wType;
	}

	public void setHeight(final int heightType, final int height) {
		m_heightType = heightType;
		m_height = height;
	}

	public int getHeightType() {
		return m_heightType;
	}

	public int getHeight() {
		return m_height;
	}

	public void setWidth(final int widthType, final int width) {
		m_widthType = widthType;
		m_width = width;
	}

	public int getWidthType() {
		return m_widthType;
	}

	public int getWidth() {
		return m_width;
	}
}
