package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataPickListConstants</CODE> provides constant values
 * for the pick list data object.
 */
public class DataPickListConstants
	{


	/**
	 *  Attribute Constants.
	 */
	public static final int PICKLIST_ID         = 0;
	/**
	 * These attribute indexes run consecutively from zero and must stay unique.
	 */
	public static final int PICKLIST_POSITION   = 1;
	public static final int PICKLIST_TEXT       = 2;


	} // class DataPickListConstants
