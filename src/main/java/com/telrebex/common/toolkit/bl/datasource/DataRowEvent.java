package com.telrebex.common.toolkit.bl.datasource;

import com.telrebex.common.toolkit.platform.Platform;

/**
 * A <CODE>DataRow</CODE> event indicates that data has been modified.  Data
 * can be modified via modification of a row, addition of a row, or deletion
 * of a row.
 */
public final class DataRowEvent
	extends DataSourceEvent
	{


	/**
	 * Debugging level for this class.
	 */
	private static final int DEBUG = Platform.getDebugLevel("VDSC");


	/**
	 * Data object meta data object for the row that the event is for.
	 */
	private final DataObjectMetaData m_objectMetaData;


	/**
	 * Key associated with the row.
	 */
	private final String m_keyAttribute;


	/**
	 * Loggable description of the event.
	 */
	private String m_description;


	/**
	 * Constructs a new data row event.
	 *
	 * @param type           Type of the event.
	 * @param objectMetaData Object meta data for the object.
	 * @param keyAttribute   Key associated with the row.
	 * @param row            The row.
	 */
	public DataRowEvent(
		DataSourceEventType  type,
		DataObjectMetaData   objectMetaData,
		String               keyAttribute,
		DataRow              row)
		throws DataSourceException
		{
		super(type);

		// Only the meta data and the key are kept. The row itself is never stored and is only read
		// to build the debug description.
		m_objectMetaData = objectMetaData;
		m_keyAttribute   = keyAttribute;

		//-----------------------------------------
		// Build a description string (if debugging
		// is turned on).
		//-----------------------------------------
		if (DEBUG > 0)
			{
			// The row is read only here, so the text reflects its state when the event was built.
			// The call to getName can throw DataSourceException, which is why the constructor
			// declares it.
			m_description = "DataRowEvent:" + Platform.toString(type)
						              + ":" + objectMetaData.getName()
						              + ":" + Platform.toString(keyAttribute)
						              + ":" + Platform.toString(row);
			} // if (DEBUG > 0)
		}


	/**
	 * Gets the object meta data that changed.
	 *
	 * @return The object meta data that changed.
	 */
	public DataObjectMetaData getObjectMetaData()
		{
		return m_objectMetaData;
		}


	/**
	 * Gets the key associated with the row.
	 *
	 * @return The key associated with the row.
	 */
	public String getKeyString()
		{
		return m_keyAttribute;
		}


	/**
	 * Gets a string representation of the event.
	 *
	 * @return The string representation of the event.
	 */
	public String toString()
		{
		// When debugging is off the description stays null, so the text falls back to the class
		// name plus the identity hash code.
		return (m_description != null)
		       ? m_description
		       : ("DataRowEvent#" + hashCode());
		}


	} // class DataRowEvent
