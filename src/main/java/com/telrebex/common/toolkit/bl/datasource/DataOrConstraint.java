package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataOrConstraint</CODE> object is a data constraint composed of
 * one or more data constraints that are ORed together.
 */
public interface DataOrConstraint
	extends DataConstraints
	{


	} // interface DataOrConstraint
