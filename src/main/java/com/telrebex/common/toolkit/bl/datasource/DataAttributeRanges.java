package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeRanges</CODE> object is a data constraint
 * placed on a specific attribute in a data object, where the
 * attribute must be between certain values.
 */
public interface DataAttributeRanges
	extends DataAttributeConstraint
	{


	/**
	 * Gets the attribute that the constraint applies to.
	 * @return The attribute.
	 */
	public abstract DataAttribute
		getAttribute()
		throws DataSourceException;


	/**
	 * Gets a specified range in the set.
	 * @param rangeIndex Index of the range.
	 * @return The specified range in the set.
	 */
	public abstract DataRange
		getRange(
			int rangeIndex)
		throws DataSourceException;


	/**
	 * Gets the number of ranges in the set.
	 * @return The number of ranges in the set.
	 */
	public abstract int
		getRangeCount()
		throws DataSourceException;


	} // interface DataAttributeRanges
