package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataFollowConstraint</CODE> object is an attribute equality
 * constraint.
 */
public interface DataFollowConstraint
	extends DataAttributeEqualsConstraint
	{


	} // interface DataFollowConstraint
