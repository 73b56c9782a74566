/*
 * Binds a min/max Range to an attribute path, so the constraint names which row attribute the
 * range tests. ConstrainedArrayRowSet resolves the path to read the row value, and when the path
 * names the parent's first sort attribute it uses the range to binary-search the sorted rows.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class AttributeConstraint extends Range implements DataAttributeConstraint
{
    private final AttributePath m_attributePath;
    
    public AttributeConstraint(IndexedDataAttribute attribute, Object minValue, Object maxValue, boolean minIncluded, boolean maxIncluded) throws DataSourceException
    {
        // The path is built by splitting the attribute's name on '|'.
        this(new AttributePath(attribute), minValue, maxValue, minIncluded, maxIncluded);
    }
    
    public AttributeConstraint(AttributePath attributePath, Object minValue, Object maxValue, boolean minIncluded, boolean maxIncluded)
    {
		super(minValue, maxValue, minIncluded, maxIncluded);
		m_attributePath = attributePath;
    }
    
    public final DataAttributePath getAttributePath()
    {
		return m_attributePath;
    }
    
    public final String toString()
    {
		StringBuffer buffer = new StringBuffer("AttributeConstraint(");
		buffer.append("path=").append(m_attributePath.toString()).append(", ");
		return buffer.append(super.toString()).append(')').toString();
    }
}
