/*
 * Keeps a filtered copy of a SortedArrayRowSet's rows, holding only rows that pass every given
 * constraint. update() first lets the parent update itself, then rebuilds the copy when the parent
 * object differs or its modification count is ahead of the copy's, and finally copies that count
 * over. When a top-level attribute constraint names the parent's first sort attribute and that
 * sort is ascending or unspecified, update() binary-searches the range start and stops scanning
 * past the maximum instead of testing every row. Row access and cursor moves delegate to the
 * internal copy.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataAndConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeContainsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeStartsWithConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataOrConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRange;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowFilter;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class ConstrainedArrayRowSet implements RandomAccessRowSet
{    
    private SortedArrayRowSet m_parent;
    
    /**
     * Holds the matching rows; its modification count records which parent version it reflects.
     */
    private ArrayRowSet m_array;
    
    private DataConstraint[] m_constraints;
    
    /**
     * The constraint used for the sorted fast path, or null; check() treats it as passed because
     * update() enforces it.
     */
    private DataRange m_range;
    
	final void update(SortedArrayRowSet parent) throws DataSourceException
	{
		// A null argument re-checks the current parent; ConstrainedArrayRowSet2DataQuery refreshes
		// this way.
		if(parent == null)
		    parent = m_parent;
		
		// The parent is brought up to date first so its count reflects any change before it is
		// compared.
		parent.update(null);
		
		if(m_parent != parent || m_array.m_modificationCount < parent.m_array.m_modificationCount)
		{
			m_parent = parent;
			m_array.m_source = parent.m_array.m_source;
			m_array.m_metadata = parent.m_array.m_metadata;
			m_array.clear();
			int size = parent.getSize();
			if(m_range != null)
			{
				// String bounds are decoded with the sort attribute's type so they compare against
				// decoded row values.
				IndexedDataAttribute attribute = parent.m_sortAttribute[0];
				DataType type = attribute.getType();
				DataComparator comparator = attribute.getComparator();
				Object minValue = m_range.getMinValue();
				if(minValue instanceof String)
				    minValue = type.decodeString((String) minValue);
				Object maxValue = m_range.getMaxValue();
				if(maxValue instanceof String)
				    maxValue = type.decodeString((String) maxValue);
				// low and high are exclusive bounds: rows at or below low sort below the minimum,
				// rows at or above high sort above it. For sorted values [1,3,3,5] and minimum 4:
				// mid 1 (3) sets low 1, mid 2 (3) sets low 2, mid 3 (5) sets high 3, so start
				// becomes 3.
				int low = -1;
				int high = size;
				int start = 0;
				if(minValue != null)
				{
					// binary search for the first row whose sort value is not below the minimum
				    do
					{
				    	if(low + 1 == high)
				    	{
				    		start = high;
				    		break;
				    	}
				    	int mid = (low + high) / 2;
				    	DataRow row = parent.getRow(mid);
				    	int result = parent.compare(row, minValue);
				    	if(result == 0)
				    	{
				    		start = mid;
				    		break;
				    	}
				    	if(result > 0)
				    	{
				    		high = mid;
				    	}
				    	else
				    	{
				    		low = mid;
				    	}
			    	} while(true);
				    // A match may land inside a run of equal values, so step back to its first
				    // row; with [1,3,3,5], minimum 3 and a hit at index 2, start moves to 1.
				    while(start > 0 && m_range.isMinIncluded())
				    {
				    	int previous = start - 1;
				    	DataRow previousRow = parent.getRow(previous);
				    	if(parent.compare(previousRow, minValue) != 0)
							break;
				    	start = previous;
				    }
				}
				int attributeIndex = attribute.getAttributeIndex();
				for(int index = start; index < size; index++)
				{
					DataRow row = parent.getRow(index);
					Object value = type.decodeString(row.getString(attributeIndex));
					// A null maximum with a non-null value counts as below it, leaving the range
					// open above; otherwise the comparator decides.
					int maxResult = (maxValue == null && value != null) ? -1 : comparator.compare(value, maxValue);
				    if(maxResult <= 0)
				    {
						// With an excluded minimum, rows equal to it are skipped here.
						if(m_range.isMinIncluded() || comparator.compare(value, minValue) > 0)
						{
						    // Rows equal to an excluded maximum are skipped, but the scan goes on.
						    if(!m_range.isMaxIncluded() && maxResult >= 0)
								continue;
						    // The remaining constraints are still tested.
						    if(check(row))
						    	m_array.add(row);
						}
						continue;
				    }
				    // Rows are sorted ascending, so once one is above the maximum no later row can
				    // match.
				    break;
				}
		
			} else
			{
			    // Without a usable range each parent row is tested.
			    for(int index = 0; index < size; index++)
				{
			    	DataRow row = parent.getRow(index);
				    if(check(row))
				    	m_array.add(row);
				}
	
			}
			m_array.m_modificationCount = parent.m_array.m_modificationCount;
		}
	}
    
    public ConstrainedArrayRowSet(SortedArrayRowSet parent, DataConstraint[] constraints) throws DataSourceException
    {
		m_array = new ArrayRowSet(parent.m_array.m_source, parent.getObjectMetaData());
		// -1 keeps the copy below any count the parent reaches.
		m_array.m_modificationCount = -1;
		m_constraints = constraints;
		DataSortOrder sortOrder = parent.getSortOrder();
		// The fast path needs the first sort key to be ascending or unset, because update() scans
		// upward from the minimum.
		if(constraints != null && sortOrder != null && (sortOrder.isSortAscending(0) == null || sortOrder.isSortAscending(0).booleanValue()))
		{
		    String sortAttribute = sortOrder.getSortAttribute(0);
		    int i = constraints.length;
		    // Only top-level constraints are examined, and the first attribute constraint whose
		    // path name equals the first sort attribute wins.
		    for(int j = 0; j < i && m_range == null; j++)
				if(constraints[j] instanceof DataAttributeConstraint)
				{
				    DataAttributeConstraint constraint = (DataAttributeConstraint) constraints[j];
				    if(sortAttribute.equals(constraint.getAttributePath().getAttributeName()))
						m_range = constraint;
				}
	
		}
		// The first update always rebuilds, since m_parent is still null.
		update(parent);
    }
    
    public final DataObjectMetaData getObjectMetaData()
    {
    	return m_parent.getObjectMetaData();
    }

    public final DataSortOrder getSortOrder() throws DataSourceException
    {
    	return m_parent.getSortOrder();
    }

    public final DataConstraint[] getConstraints()
    {
		return m_constraints;
    }
    
    private boolean check(DataRow row, DataConstraint constraint) throws DataSourceException
    {
		if(constraint == m_range)
		{
			return true;
		}
		else if(constraint instanceof DataRowFilter)
		{
		    return ((DataRowFilter) constraint).accept(row);
		} 
		else if(constraint instanceof DataAttributeStartsWithConstraint)
		{
		    DataAttributeStartsWithConstraint startsWithConstraint = (DataAttributeStartsWithConstraint) constraint;
		    DataAttributePath path = startsWithConstraint.getAttributePath();
		    IndexedDataAttribute attribute = path.getAttribute(getObjectMetaData());
		    String value = row.getString(attribute.getAttributeIndex());
		    String startsWithValue = startsWithConstraint.getStartsWithValue();
		    // The row value is upper-cased and the prefix is used as given; a null on either side
		    // never matches.
		    return value != null && startsWithValue != null && value.toUpperCase().startsWith(startsWithValue);
		} 
		else if(constraint instanceof DataAttributeContainsConstraint)
		{
		    DataAttributeContainsConstraint containsConstraint = (DataAttributeContainsConstraint) constraint;
		    DataAttributePath path = containsConstraint.getAttributePath();
		    IndexedDataAttribute attribute = path.getAttribute(getObjectMetaData());
		    String value = row.getString(attribute.getAttributeIndex());
		    String containsValue = containsConstraint.getContainsValue();
		    // Same rule as the prefix test: the row value is upper-cased, the search text is not,
		    // and nulls never match.
		    return value != null && containsValue != null && value.toUpperCase().indexOf(containsValue) != -1;
		} 
		else if(constraint instanceof DataAttributeConstraint)
		{
		    DataAttributeConstraint attributeConstraint = (DataAttributeConstraint) constraint;
		    DataAttributePath path = attributeConstraint.getAttributePath();
		    IndexedDataAttribute attribute = path.getAttribute(getObjectMetaData());
		    DataType type = attribute.getType();
		    DataComparator comparator = attribute.getComparator();
		    
		    int i;
		    Object value;
		    value = type.decodeString(row.getString(attribute.getAttributeIndex()));
		    Object minValue = attributeConstraint.getMinValue();
		    if(minValue instanceof String)
		    	minValue = type.decodeString((String) minValue);
		    // A null row value sorts below a non-null minimum and equals a null minimum; a null
		    // minimum with a non-null value counts as above. So a null value fails a null minimum
		    // that is excluded.
		    if(value != null)
		    {
		    	if(minValue != null)
		    	{
		    		i = comparator.compare(value, minValue);
		    	}
				else
				{
					i = 1;
				}
		    }
			else if(minValue != null)
			{
				i = -1;
			}
			else
			{
				i = 0;
			}
		    
		    if(i < 0)
		    {
				return false;
		    } else if(i == 0 && !attributeConstraint.isMinIncluded())
		    {
				return false;
		    }
		    else
		    {
			    Object maxValue = attributeConstraint.getMaxValue();
			    if(maxValue instanceof String)
			    	maxValue = type.decodeString((String) maxValue);
			    // Against the maximum, a null on exactly one side counts as below it, and both
			    // null count as equal.
			    if(value != null)
			    {
			    	if(maxValue != null)
			    	{
			    		i = comparator.compare(value, maxValue);
			    	}
					else
					{
						i = -1;
					}
			    }
				else if(maxValue != null)
				{
					i = -1;
				}
				else
				{
					i = 0;
				}
			    
			    if(i > 0)
			    {
					return false;
			    } else if(i == 0 && !attributeConstraint.isMaxIncluded())
			    {
					return false;
			    }
		    }
		} 
		else if(constraint instanceof DataOrConstraint)
		{
		    DataOrConstraint orConstraint = (DataOrConstraint) constraint;
		    int j = orConstraint.getConstraintCount();
		    // An Or with no children falls through and passes; a non-empty one needs at least one
		    // passing child.
		    if(j > 0)
		    {
				for(int k = 0; k < j; k++)
				{
					DataConstraint child = orConstraint.getConstraint(k);
				    if(check(row, child))
				    	return true;
				}

				return false;
		    }
		} 
		else if(constraint instanceof DataAndConstraint)
		{
		    DataAndConstraint andConstraint = (DataAndConstraint) constraint;
		    int count = andConstraint.getConstraintCount();
		    // Each child must pass, so an empty And passes.
		    for(int index = 0; index < count; index++)
		    {
		    	DataConstraint child = andConstraint.getConstraint(index);
				if(!check(row, child))
				    return false;
		    }
		    
		}
		
		// Any other constraint type is not tested and passes.
		return true;
    }
    
    private boolean check(DataRow row) throws DataSourceException
    {
		// Null constraints accept every row.
		if(m_constraints != null)
		{
		    int i = m_constraints.length;
		    for(int j = 0; j < i; j++)
		    	if(!check(row, m_constraints[j]))
				    return false;
	
		}
		return true;
    }
    
    /**
     * Row access and cursor moves do not call update(), so they reflect the last rebuild.
     */
    public DataRow getRow(int index)
    {
    	return m_array.getRow(index);
    }

    public DataRow getCurrentRow()
    {
    	return m_array.getCurrentRow();
    }

    public DataRow first()
    {
    	return m_array.first();
    }

    public int getSize()
    {
    	return m_array.getSize();
    }

    public DataRow next()
    {
    	return m_array.next();
    }

    public DataRow previous()
    {
    	return m_array.previous();
    }

    public void close()
    {
    	m_array.close();
    }

    public void Destroy()
    {
		m_array.Destroy();
		m_parent = null;
    }
    
    DataSource getDataSource()
    {
    	return m_array.m_source;
    }
}
