/*
 * Carries one sync engine event: the engine that raised it, an event ID from 0 to 7, segment
 * progress and the data tied to certain event kinds, with getters and no setters. The constructor
 * enforces which fields each kind carries. Only FAILED has a SyncError, only COMPLETED has a last
 * sync date of zero or more, and only INCREMENTAL_END has a change count of zero or more; every
 * other kind must pass null or a negative value there. toString gives a compact summary.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IllegalArgumentException;

public class SyncEvent
{
	public static final byte STARTED = 0;
	public static final byte FDR_STARTED = 1;
	public static final byte COMPLETED = 2;
	public static final byte FAILED = 3;
	public static final byte DATAUPLOAD_COMPLETED = 4;
	public static final byte DATADOWNLOAD_COMPLETED = 5;
	public static final byte INCREMENTAL_START = 6;
	public static final byte INCREMENTAL_END = 7;

	/**
	 * Indexed by event ID, so its order must match the byte constants 0 to 7.
	 */
	private static final String EVENTID_STRING_ARRAY[] =
	{
		"STARTED",
		"FDR_STARTED",
		"COMPLETED",
		"FAILED",
		"DATAUPLOAD_COMPLETED",
		"DATADOWNLOAD_COMPLETED",
		"INCREMENTAL_START",
		"INCREMENTAL_END"
	};

	private SyncEngine m_srcEngine;
	private byte m_eventID;
	private int m_nCurSegmentCount, m_nTotalSegmentCount;
	private int m_nCurChangeCount;
	private SyncError m_error;
	private long m_lLastSyncDate;

	public SyncEvent(SyncEngine srcEngine,
					 byte bEventID,
					 int nCurSegmentCount,
					 int nTotalSegmentCount,
					 SyncError error,
					 long lLastSyncDate,
					 int nChangeCount)
	{
		if(srcEngine == null)
			throw new IllegalArgumentException("Null source");
		m_srcEngine = srcEngine;

		// Keeping the ID within 0 to 7 is what lets toStringEventID index the name array without
		// its own bounds check.
		if(bEventID < STARTED || bEventID > INCREMENTAL_END)
			throw new IllegalArgumentException("Bad event ID: " + bEventID);
		if(nCurSegmentCount < 0)
			throw new IllegalArgumentException("Bad cur seg: " + nCurSegmentCount);
		// A total of -1 is accepted, while the current segment count must be zero or more.
		if(nTotalSegmentCount < -1)
			throw new IllegalArgumentException("Bad total seg: " + nTotalSegmentCount);
		if(error == null && bEventID == FAILED)
			throw new IllegalArgumentException("Null SyncError for FAILED event");
		if(error != null && bEventID != FAILED)
			throw new IllegalArgumentException("Non-null SyncError for non-FAILED event");
		if(lLastSyncDate < 0 && bEventID == COMPLETED)
			throw new IllegalArgumentException("Invalid LSD for COMPLETED event");
		if(lLastSyncDate >= 0 && bEventID != COMPLETED)
			throw new IllegalArgumentException("Unexpected LSD for non-COMPLETED event");
		if(nChangeCount < 0 && bEventID == INCREMENTAL_END)
			throw new IllegalArgumentException("Invalid change count for INCREMENTAL_END event");
		if(nChangeCount >= 0 && bEventID != INCREMENTAL_END)
			throw new IllegalArgumentException("Unexpected change count for non-INCREMENTAL_END event");
		m_eventID = bEventID;
		m_nCurSegmentCount = nCurSegmentCount;
		m_nTotalSegmentCount = nTotalSegmentCount;
		m_error = error;
		m_lLastSyncDate = lLastSyncDate;
		m_nCurChangeCount = nChangeCount;
	}

	public String toString() {
		StringBuffer sbuf = new StringBuffer("[");
		sbuf.append(toStringEventID(m_eventID));
		sbuf.append(' ');
		sbuf.append(m_nCurSegmentCount);
		sbuf.append('/');
		sbuf.append(m_nTotalSegmentCount);
		// Example: INCREMENTAL_END at segment 2 of 5 with 12 changes prints [INCREMENTAL_END 2/5
		// (12)]; other kinds have a negative count, so the parentheses are left out.
		if(m_nCurChangeCount >= 0) {
			sbuf.append(" (");
			sbuf.append(m_nCurChangeCount);
			sbuf.append(')');
		}
		return sbuf.append(']').toString();
	}

	private static String toStringEventID(byte bEventID) {
		return EVENTID_STRING_ARRAY[bEventID];
	}

	public SyncEngine getSource() {
		return m_srcEngine;
	}

	public byte getEventID() {
		return m_eventID;
	}

	public int getCurrentSegmentCount() {
		return m_nCurSegmentCount;
	}

	public int getTotalSegmentCount() {
		return m_nTotalSegmentCount;
	}

	public int getCurrentChangeCount() {
		return m_nCurChangeCount;
	}

	public SyncError getSyncError() {
		return m_error;
	}

	public long getLastSyncDate() {
		return m_lLastSyncDate;
	}
}
