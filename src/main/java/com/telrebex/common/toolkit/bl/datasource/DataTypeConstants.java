/*
 * Holds fixed integer codes for the data types, numbered 0 through 11 with no gaps or repeats, so
 * each code is distinct.
 */
package com.telrebex.common.toolkit.bl.datasource;

/**
 * This class specifies the data types.
 */
public class DataTypeConstants
	{


	/**
	 *  Data type constants.
	 */
	public static final int BOOLEAN             = 0;
	public static final int CURRENCY            = 1;
	public static final int DATE                = 2;
	public static final int FLOAT               = 3;
	public static final int ID                  = 4;
	public static final int INTEGER             = 5;
	public static final int STRING              = 6;
	public static final int TIME                = 7;
	public static final int TIMESTAMP           = 8;
	/**
	 * The codes are not in alphabetical order: BINARY, DOUBLE and LONG follow TIMESTAMP as 9 to
	 * 11, so an array indexed by these codes needs twelve slots.
	 */
	public static final int BINARY              = 9;
	public static final int DOUBLE              = 10;
	public static final int LONG                = 11;


	} // class DataTypeConstants
