package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataConstraint</CODE> object is a constraint placed on data values.
 * A data constraint may be explicitly assigned to an object's cursor, or data
 * may be constrained using by specifying a <CODE>WHERE</CODE> clause when a
 * data object is created. Multiple data constraints may be placed on a single
 * object. When several constraints are added, the following rules are used:
 *
 * <OL>
 * <LI>Two equality data constraints on the same attribute are <STRONG>NOT</STRONG>
 * allowed when they're <STRONG>NOT</STRONG> equal.
 *
 * <LI>An equality data constraint and a range constraint on the same attribute
 * are <STRONG>NOT</STRONG> allowed when the equality value is outside the range.
 *
 * <LI>Two range constraints on the same attribute are always combined.
 * </OL>
 */
public interface DataConstraint
	{
	} // interface DataConstraint
