package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

//------------------------------------------------------------------------------
/**
 * VirtualMappingRow is managed by a VirtualMappingCursor.
 */
public class VirtualMappingRow implements ValueDataRow
{
	// data members
	private DataSource m_source;
	/**
	 * Inner cursor's row; mapped attributes are read and written here under their old names.
	 */
	private ValueDataRow m_row;
	private DataObjectMetaData m_omd;
	private IHashtable m_newAttributeName2oldAttribute;
	
	/**
	 * Local values of unmapped attributes, keyed by attribute name. Null until the first update of
	 * such an attribute; delete sets it back to null.
	 */
	private IHashtable m_valueMap;
	private boolean m_isDeleted;
	
	private VScriptObject m_vscriptObject;

	/**
	 * constructor.
	 * 
	 * @param source			IN. the source
	 * @param row 				IN. the vdsc row
	 * @param metaData 		IN. the objectMetaData
	 * @param newAttributeName2oldAttribute	IN. to be mapped
	 * @param vscriptObject	IN. the vscript object to be exectued
	 */
	public VirtualMappingRow(
		DataSource source,
		DataRow row,
		DataObjectMetaData metaData,
		IHashtable newAttributeName2oldAttribute,
		VScriptObject vscriptObject)
	{
		m_source = source;
		m_row = (ValueDataRow) row;
		m_omd = metaData;
		m_newAttributeName2oldAttribute = newAttributeName2oldAttribute;

		//set up vscript object
		m_vscriptObject = vscriptObject;
	}
	
	/**
	 * Creates the map on first write only; reads go through getVScriptAttributeElement, which
	 * never allocates it.
	 */
	private IHashtable getValueMap()
	{
		return (m_valueMap != null) ? m_valueMap : (m_valueMap = Platform.createHashtable());
	}
	
	/**
	 * Search and returns the VScriptAttributeElement for the given name.
	 * 
	 * @return nullable VScriptAttributeElement
	 */
	private VScriptAttributeElement getVScriptAttributeElement(String name)
		throws DataSourceException
	{
		// assert name
		m_omd.getAttribute(name);
		
		IHashtable valueMap = m_valueMap;
		return (valueMap != null)
			?(VScriptAttributeElement) valueMap.getItem(name)
			: null;
	}
	
	public int getAttributeCount()
		throws DataSourceException
	{
		return m_omd.getAttributeCount();
	}

	public String getAttributeName(int index)
		throws DataSourceException
	{
		return m_omd.getAttribute(index).getName();
	}

	public DataObjectMetaData getObjectMetaData()
		throws DataSourceException
	{
		return m_omd;
	}

	public String getKeyString()
	{
		return null;
	}

	public boolean isNull(int index)
		throws DataSourceException
	{
		// Goes through getString, so an unmapped attribute with no local value may run the vscript
		// object.
		return getString(index) == null; 
	}

	public boolean isNull(String name)
		throws DataSourceException
	{
		return getString(name) == null;
	}

	public String getString(int index)
		throws DataSourceException
	{
		return getString(m_omd.getAttribute(index).getName());
	}

	public String getString(String name)
		throws DataSourceException
	{
		// Mapped names are forwarded to the inner row. Otherwise a set local value wins over the
		// script, and the script runs again on every call while no value is set.
		DataAttribute attr = (DataAttribute) m_newAttributeName2oldAttribute.getItem(name);
		if (attr != null)
		{
			return m_row.getString(attr.getName());
		}
		else
		{
			// try to get value from hash map
			VScriptAttributeElement vsae = getVScriptAttributeElement(name);
			String value;
			if (vsae != null && vsae.isSet())
			{
				value = vsae.getValue();
			}
			else
			{
				value = null;

				//execute the VScript command
				if (m_vscriptObject != null)
				{
					try
					{
						// the result is not cached.
						return m_vscriptObject.getVScriptAttributeValue(
							m_omd.getAttribute(name), this);
					}
					catch (VScriptException ex)
					{
						// A script failure is logged, and null is returned to the caller.
						DataSourceException.println(m_source.getWrapperLog(), "getString", this, ex);
						// todo: check if it needs to throw here.
					};
				};
			};
			return value;
		}
	}

	public void updateNull(int index)
		throws DataSourceException
	{
		updateString(index, null);
	}

