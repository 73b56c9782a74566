package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataConstraints</CODE> object is a data constraint
 * composed of one or more data constraints and provides the
 * abstract capability of doing something with those constraints
 * (such as ANDing or ORing them together).
 */
public interface DataConstraints
	extends DataConstraint
	{


	/**
	 * Gets a specified constraint in the set.  If there was only a single
	 * constraint supplied to the OR'd constraint, then it is returned.
	 *
	 * @param index Index of the constraint in the set.
	 * @return The specified constraint in the set.
	 */
	public abstract DataConstraint getConstraint(
		int index)
		throws DataSourceException;


	/**
	 * Gets the number of constraints in the set.  If there was only a single
	 * constraint supplied to the OR'd constraint, then its count is returned.
	 *
	 * @return The number of constraints in the set.
	 */
	public abstract int getConstraintCount()
		throws DataSourceException;


	} // interface DataConstraints
