/*
 * Declares a store addressed by int offsets. It offers typed reads and writes, zeroing and copying
 * of ranges, allocation and release of regions, numbered root slots that hold entry addresses, a
 * page size, DataSegment objects handed out and taken back, and stored version and time values.
 * Implementations decide how addresses map to storage and how commit and reload behave.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public interface DataManager {
	public abstract void close() throws DataSourceException;

	public abstract void reload() throws DataSourceException;

	public abstract void commit() throws DataSourceException;

	public abstract int getMaxDataLength() throws DataSourceException;

	public abstract int getDataLength(int address) throws DataSourceException;

	/**
	 * Callers in this package treat a negative result as an empty root slot.
	 */
	public abstract int getRoot(int dataRoot) throws DataSourceException;

	public abstract void setRoot(int dataRoot, int address)
			throws DataSourceException;

	public abstract int getRootCount() throws DataSourceException;

	public abstract int getInt(int address) throws DataSourceException;

	public abstract void setInt(int address, int value)
			throws DataSourceException;

	public abstract float getFloat(int address) throws DataSourceException;

	public abstract void setFloat(int address, float value)
			throws DataSourceException;

	public abstract long getLong(int address) throws DataSourceException;

	public abstract void setLong(int address, long value)
			throws DataSourceException;

	public abstract double getDouble(int address) throws DataSourceException;

	public abstract void setDouble(int address, double value)
			throws DataSourceException;

	public abstract byte getByte(int address) throws DataSourceException;

	public abstract void setByte(int address, byte value)
			throws DataSourceException;

	public abstract void getBytes(int address, byte[] value)
			throws DataSourceException;

	public abstract void setBytes(int address, byte[] value)
			throws DataSourceException;

	public abstract boolean getBoolean(int address) throws DataSourceException;

	public abstract void setBoolean(int address, boolean value)
			throws DataSourceException;

	public abstract void clear(int address, int length)
			throws DataSourceException;

	/**
	 * Arguments run source, then destination, as DataBuffers uses them when it moves its table.
	 */
	public abstract void copy(int source, int destination, int length)
			throws DataSourceException;

	/**
	 * DataBuffers rounds buffer sizes to multiples of this value and sizes its address table from
	 * it.
	 */
	public abstract int getPageSize() throws DataSourceException;

	/**
	 * DataBuffers passes true for its address tables and relies on unwritten slots reading as
	 * zero.
	 */
	public abstract int allocate(int length, boolean doClear)
			throws DataSourceException;

	/**
	 * Callers in this package pass the same length they allocated.
	 */
	public abstract void release(int address, int length)
			throws DataSourceException;

	public abstract DataSegment allocateDataSegment() throws DataSourceException;

	/**
	 * DataSegment.release calls this after unlinking the segment from its list.
	 */
	public abstract void releaseDataSegment(DataSegment segment)
			throws DataSourceException;

	public abstract long getMajorVersion() throws DataSourceException;

	public abstract long getMinorVersion() throws DataSourceException;

	public abstract long getMicroVersion() throws DataSourceException;

	public abstract long getTime() throws DataSourceException;

	public abstract void setTime(long value) throws DataSourceException;

	public abstract long getLSD() throws DataSourceException;

	public abstract void setLSD(long value) throws DataSourceException;

	public abstract long getLeaseExpirationTime() throws DataSourceException;

	public abstract void setLeaseExpirationTime(long value)
			throws DataSourceException;

	public abstract long getValidationTime() throws DataSourceException;

	public abstract void setValidationTime(long value)
			throws DataSourceException;
}