	public void updateNull(String name)
		throws DataSourceException
	{
		updateString(name, null);
	}

	public void updateString(int index, String value)
		throws DataSourceException
	{
		updateString(m_omd.getAttribute(index).getName(), value);
	}

	public void updateString(String name, String value)
		throws DataSourceException
	{
		// Mapped updates go to the inner row. Unmapped ones are kept only in this wrapper and
		// never reach m_row.
		DataAttribute attr = (DataAttribute) m_newAttributeName2oldAttribute.getItem(name);
		if (attr != null)
		{
			m_row.updateString(attr.getName(), value);
		}
		else
		{
			//put into the VScript Map
			VScriptAttributeElement vsae = getVScriptAttributeElement(name);
			if (vsae == null)
			{
				// First update of this attribute creates its element; later updates reuse it.
				getValueMap().putItem(name, new VScriptAttributeElement(value));
			}
			else
			{
				vsae.setValue(value);
			};
		};
	}

	public boolean isUpdated(int index)
		throws DataSourceException
	{
		return isUpdated(getAttributeName(index));
	}

	public boolean isUpdated(String name)
		throws DataSourceException
	{
		DataAttribute attr = (DataAttribute) m_newAttributeName2oldAttribute.getItem(name);
		if (attr != null)
		{
			return m_row.isUpdated(attr.getName());
		}
		else
		{
			VScriptAttributeElement element = getVScriptAttributeElement(name);
			return element != null && element.isUpdated();
		}
	}

	public boolean isUpdated()
		throws DataSourceException
	{
		// Dirty if the inner row is dirty or any local element reports an update.
		if (m_row.isUpdated())
		{
			return true;
		};
		if (m_valueMap != null)
		{
			IEnumeration enm = m_valueMap.keys();
			while (enm.hasMoreElements())
			{
				// the map is keyed by attribute name
				VScriptAttributeElement element =
					(VScriptAttributeElement) m_valueMap.getItem((String) enm.nextElement());
				if (element.isUpdated())
				{
					return true;
				};
			}
		};
		return false;
	}
	
	public void applyUpdates()
		throws DataSourceException
	{
		// Only the inner row is applied; local elements keep their state.
		m_row.applyUpdates();
	}
	
	public void cancelUpdates()
		throws DataSourceException
	{
		// Reverts the inner row, then resets every local element.
		m_row.cancelUpdates();
		IHashtable valueMap = m_valueMap;
		
		if (valueMap != null)
		{
			IEnumeration enm = valueMap.keys();
			while (enm.hasMoreElements())
			{
				// the map is keyed by attribute name
				VScriptAttributeElement element =
					(VScriptAttributeElement) valueMap.getItem((String) enm.nextElement());
				element.reset();
			}
		};
	}

	public void delete()
		throws DataSourceException
	{
		// Deletes the inner row and drops all local values, so unmapped attributes fall back to the
		// script on later reads.
		m_row.delete();
		m_valueMap = null;
		m_isDeleted = true;
	}

	public boolean isDeleted()
		throws DataSourceException
	{
		return m_isDeleted;
	}

	public Object getAttributeValue(IndexedDataAttribute attribute)
		throws DataSourceException
	{
		// new mapped name
		String newName = attribute.getName();
		// old indexed mapped name
		IndexedDataAttribute ida = (IndexedDataAttribute) m_newAttributeName2oldAttribute.getItem(newName);
		if (ida != null)
		{			
			return m_row.getAttributeValue(ida);			
		}
		else
		{
			//try to get from hashMap
			VScriptAttributeElement vsae = getVScriptAttributeElement(newName);
			Object ret = null;

			// Same order as getString: local value, then script; the script's raw object is
			// returned without a String cast.
			if (vsae != null && vsae.isSet())
			{
				ret = vsae.getValue();
			}
			else
			{
				//execute the VScript command
				if (m_vscriptObject != null)
				{
					try
					{
						// the result is not cached.
						return m_vscriptObject.getVScriptAttributeValue(
							m_omd.getAttribute(newName), this);
					}
					catch (VScriptException ex)
					{
						DataSourceException.println(m_source.getWrapperLog(), "getAttributeValue", this, ex);
						throw DataSourceException.wrap(ex, "getAttributeValue", this);
					}
						
				}
			};
			return ret;
		}
	}
}
