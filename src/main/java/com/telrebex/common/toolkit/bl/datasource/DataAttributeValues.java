package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeValues</CODE> object represents all the possible
 * values of an attribute.
 */
public interface DataAttributeValues
	{


	/**
	 * Gets the attribute values.
	 * @return The attribute values.
	 */
	public abstract Object[] getValues()
		throws DataSourceException;


	/**
	 * Assigns a constraint to the attribute values.
	 * @param constraint The constraint to be assigned.
	 */
	public abstract void setConstraint(
		DataAttributeConstraint constraint)
		throws DataSourceException;


	} // interface DataAttributeValues
