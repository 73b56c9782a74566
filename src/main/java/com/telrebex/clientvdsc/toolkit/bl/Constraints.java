/*
 * Holds an ordered, growable list of DataConstraint objects that subclasses such as AndConstraints
 * expose through the DataConstraints interface. ConstrainedArrayRowSet reads And constraints by
 * count and index when testing rows.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataConstraints;

public class Constraints implements DataConstraints
{
    private final ArrayImpl m_constraints;
    
    protected Constraints()
    {
		super();
		m_constraints = new ArrayImpl();
    }
    
    protected Constraints(DataConstraint[] constraints)
    {
		super();
		m_constraints = new ArrayImpl(constraints);
    }
    
    public final int getConstraintCount()
    {
    	return m_constraints.size();
    }
    
    public final DataConstraint getConstraint(int index)
    {
    	// Elements are stored untyped and cast back on read.
    	return (DataConstraint) m_constraints.getElement(index);
    }
    
    public final void addConstraint(DataConstraint constraint)
    {
    	m_constraints.add(constraint);
    }
    
    public final void removeAllConstraints()
    {
    	m_constraints.clear();
    }
}
