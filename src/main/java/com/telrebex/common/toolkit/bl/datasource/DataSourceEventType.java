package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataSourceEventType</CODE> contains constants for data source event
 * types.
 */
public final class DataSourceEventType
	{


	/**
	 * Constants for data source events.
	 */
	public static final DataSourceEventType DATA_CHANGED           = new DataSourceEventType("DATA_CHANGED");
	/**
	 * The constructor is private, so these instances are the only ones that exist. Event types can
	 * therefore be compared with == .
	 */
	public static final DataSourceEventType OBJECT_CHANGED         = new DataSourceEventType("OBJECT_CHANGED");
	public static final DataSourceEventType ROW_SET_CHANGED        = new DataSourceEventType("ROW_SET_CHANGED");
	public static final DataSourceEventType ROW_ADDED              = new DataSourceEventType("ROW_ADDED");
	public static final DataSourceEventType ROW_MODIFIED           = new DataSourceEventType("ROW_MODIFIED");
	public static final DataSourceEventType ROW_DELETED            = new DataSourceEventType("ROW_DELETED");
	public static final DataSourceEventType LEASE_ABOUT_TO_EXPIRE = new DataSourceEventType("LEASE_ABOUT_TO_EXPIRE");
	public static final DataSourceEventType LEASE_EXPIRED          = new DataSourceEventType("LEASE_EXPIRED");
	public static final DataSourceEventType LEASE_RENEWED          = new DataSourceEventType("LEASE_RENEWED");


	/**
	 * Type of data source event.
	 */
	private final String m_type;


	/**
	 * Constructs a new data source event type.
	 *
	 * @param type Data source event type.
	 */
	private DataSourceEventType(
		String type)
		{
		// The name is used only by toString. Equality stays by reference because equals is not
		// overridden.
		m_type = type;
		}


	/**
	 * Gets the string representation of the event type.
	 *
	 * @return The string representation of the event type.
	 */
	public String toString()
		{
		return m_type;
		}


	} // class DataSourceEventType
