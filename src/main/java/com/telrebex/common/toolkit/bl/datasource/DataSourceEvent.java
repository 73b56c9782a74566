package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataSource</CODE> event.  This base class is used by all descendent
 * classes where a specific data source event contains data concerning that
 * particular event type.  Despite having an explicit data type object to
 * represent the event type, the description of the event is available throug
 * its specific type.
 */
public class DataSourceEvent
	{


	/**
	 * Type of data source event.
	 */
	private final DataSourceEventType m_type;


	/**
	 * Constructs a new data source event.
	 *
	 * @param type Type of the data source event being generated.
	 */
	public DataSourceEvent(
		DataSourceEventType  type)
		{
		// The type is set once and never changes. Subclasses fix it in their own constructors, and
		// getType is final, so it cannot be overridden.
		m_type = type;
		}


	/**
	 * Gets the data source event type.
	 *
	 * @return The data source event type.
	 */
	public final DataSourceEventType
		getType()
		{
		return m_type;
		}


	} // class DataSourceEvent
