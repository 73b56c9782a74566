package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeConstraint</CODE> object is a data constraint placed on
 * a specific attribute in a data object.  If the constraint is to be applied
 * to an attribute in a data object linked to the primary data object, then an
 * <CODE>attributePath</CODE> would be supplied in order to identify
 * the attribute to be constrained.
 */
public interface DataAttributeConstraint
	extends DataConstraint, DataRange
	{


	/**
	 * Gets the path of the attribute that the constraint applies to.
	 * @return The path of the attribute.
	 */
	public abstract DataAttributePath getAttributePath();


	} // interface DataAttributeConstraint
