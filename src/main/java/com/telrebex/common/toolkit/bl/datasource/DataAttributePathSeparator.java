package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataAttributePathSeparator</CODE> contains the character used to
 * separate elements in an attribute path.
 */
public class DataAttributePathSeparator
	{

	/**
	 * Attribute path separator character.
	 */
	public static final char SEPARATOR          = '|';

	} // class DataAttributePathSeparator
