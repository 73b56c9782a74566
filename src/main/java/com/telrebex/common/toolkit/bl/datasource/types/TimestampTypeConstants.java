/*
 * Type code and name constants for the Timestamp data type, code 8.
 */
package com.telrebex.common.toolkit.bl.datasource.types;

public class TimestampTypeConstants
{
	public static final int		TYPE = 8;
	public static final String	NAME = "Timestamp";
}
