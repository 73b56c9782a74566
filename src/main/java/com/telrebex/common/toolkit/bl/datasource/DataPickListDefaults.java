package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataPickListDefaults</CODE> provides constant values
 * for the pick list data object.
 */
public class DataPickListDefaults
	{


	/**
	 *  Attribute constants.
	 */
	public static final int    DEFAULT_VALUE_ATTR_ID      = 1;
	public static final int    PICKLIST_NAME_ATTR_ID      = 0;
	/**
	 * Each name goes with the index of the same prefix, so PICKLIST_NAME is index 0 and
	 * DEFAULT_VALUE is index 1.
	 */
	public static final String DEFAULT_VALUE_ATTR_NAME    = "DEFAULT_VALUE";
	public static final String PICKLIST_NAME_ATTR_NAME    = "PICKLIST_NAME";


	} // class DataPickListDefaults
