/*
 * Represents an attribute name as a sequence of elements split on '|' and resolves it lazily to an
 * IndexedDataAttribute of given metadata. The full name is rebuilt on demand by joining the
 * elements with '|', cached, and then used to look up the attribute index; the resolved attribute
 * is cached too. Equality and hashing depend only on the path elements, so a path built from an
 * attribute and one built from an array are equal when their elements match.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.core.bl.datasource.IndexedDataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class AttributePath implements DataAttributePath
{
    private IndexedDataAttribute m_attribute;
    
    private String[] m_path;
    
    private String m_name;
    
    /**
     * Counts separators first to size the array exactly, then copies the text between them:
     * "a|b|c" gives ["a","b","c"], "a" gives ["a"], and "a|" gives ["a",""].
     */
    public static String[] parse(String s)
    {
		int i = 0;
		int j = 0;
		int k;
		while((k = s.indexOf('|', j)) != -1)
		{
			i++;
		    j = k + 1;
		}

		String[] elements = new String[i + 1];
		i = 0;
		j = 0;
		while((k = s.indexOf('|', j)) != -1)
		{
		    elements[i++] = s.substring(j, k);
		    j = k + 1;
		}
		
		elements[i] = s.substring(j);
		return elements;
    }
    
    public AttributePath(IndexedDataAttribute attribute) throws DataSourceException
    {
    	m_attribute = attribute;
    	m_name = attribute.getName();
    	m_path = parse(m_name);
    }
    
    public AttributePath(String[] path)
    {
    	m_path = path;
    }
    
    public final int getPathLength()
    {
    	// A path built from a null array reports length 0.
    	return m_path == null ? 0 : m_path.length;
    }
    
    public final String getPathElement(int index)
    {
    	return m_path[index];
    }
    
    public final String toString()
    {
		StringBuffer buffer = new StringBuffer();
		if(m_path == null)
		{
		    buffer.append("null");
		    return buffer.toString();
		}
		
		// Elements are joined with "->", so ["a","b"] prints as "a->b".
		int i = m_path.length;
		for(int j = 0; j < i; j++)
		{
		    if(j > 0)
		    	buffer.append("->");
		    buffer.append(m_path[j]);
		}

		return buffer.toString();
    }
    
    /**
     * Joins elements from through to-1 with '|', the reverse of parse. For example, ["a","b","c"] with
     * (0, 2) gives "a|b". An empty range gives null.
     */
    public final String getAttributeName(int from, int to)
    {
		if(from >= to)
		    return null;
		
		StringBuffer buffer = new StringBuffer();
		for(int k = from; k < to; k++)
		{
		    if(k > from)
		    	buffer.append('|');
		    buffer.append(m_path[k]);
		}

		return buffer.toString();
    }
    
    public final String getAttributeName()
    {
		// The attribute constructor already sets the name; an array-built path joins and caches it
		// here on first use.
		if(m_name == null)
		{
		    if(m_path == null)
			return null;
		    m_name = getAttributeName(0, m_path.length);
		}
		
		return m_name;
    }
    
    public final IndexedDataAttribute getAttribute(DataObjectMetaData metaData) throws DataSourceException
    {
		// Resolves once and caches; if the name is not found, null is returned and the lookup runs
		// again on the next call.
		if(m_attribute == null)
		{
		    // metaData must be an IndexedDataObjectMetaData for this cast to succeed.
		    IndexedDataObjectMetaData indexedMetaData = (IndexedDataObjectMetaData) metaData;
		    int i = indexedMetaData.getAttributeIndex(getAttributeName(), false);
		    if(i != -1)
		    {
		    	m_attribute = (IndexedDataAttribute) metaData.getAttribute(i);
		    }
		}
		
		return m_attribute;
    }
    
    public final boolean equals(Object obj)
    {
		boolean equal;
		if(this == obj)
		    equal = true;
		else if(obj instanceof DataAttributePath)
		{
		    DataAttributePath path = (DataAttributePath) obj;
		    // A null array counts as length 0, and any DataAttributePath of equal length is
		    // compared element by element.
		    int i = m_path != null ? m_path.length : 0;
		    if(i != path.getPathLength())
		    {
		    	equal = false;
		    }
		    else
		    {
				equal = true;
				for(int j = 0; j < i; j++)
				{
				    Object element = getPathElement(j);
				    if(element.equals(path.getPathElement(j)))
					continue;
				    equal = false;
				    break;
				}
	
		    }
		}
		else
		{
		    equal = false;
		}
		
		return equal;
    }
    
    public final int hashCode()
    {
		int i = 0;
		if(m_path != null)
		{
		    int j = m_path.length;
		    for(int k = 0; k < j; k++)
		    {
		    	Object element = getPathElement(k);
				// XOR of element hashes ignores order, so ["a","b"] and ["b","a"] hash alike,
				// while equal paths still always hash equal.
				i ^= element.hashCode();
		    }
	
		}
		
		return i;
    }
}
