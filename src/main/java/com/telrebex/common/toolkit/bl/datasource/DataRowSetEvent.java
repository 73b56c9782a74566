package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataRowSet</CODE> event indicates that a row set was created or
 * retrieved.
 */
public final class DataRowSetEvent
	extends DataSourceEvent
	{


	/**
	 * Data row set that generated the event.
	 */
	private DataRowSet m_rowSet;


	/**
	 * Constructs a new data row set event.
	 *
	 * @param rowSet Row set that generated the event.
	 */
	public DataRowSetEvent(
		DataRowSet rowSet)
		{
		// The type is always ROW_SET_CHANGED. The row set is held by reference, so listeners see
		// its current state rather than a copy.
		super(DataSourceEventType.ROW_SET_CHANGED);

		m_rowSet = rowSet;
		}


	/**
	 * Gets the row set that generated the event.
	 *
	 * @return The row set that generated the event.
	 */
	public final DataRowSet
		getRowSet()
		{
		return m_rowSet;
		}


	} // class DataRowSetEvent
