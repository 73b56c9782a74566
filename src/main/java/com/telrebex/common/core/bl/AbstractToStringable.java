/*
 * Builds debug text for ToStringable objects. Both toString and the instance appendTo go through
 * the static appendTo. That method optionally adds brackets and a terse class-name prefix, then
 * lets the object write its own body through appendToUndecorated. Subclasses fill in
 * appendToUndecorated and may override getFormatFlags to drop either decoration.
 */
package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class AbstractToStringable implements ToStringable {

	public static final int FORMAT_BRACKET = 1;
	public static final int FORMAT_CLASSNAME = 2;
	/**
	 * Both bits set, value 3: the output is '[', the terse class name, ': ', the body, then ']'.
	 */
	public static final int FORMAT_ALL = FORMAT_BRACKET | FORMAT_CLASSNAME;
	public static final int FORMAT_DEFAULT = FORMAT_ALL;

	protected AbstractToStringable() {}

	public final String toString() {
		return toString(this, getFormatFlags());
	}

	public final void appendTo(StringBuffer sb, int indentLevel) {
		appendTo(this, sb, indentLevel, getFormatFlags());
	}

	/**
	 * Writes nothing by default, so a subclass that does not override it prints only its
	 * decorations.
	 */
	public void appendToUndecorated(StringBuffer sb, int indentLevel) {
	}

	protected int getFormatFlags() {
		return FORMAT_DEFAULT;
	}

	public static String toString(ToStringable ts) {
		return toString(ts, FORMAT_DEFAULT);
	}

	public static String toString(ToStringable ts, int flags) {
		final StringBuffer sb = new StringBuffer();
		appendTo(ts, sb, 0, flags);
		return sb.toString();
	}

	public static void appendTo(ToStringable ts, StringBuffer sb, int indentLevel) {
		appendTo(ts, sb, indentLevel, FORMAT_DEFAULT);
	}

	public static void appendTo(ToStringable ts, StringBuffer sb, int indentLevel, int flags) {
		boolean bracketed = (flags & FORMAT_BRACKET) != 0;
		if (bracketed) {
			sb.append('[');
		}
		if ((flags & FORMAT_CLASSNAME) != 0) {
			sb.append(StringTools.toStringTerse(Platform.getClass(ts)));
			sb.append(": ");
		}
		ts.appendToUndecorated(sb, indentLevel);
		if (bracketed) {
			sb.append(']');
		}
	}

	/**
	 * Each indent starts a new line and then adds one tab per level; a zero or negative level
	 * gives just the newline.
	 */
	public static void appendIndent(StringBuffer sb, int indentLevel) {
		sb.append('\n');
		while (indentLevel > 0) {
			sb.append('\t');
			--indentLevel;
		}
	}

	public static String getIndentDelimeter(int indentLevel) {
		final StringBuffer sb = new StringBuffer();
		appendIndent(sb, indentLevel);
		return sb.toString();
	}
}
