package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeStartsWithConstraint</CODE> object is a data constraint
 * placed on a specific attribute in a data object, where the attribute value
 * must start with a specified value.
 */
public interface DataAttributeStartsWithConstraint
	extends DataConstraint
	{


	/**
	 * Gets the attribute path.
	 *
	 * @return The attribute path.
	 */
	public abstract DataAttributePath getAttributePath()
		throws DataSourceException;


	/**
	 * Gets the constraint value being checked for.
	 * @return The constraint value.
	 */
	public abstract String getStartsWithValue();


	} // interface DataAttributeStartsWithConstraint
