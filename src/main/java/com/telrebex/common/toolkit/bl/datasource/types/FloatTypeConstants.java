/*
 * Type code and name constants for the Float data type, code 3.
 */
package com.telrebex.common.toolkit.bl.datasource.types;

public class FloatTypeConstants
{
	public static final int		TYPE = 3;
	public static final String	NAME = "Float";
}
