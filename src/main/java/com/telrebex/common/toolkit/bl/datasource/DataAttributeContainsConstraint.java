package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeContainsConstraint</CODE> object is a data constraint
 * placed on a specific attribute in a data object.
 */
public interface DataAttributeContainsConstraint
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
	public abstract String getContainsValue();


	} // interface DataAttributeContainsConstraint
