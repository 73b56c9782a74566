/*
 * Lists integer style codes for edit controls, from DEFAULT at 0 up to SEARCH at 10.
 */
package com.telrebex.application.toolkit.ui.platform;

public class EditControlStyle
{
	public final static int DEFAULT = 0;
	public final static int NUMERIC = 1;
	public final static int UPPERCASE = 2;
	public final static int LOWERCASE = 3;
	/**
	 * No constant takes the value 4, so INTEGER is 5, not 4.
	 */
	public final static int INTEGER = 5;
	public final static int PHONE = 6;
	public final static int URL = 7;
	public final static int EMAIL = 8;
	public final static int BARCODE = 9;
	public final static int SEARCH = 10;
}
