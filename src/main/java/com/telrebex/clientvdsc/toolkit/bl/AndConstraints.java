package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataAndConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

/**
 * ConstrainedArrayRowSet accepts a row only when every child constraint passes. A list with no
 * children accepts every row.
 */
public class AndConstraints extends Constraints implements DataAndConstraint
{
	/**
	 * Creates an empty AndConstraints object.
	 */
	public AndConstraints()
	{
	}
	
	/**
	 * Creates an AndConstraints object for the array of DataConstraint objects provided.
	 */
	public AndConstraints(DataConstraint[] constraints)
	{
		super(constraints);
	}
}
