/*
 * Constrains an indexed attribute to one value and exposes that attribute through the
 * follow-constraint interface.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataFollowConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class FollowConstraint extends AttributeConstraint implements DataFollowConstraint
{
	/**
	 * Kept here as well so that getAttribute returns the attribute passed to the constructor.
	 */
	private DataAttribute m_attribute;
	
	public FollowConstraint(IndexedDataAttribute attribute, String value) throws DataSourceException
	{
		// The single value fills both value slots, and both flags are true.
		super(attribute, value, value, true, true);
		m_attribute = attribute;
	}
	public final DataAttribute getAttribute()
	{
		return m_attribute;
	}
}
