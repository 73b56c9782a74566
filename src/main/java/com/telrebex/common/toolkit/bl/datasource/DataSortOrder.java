package com.telrebex.common.toolkit.bl.datasource;

import com.telrebex.common.toolkit.bl.IBoolean;

/**
 * A <CODE>DataSortOrder</CODE> object is a series of data sort attributes of
 * a data object that are used to do sorts.
 */
public interface DataSortOrder
	{


	/**
	 * Gets the name of a specified sort attribute.
	 * @param index Index of the sort attribute.
	 * @return The name of a specified sort attribute.
	 */
	public abstract String getSortAttribute(
		int index);


	/**
	 * Gets the count of sort attributes.
	 * @return The count of sort attributes.
	 */
	public abstract int getSortAttributeCount();


	/**
	 * Determines if a specified sort attribute is sorted in ascending order.
	 * @param index Index of the sort attribute.
	 * @return <CODE>true</CODE> if a sort attribute is sorted in ascending order;
	 *         <CODE>false</CODE> otherwise.  A return value of <CODE>null</CODE>
	 *         means to use the default order, as specified by the it's data source.
	 */
	public abstract IBoolean isSortAscending(
		int index);


	/**
	 * Checks if one sort order starts with another.
	 * @param sortOrder Sort order to be checked.
	 * @return The count of matching columns between the two sort orders;
	 *         zero if no match.  If a sort order is a match, it returns
	 *         Integer.MAX_VALUE;
	 */
	public abstract int startsWith(
		DataSortOrder sortOrder);


	} // interface DataSortOrder
