/*
 * Maps style names to integer style codes in both directions, with a fixed fallback style for
 * names that were never registered.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.platform.Platform;

public class Styles {
	private final IHashtable m_name2index = Platform.createHashtable();
	private final IntHashtable m_index2name = Platform.createIntHashtable();
	private final int m_defaultStyle;
	
	public Styles(int defaultStyle) {
		m_defaultStyle = defaultStyle;
	}
	
	/**
	 * Writes both maps so that either lookup finds the pair. Re-adding a name with a new code
	 * overwrites that name's entry, but the old code still maps back to the name.
	 */
	public final void addStyle(String name, int style) {
		m_name2index.putItem(name, Platform.createInteger(style));
		m_index2name.putItem(style, name);
	}
	
	/**
	 * An unregistered or null-mapped name yields the default style given to the constructor.
	 */
	public final int getStyleByName(String name) {
		IInteger style = (IInteger)m_name2index.getItem(name);
		return style == null ? m_defaultStyle : style.intValue();
	}
	
	/**
	 * An unregistered code comes back as the code itself converted by Platform.toString.
	 */
	public final String getStyleByIndex(int style) {
		String name = (String)m_index2name.getItem(style);
		return name == null ? Platform.toString(style) : name;
	}
	
	public final int getDefaultStyle() {
		return m_defaultStyle;
	}
}
