package com.telrebex.application.toolkit.ui;

/**
 * Text shadow with a blur value.
 * 
 */
public class BlurShadow extends TextShadow
{
	/**
	 * Package-private, so classes in this package can read or set it directly.
	 */
	int m_blur;

	public int getBlur() {
		return m_blur;
	}

	/**
	 * Changes the blur value applied to that shadow.
	 * @param blur blur value
	 */
	public void setBlur(final int blur) {
		m_blur = blur;
	}
}
