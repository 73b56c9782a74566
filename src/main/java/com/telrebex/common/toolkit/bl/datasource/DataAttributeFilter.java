package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeFilter</CODE> object is a data filter placed on
 * the values of a specific attribute in a data object.  If the filter is
 * to be applied to an attribute in a data object linked to the primary data
 * object, then an <CODE>attributePath</CODE> would be supplied
 * in order to identify the attribute to be filtered.
 */
public interface DataAttributeFilter
	extends DataConstraint
	{


	/**
	 * Determines if the specified value will be accepted by the filter.
	 * @param value The attribute value.
	 * @return <CODE>true</CODE> if the value is to be accepted;
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean accept(String value)
		throws DataSourceException;


	/**
	 * Gets the path of the attribute whose values will be filtered.
	 * @return The path of the attribute whose values will be filtered.
	 */
	public abstract DataAttributePath getAttributePath()
		throws DataSourceException;


	} // interface DataAttributeFilter
