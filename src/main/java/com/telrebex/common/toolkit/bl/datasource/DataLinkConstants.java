package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataLinkConstants</CODE> contains constant values representing types
 * of links between data objects.
 */
public class DataLinkConstants
	{


	/**
	 * Link type id for copies.
	 */
	public static final int COPY           = 1;


	/**
	 * Link type id for follows.
	 */
	public static final int FOLLOW         = 0;


	/**
	 * Link type id for dependencies.
	 */
	public static final int DEPEND         = 2;


	/**
	 * Link type id for requires.
	 */
	public static final int REQUIRE        = 3;


	} // class DataLinkConstants
