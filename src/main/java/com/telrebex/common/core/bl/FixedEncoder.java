/*
 * Byte widths of fixed-size encoded values; NULL_SIZE alone is negative, and DATE_SIZE reuses the
 * eight-byte long width.
 */
package com.telrebex.common.core.bl;

public final class FixedEncoder {

	private FixedEncoder() { /* disallow instantiation */
	}

	public static final int NULL_SIZE = -1;
	public static final int BOOLEAN_SIZE = 1;
	public static final int BYTE_SIZE = 1;
	public static final int SHORT_SIZE = 2;
	public static final int INT_SIZE = 4;
	public static final int LONG_SIZE = 8;
	public static final int DATE_SIZE = LONG_SIZE;

}
