package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataObject</CODE> event indicates that a data object meta data
 * object has been changed.
 */
public final class DataObjectEvent
	extends DataSourceEvent
	{


	/**
	 * Meta data for the object that changed.
	 */
	private DataObjectMetaData m_objectMetaData;


	/**
	 * Constructs a new data object event.
	 *
	 * @param objectMetaData Meta data for the object that changed.
	 */
	public DataObjectEvent(
		DataObjectMetaData objectMetaData)
		{
		// The event type is always OBJECT_CHANGED, so callers cannot pass a different one.
		super(DataSourceEventType.OBJECT_CHANGED);

		m_objectMetaData = objectMetaData;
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
	 * Determines if two data object events are the same.
	 *
	 * @param object Object to compare to this one.
	 * @return <CODE>true</CODE> if the two object's are the same; <CODE>false</CODE>
	 *         otherwise.
	 */
	public boolean equals(
		Object object)
		{
		// Equality compares the meta data by reference, so two events for the same meta data
		// object are equal however many times they are created.
		return (object instanceof DataObjectEvent)
		    && (((DataObjectEvent)object).m_objectMetaData == m_objectMetaData);
		}


	/**
	 * Gets the hash code for a data object event.
	 *
	 * @return The hash code for a data object event.
	 */
	public int hashCode()
		{
		// This agrees with equals, because events holding the same meta data reference always get
		// the same hash code.
		return m_objectMetaData.hashCode();
		}


	} // class DataObjectEvent
