package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataPickListMetaData</CODE> object represents pick list meta data
 * which contains list names and values.
 */
public interface DataPickListMetaData
	extends DataObjectMetaData
	{


	} // interface DataPickListMetaData
