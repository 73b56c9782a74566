/*
 * Describes a font by family, size and a style bitmask, and measures how tall text becomes when
 * wrapped to a given width. Every style constant carries the DEFINED bit 1 alongside its own bit,
 * so a style of 0 means no style was set and any set style is odd. Each mutator stores the new
 * value, calls resetCookie inherited from ResourceCookie, and returns this so calls can be
 * chained. Measuring goes through one IFontMetrics shared by all instances, which is locked while
 * it is pointed at this font and queried.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.ResourceCookie;

public final class ApplicationFont extends ResourceCookie {
	//-- constants

	private static final int DEFINED       =  1;
	private static final int BOLD          =  3; // (0x00000002|DEFINED)
	private static final int ITALIC        =  5; // (0x00000004|DEFINED)
	private static final int STRIKETHROUGH =  9; // (0x00000008|DEFINED)
	private static final int UNDERLINED    = 17; // (0x00000010|DEFINED)
	private static final int EXTRABOLD     = 33; // (0x00000020|DEFINED)

	/**
	 * Static and shared: obtained once from UIPlatform when the class loads, and every instance
	 * sets its own font on it before measuring.
	 */
	private static IFontMetrics m_fontMetrics = UIPlatform.getFontMetrics();
	private String m_family;
	private int    m_style;
	private int    m_size;

	//-- constructors/destructor

	public ApplicationFont() {
	}

	public ApplicationFont(String family, int size, int style) {
		m_family = family;
		m_size   = size;
		m_style  = style;
	}

	/**
	 * A null source leaves the same state as the no-argument constructor: null family, size 0 and
	 * style 0.
	 */
	public ApplicationFont(ApplicationFont font) {
		if (font != null) {
			m_family = font.m_family;
			m_size   = font.m_size;
			m_style  = font.m_style;
		}
	}

	//-- accessors/mutators

	public String getFamily() {
		return m_family;
	}

	public int getSize() {
		return m_size;
	}

	public int getStyle() {
		return m_style;
	}

	public boolean isBold() {
		// Needs both the bold bit and DEFINED: a style of 3 or 7 gives true, while 2 gives false.
		return (m_style & BOLD) == BOLD;
	}

	public boolean isItalic() {
		return (m_style & ITALIC) == ITALIC;
	}

	public boolean isStrikeThrough() {
		return (m_style & STRIKETHROUGH) == STRIKETHROUGH;
	}

	public boolean isUnderlined() {
		return (m_style & UNDERLINED) == UNDERLINED;
	}

	public boolean isExtraBold() {
		return (m_style & EXTRABOLD) == EXTRABOLD;
	}

	public boolean isPlain() {
		// True only when the style is exactly 1, so any extra style bit makes the font not plain.
		return m_style == DEFINED;
	}

	public boolean isStyleDefined() {
		// With the default constructor the style is 0 and this returns false; a negative style
		// also gives false.
		return m_style > 0;
	}

	public ApplicationFont setFamily(String family) {
		m_family = family;

		resetCookie();

		return this;
	}

	public ApplicationFont setSize(int size) {
		m_size = size;

		resetCookie();

		return this;
	}

	public ApplicationFont setStyle(int style) {
		m_style = style;

		resetCookie();

		return this;
	}

	public ApplicationFont setPlain() {
		m_style = DEFINED;

		resetCookie();

		return this;
	}

	public ApplicationFont setBold() {
		// Masking with ~EXTRABOLD also clears DEFINED, which the OR with BOLD puts back. From
		// italic 5: 5 & ~33 = 4, then 4 | 3 = 7, which is italic and bold. From extra bold 33: the
		// mask gives 0, then 3.
		m_style &= ~EXTRABOLD;
		m_style |= BOLD;

		resetCookie();

		return this;
	}

	public ApplicationFont setItalic() {
		m_style |= ITALIC;

		resetCookie();

		return this;
	}

	public ApplicationFont setStrikeThrough() {
		m_style |= STRIKETHROUGH;

		resetCookie();

		return this;
	}

	public ApplicationFont setUnderlined() {
		m_style |= UNDERLINED;

		resetCookie();

		return this;
	}

	public ApplicationFont setExtraBold() {
		// Mirrors setBold: bold 3 becomes 0 and then 33, so these two methods never leave bold and
		// extra bold set together.
		m_style &= ~BOLD;
		m_style |= EXTRABOLD;

		resetCookie();

		return this;
	}

	public ApplicationFont setStyleDefined() {
		m_style |= DEFINED;

		resetCookie();

		return this;
	}

	//-- methods

	public ApplicationFont createCopy() {
		return new ApplicationFont(this);
	}

	public int getWrappedTextHeight(String text, int width) {
		// The lock keeps setFont and the measurement together, so another thread cannot switch the
		// shared metrics to its own font in between.
		synchronized (m_fontMetrics) {
			m_fontMetrics.setFont(this);

			// The measured height is narrowed to int by the cast.
			return (int)m_fontMetrics.getWrappedTextHeight(text, width);
		}
	}
}
