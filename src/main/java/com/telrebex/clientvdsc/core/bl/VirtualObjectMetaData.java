package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.ComparableComparatorImpl;
import com.telrebex.common.core.bl.datasource.IndexedDataObjectMetaData;
import com.telrebex.common.toolkit.bl.ComparableComparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.DataUnsupportedOperationException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

//------------------------------------------------------------------------------
public final class VirtualObjectMetaData implements IndexedDataObjectMetaData
{
	// data members

	private DataSource m_source;
	/**
	 * getAttributeIndex expects plain attributes first, then vscript, then linked, in runs
	 * matching the counters below; add does not enforce this order.
	 */
	private ArrayImpl m_attributes = new ArrayImpl();
	private String m_name;
	/**
	 * Equals m_attributes size as long as add is the only way to insert.
	 */
	private int m_attributeCount;

	private int m_linkedAttributeCount;
	private int m_vscriptAttributeCount;

	// constructor
	public VirtualObjectMetaData(String name, DataSource source)
	{
		m_name = name;
		m_source = source;
	}

	// operations
	
	private VirtualAttribute add(VirtualAttribute attr)
	{
		m_attributes.add(attr);

		// Per-kind counts define the search ranges in getAttributeIndex.
		if (attr.m_isVScriptAttribute)
		{
			++m_vscriptAttributeCount;
		};
		if (attr.m_isLinkedAttribute)
		{
			++m_linkedAttributeCount;
		};
		++m_attributeCount;

		return attr;
	}

	public VirtualAttribute add(String name, DataAttribute attr)
		throws DataSourceException
	{
		 return add(new VirtualAttribute(name, attr, this));
	}

	public VirtualAttribute add(String name, DataType type)
		throws DataSourceException
	{
		// A vscript attribute has only a type; its values come from the row's local values or the
		// script.
		return add(new VirtualVScriptAttribute(name, type, this));
	}
	
	/**
	 * sort attributes of this meta data
	 */
	public void sort()
	{
		// Uses the same comparator as the searches in getAttributeIndex.
		m_attributes.sort(ComparableComparator.getInstance());
	}
	
	// get operations
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if (obj instanceof DataObjectMetaData)
		{
			try
			{
				DataObjectMetaData omd = (DataObjectMetaData) obj;
				// Only attribute names in order are compared; the object name, types and the other
				// object's class are ignored.
				int cnt = omd.getAttributeCount();
				if (cnt != getAttributeCount())
				{
					return false;
				}
				else
				{
					for (int i = 0; i < cnt; ++i)
					{
						if ( ! omd.getAttribute(i).getName().equals(getAttribute(i).getName()))
						{
							return false;
						};
					}
					return true;
				}
			}
			catch (DataSourceException ex)
			{
				// A lookup failure is logged and treated as not equal.
				DataSourceException.println(m_source.getWrapperLog(), "equals", this, ex);
			};
		};
		return false;
	}
	
	/**
	 * Returns the name of this meta data object.
	 *
	 * @return			the name
	 */
	//--------------------------------------------------------------------------
	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns the display name of this meta data object.
	 *
	 * @return			the display name
	 */
	//--------------------------------------------------------------------------
	public String getDisplayName()
	{
		return m_name;
	}

	/**
	 * Returns true when this meta data object is hidden.
	 *
	 * @return			true when hidden
	 */
	//--------------------------------------------------------------------------
	public boolean isHidden()
	{
		return false;
	}

	/**
	 * Returns the number of data attribute objects contained in this meta data object.
	 *
	 * @return			the number of attributes
	 */
	//--------------------------------------------------------------------------
	public int getAttributeCount()
	{
		return m_attributeCount;
	}

	/**
	 * Returns the data attribute in the position specified.
	 *
	 * @param	index	IN.	the index of the attribute
	 *
	 * @return			the attribute
	 */
	//--------------------------------------------------------------------------
	public DataAttribute getAttribute(int index)
	{
		return (DataAttribute) m_attributes.getElement(index);
	}
	
	/**
	 * Returns a data attribute contained in this meta data object by the name specified.
	 *
	 * @param	name IN. the name of the attribute
	 *
	 * @return			the attribute
	 * @exception	DataSourceException	internal error
	 */
	//--------------------------------------------------------------------------
	public DataAttribute getAttribute(String name)
		throws DataSourceException
	{
		return getAttribute(getAttributeIndex(name, true));
	}
	
	/**
	 * Returns the index of the data attribute with the name specified.
	 *
	 * @param	name	IN.	the name of the attribute
	 * @param	throwIfMissing	IN.	throw an exception if attribute with the specified name does not exist
	 *
	 * @return			the index (-1 if there is no such attribute)
	 * @exception	DataSourceException	attribute does not exist
	 */
	//--------------------------------------------------------------------------
	public int getAttributeIndex(String name, boolean throwIfMissing)
		throws DataSourceException
	{
		int vsa = m_vscriptAttributeCount;
		int la = m_linkedAttributeCount;
		// Plain attributes are the count left over. Example: 10 attributes, 2 vscript, 1 linked
		// give ra = 7, so the searches run 0 to 7, then 7 to 9, then 9 to 10.
		int ra = m_attributeCount - vsa - la;
		ComparableComparatorImpl comparator = ComparableComparator.getInstance();

		// search the plain attributes first, then the vscript and the linked ones.
		int index = m_attributes.indexOf(name, 0, ra, comparator);
		if (index == -1 && vsa > 0)
		{
			index = m_attributes.indexOf(name, ra, ra + vsa, comparator);
		};
		if (index == -1 && la > 0)
		{
			index = m_attributes.indexOf(name, ra + vsa, ra + vsa + la, comparator);
		};

		if (index == -1 && throwIfMissing)
		{
			// Thrown only when asked; otherwise -1 is returned.
			throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_name, name);
		};
		return index;
	}
	
	/**
	 * Returns the key attribute of this meta data object.
	 *
	 * @return			always {@code null}
	 */
	//--------------------------------------------------------------------------
	public DataAttribute getKeyAttribute()
	{
		return null;
	}

	/**
	 * Returns the number of data link objects contained in this meta data object.
	 *
	 * @return			the number of links
	 */
	public int getLinkCount()
	{
		return 0;
	}

	/**
	 * Returns the data link in the position specified.
	 *
	 * @param	index	IN.	the index of the link
	 *
	 * @return			the link
	 * @exception	DataSourceException	always, links are not supported
	 */
	public DataLink getLink(int index)
		throws DataSourceException
	{
		throw new DataUnsupportedOperationException();
	}

	public void Destroy()
	{
		// Counts are left unchanged, so after this call getAttribute returns null for every index.
		for( int i = 0; i < m_attributeCount; ++i )
		{
			VirtualAttribute attr = (VirtualAttribute)m_attributes.getElement(i);
			attr.Destroy();
			m_attributes.setElement(i,null);
		};
	}
}
