/*
 * Marks a Constraints list as a disjunction through DataOrConstraint; both constructors only defer
 * to Constraints.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataOrConstraint;

public class OrConstraints extends Constraints implements DataOrConstraint
{
	public OrConstraints()
	{
		super();
	}
	public OrConstraints(DataConstraint[] constraints)
	{
		super(constraints);
	}
}
