/*
 * Contract for a configurable number formatter built on IFormat: format renders an IDouble. Paired
 * setters and getters control precision, negative display as parentheses or sign, shortened
 * display, rounding, prefix, suffix, separators and signs. getStyle has no setter, so the
 * implementation fixes the style.
 */
package com.telrebex.clientvdsc.application.toolkit;

import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.IFormat;

public interface INumberFormat extends IFormat {
	String format(IDouble d);
	void setPrecision(int p);
	int getPrecision();
	void setNegativeAsParentheses(boolean f);
	boolean getNegativeAsParentheses();
	void setShortenedDisplay(boolean f);
	boolean getShortenedDisplay();
	void setRoundedValue(boolean f);
	boolean getRoundedValue();
	void setPrefix(String p);
	String getPrefix();
	void setSuffix(String p);
	String getSuffix();
	int getStyle();
	void setDecimalSeparator(String sep);
	String getDecimalSeparator();
	void setGroupSeparator(String sep);
	String getGroupSeparator();
	void setPositiveSign(String sign);
	String getPositiveSign();
	void setNegativeSign(String sign);
	String getNegativeSign();
}
