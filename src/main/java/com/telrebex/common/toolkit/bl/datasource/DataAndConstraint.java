package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAndConstraint</CODE> object is a data constraint composed of
 * zero or more data constraints that are ANDed together.
 * If there are no constraints, then it's treated as a constant TRUE.
 */
public interface DataAndConstraint
	extends DataConstraints
	{


	} // interface DataAndConstraint
