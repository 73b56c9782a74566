/*
 * Base for rows bound to a MainObject, optionally through a UserObject, with the object store
 * cached at construction. It provides metadata, the key string, update detection, a deletion and
 * lease check, and debug printing of attribute values. equals compares only the MainObject, so any
 * two rows of the same object are equal whatever their values.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.vdsc.objectstore.ObjectStore;
import com.telrebex.common.toolkit.bl.datasource.DataDeletedRowException;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

abstract class Row
	extends AbstractRow
	implements ValueDataRow
{
	final MainObject m_object;
	final ObjectStore m_objectStore; // optimization
	UserObject m_userObject;

	/**
	 * Takes the main object from the user object. The MainObject constructor leaves m_userObject
	 * null.
	 */
	Row(UserObject userObject)
		throws DataSourceException
	{
		super(userObject.m_connection);
		m_userObject = userObject;
		m_object = m_userObject.m_object;
		m_objectStore = m_object.getObjectStore();
	}

	Row(MainObject object)
		throws DataSourceException
	{
		super(object.m_connection);
		m_object = object;
		m_objectStore = m_object.getObjectStore();
	}

	/**
	 * Deletion is checked before the connection lease; the row is returned so that calls can be
	 * chained.
	 */
	final Row checkIfRowDeletedOrLeaseExpired()
		throws DataSourceException
	{
		if (isDeleted())
		{
			throw new DataDeletedRowException();
		}
		m_object.m_connection.checkIfLeaseExpired();
		return this;
	}

	public final DataObjectMetaData getObjectMetaData()
	{
		return m_object.m_objectInfo;
	}

	public final String getKeyString()
		throws DataSourceException
	{
		return getString(m_object.m_keyAttributeIndex);
	}

	/**
	 * Only object attributes 0 to m_objectAttributeCount-1 are checked; calculated attributes are
	 * not.
	 */
	public final boolean isUpdated()
		throws DataSourceException
	{
		int count = m_object.m_objectAttributeCount;
		for(int i = 0; i < count; i++)
		{
			if (isUpdated(i))
			{
				return true;
			}
		}
		return false;
	}

	private void printAttribute(String prefix, int attr)
		throws DataSourceException
	{
		Platform.print(prefix + ": " + attr
			+ "." + m_object.m_objectInfo.getAttribute(attr).getName() + "=");
		Platform.print(getString(attr));
		if (isUpdated(attr))
		{
			Platform.println("(*)");
		}
		else
		{
			Platform.println();
		}
	}

	/**
	 * Prints all object attributes, then only those attributes beyond them that have a nonzero
	 * calculated attribute index.
	 */
	final void printRow(String prefix)
		throws DataSourceException
	{
		int attrs = m_object.m_objectAttributeCount;
		for(int i = 0; i < attrs; i++)
		{
			printAttribute(prefix, i);
		}
		attrs = m_object.m_attributeCount;
		for(int i = m_object.m_objectAttributeCount; i < attrs; i++)
		{
			if (m_objectStore.calculatedAttributeIndex(i) != 0)
			{
				printAttribute(prefix, i);
			}
		}
	}

	/**
	 * Joins object attribute values with ':' and appends "(*)" to updated ones, for example
	 * "1:abc(*)". Read errors are written in place, so toString does not throw.
	 */
	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		int w = m_object.m_objectAttributeCount;
		for(int i = 0; i < w; i++)
		{
			if (i > 0)
			{
				sb.append(':');
			}
			try
			{
				sb.append(getString(i));
				if (isUpdated(i))
				{
					sb.append("(*)");
				}
			}
			catch(DataSourceException e)
			{
				sb.append(Platform.toString(e));
			}
		}
		return sb.toString();
	}

	public boolean equals(Object o)
	{
		return (o instanceof Row) && m_object == ((Row)o).m_object;
	}

	int indexOfAttribute(String name, boolean hasRow)
		throws DataSourceException
	{
		return m_object.m_objectInfo.getAttributeIndex(name, hasRow);
	}
}
