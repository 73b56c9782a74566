/*
 * Abstract base for segment objects that a DataManager hands out and takes back. Subclasses hold
 * the read position and the data, and they supply every read, write and comparison. Segments are
 * also linked-list entries, and release unlinks a segment before returning it, so a released
 * segment is no longer reachable through its list. Comparisons come as overloads against another
 * segment, a String, a byte array or a toolkit value type. The date, time and timestamp variants
 * take a nullable flag.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.LinkedListEntry;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public abstract class DataSegment extends LinkedListEntry {
	/**
	 * Public limit of 32767, the largest positive value of a signed 16-bit number.
	 */
	public static final int MAX_DATA_LENGTH = 0x7FFF;
	/**
	 * Assigned only in the constructor, so a segment stays tied to the manager it was built with,
	 * and release returns it there.
	 */
	private DataManager m_manager;

	protected DataSegment(DataManager manager) {
		m_manager = manager;
	}

	public abstract void reset();

	public abstract void readOffset(int address) throws DataSourceException;

	public abstract int read() throws DataSourceException;

	public abstract void readData(int length) throws DataSourceException;

	/**
	 * Unlinks first, so the manager never receives a segment that is still linked into a list.
	 */
	public final void release() throws DataSourceException {
		removeEntry();
		m_manager.releaseDataSegment(this);
	}

	public abstract int size();

	public abstract int writeData(int length) throws DataSourceException;

	public abstract String getString() throws DataSourceException;

	public abstract IBoolean getBoolean() throws DataSourceException;

	public abstract IInteger getInteger() throws DataSourceException;

	public abstract ILong getLong() throws DataSourceException;

	public abstract IFloat getFloat() throws DataSourceException;

	public abstract IDouble getDouble() throws DataSourceException;

	/**
	 * The nullable flag on each date-type getter and comparison is passed straight to the
	 * subclass, which decides how a missing value is read or ordered.
	 */
	public abstract IDate getTime(boolean nullable) throws DataSourceException;

	public abstract IDate getDate(boolean nullable) throws DataSourceException;

	public abstract IDate getTimestamp(boolean nullable)
			throws DataSourceException;

	public abstract byte[] getBytes() throws DataSourceException;

	/**
	 * Segment-to-segment comparisons take the other segment as the argument. Nothing here checks
	 * that both segments hold the same kind of value; that is left to subclasses and callers.
	 */
	public abstract int compareBooleans(DataSegment other)
			throws DataSourceException;

	public abstract int compareIntegers(DataSegment other)
			throws DataSourceException;

	public abstract int compareLongs(DataSegment other)
			throws DataSourceException;

	public abstract int compareFloats(DataSegment other)
			throws DataSourceException;

	public abstract int compareDoubles(DataSegment other)
			throws DataSourceException;

	public abstract int compareDates(DataSegment other, boolean nullable)
			throws DataSourceException;

	public abstract int compareTimes(DataSegment other, boolean nullable)
			throws DataSourceException;

	public abstract int compareTimestamps(DataSegment other, boolean nullable)
			throws DataSourceException;

	public abstract int compareData(int compareTo) throws DataSourceException;

	public abstract int compareStrings(DataSegment other)
			throws DataSourceException;

	public abstract int compareBytes(DataSegment other)
			throws DataSourceException;

	public abstract int setString(String compareTo, boolean nullable)
			throws DataSourceException;

	public abstract int compareStrings(String compareTo)
			throws DataSourceException;

	public abstract int compareBytes(String compareTo)
			throws DataSourceException;

	public abstract int compareBooleans(String compareTo)
			throws DataSourceException;

	public abstract int compareIntegers(String compareTo)
			throws DataSourceException;

	public abstract int compareLongs(String compareTo)
			throws DataSourceException;

	public abstract int compareFloats(String compareTo)
			throws DataSourceException;

	public abstract int compareDoubles(String compareTo)
			throws DataSourceException;

	public abstract int compareBytes(byte[] compareTo)
			throws DataSourceException;

	public abstract int compareBooleans(IBoolean compareTo)
			throws DataSourceException;

	public abstract int compareIntegers(IInteger right)
			throws DataSourceException;

	public abstract int compareLongs(ILong compareTo)
			throws DataSourceException;

	public abstract int compareFloats(IFloat compareTo)
			throws DataSourceException;

	public abstract int compareDoubles(IDouble compareTo)
			throws DataSourceException;

	public abstract int compareDates(IDate compareTo, boolean nullable)
			throws DataSourceException;

	public abstract int compareTimes(IDate compareTo, boolean nullable)
			throws DataSourceException;

	public abstract int compareTimestamps(IDate compareTo, boolean nullable)
			throws DataSourceException;

	public abstract int compareDates(String compareTo, boolean nullable)
			throws DataSourceException;

	public abstract int compareTimes(String compareTo, boolean nullable)
			throws DataSourceException;

	public abstract int compareTimestamps(String compareTo, boolean nullable)
			throws DataSourceException;
}
