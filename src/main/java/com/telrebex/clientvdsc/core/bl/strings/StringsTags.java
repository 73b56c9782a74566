package com.telrebex.clientvdsc.core.bl.strings;

/**
 * Tag definitions for strings XML resource 
 */
public class StringsTags 
{
	/** Element - strings bundle root. */
	public final static String STRINGS_BUNDLE = "strings_bundle";

	/** Element - nodes. */
	public final static String NODES = "nodes";

	/** Element - strings. */
	public final static String STRINGS = "strings";
}
