package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributeEqualsConstraint</CODE> object is a data constraint
 * placed on a specific attribute in a data object, where the constrained value
 * is a simple value (as opposed to an array of values, which would make the
 * constraint behave like an "IN" operator and would constrain the attribute to
 * be in the list of values).
 */
public interface DataAttributeEqualsConstraint
	extends DataAttributeConstraint
	{


	} // interface DataAttributeEqualsConstraint
