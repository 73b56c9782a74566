package com.telrebex.common.core.bl.vdsc.objectstore;

import com.telrebex.common.core.bl.cache.LRUCacheElement;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.core.bl.vdsc.datums.DatumWriter;
import com.telrebex.common.core.bl.vdsc.types.AbstractVDSCType;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * VDSC ObjectRecord
 * <p>
 * Encapsulate the data for a single VDSC ObjectDesigner record. The primary
 * responsibility of this class is to read, write and buffer the data attributes
 * and all the calculated attributes.
 */
final class ObjectRecord implements LRUCacheElement, DatumWriter {

    private static final int DEBUG = Platform.getDebugLevel("OBJECT_RECORD");

    /**
     * Bit masks for the calculated attribute bitset. MASK[n] selects bit n of a byte, counting
     * from the least significant bit.
     */
    private static int[] MASK = new int[8];

    static {
	MASK[0] = 0x01;
	MASK[1] = 0x02;
	MASK[2] = 0x04;
	MASK[3] = 0x08;
	MASK[4] = 0x10;
	MASK[5] = 0x20;
	MASK[6] = 0x40;
	MASK[7] = 0x80;
    }

    /**
     * Boolean Data Values
     */
    private boolean[] m_booleanDatum;

    /**
     * Float Data Values
     */
    private float[] m_floatDatum;

    /**
     * Double Data Values
     */
    private double[] m_doubleDatum;

    /**
     * Integer Data Values
     */
    private int[] m_integerDatum;

    /**
     * Long Data Values
     */
    private long[] m_longDatum;

    /**
     * Primary Attribute Values
     */
    private int[] m_cache;

    /**
     * History Type
     */
    private int m_historyType;

    /**
     * Calculated Attribute Flags
     */
    private byte[] m_calculatedAttributeBitSet;

    /**
     * The ObjectStore implementation that contains this ObjectRecord
     */
    private ObjectStore m_store;

    /**
     * The Address of this ObjectRecord in the ObjectStore
     */
    private int m_address;

    /**
     * The number of Attributes contained in the ObjectRecord
     */
    private int m_objectAttributeCount;

    /**
     * The current number of calculated Attributes contained in the
     * ObjectRecord
     */
    private int m_calculatedAttributeCount;

    /**
     * The current length of the calculated Attribute BitSet
     */
    private int m_calculatedAttributeBitSetLength;

    /**
     * Instantiate a new ObjectRecord in memory.
     * 
     * @param store
     *            the Object Store that contains this Object Record
     * @param address
     *            the initial address of this Object Record
     */
    ObjectRecord(ObjectStore store, int address) {
	// The counts and bitset length are copied once here, so a record keeps the store layout from
	// when it was created. read() sizes the bitset from this copied length.
	m_store = store;
	m_address = address;

	// Copy the current attribute count
	m_objectAttributeCount = store.m_objectAttributeCount;

	// Copy the current calculated attribute count
	m_calculatedAttributeCount = store.m_calculatedAttributeCount;

	// Copy the current calculated bitset length
	m_calculatedAttributeBitSetLength = store.m_calculatedAttributeBitSetLength;
    }

    /**
     * Reinitialize this object
     */
    @Override
    public void read(LRUCacheElementFactory factory) {

	// Reset the cached attribute values
	if (m_cache == null) {
	    // The arrays are allocated only on the first reset. They are reused when the cache
	    // recycles this record for another address.
	    m_cache = new int[m_store.m_valueCount];
	}
	// Mark every cached value as not yet read
	int length = m_cache.length;
	for (int index = 0; index < length; index++) {
	    // Integer.MAX_VALUE marks a slot as not yet read; read(int) fetches it from the
	    // DataManager on first access.
	    m_cache[index] = Integer.MAX_VALUE;
	}
	// Reset the boolean data
	if ((m_booleanDatum == null) && (m_store.m_booleanDatumOffset != null)) {
	    // A null offset table in the store means there are no attributes of that kind, and the
	    // array stays null.
	    m_booleanDatum = new boolean[m_store.m_booleanDatumOffset.length];
	}
	if (m_booleanDatum != null) {
	    length = m_booleanDatum.length;
	    for (int index = 0; index < length; index++) {
		m_booleanDatum[index] = false;
	    }
	}
	// Reset the double data
	if ((m_doubleDatum == null) && (m_store.m_doubleDatumOffset != null)) {
	    m_doubleDatum = new double[m_store.m_doubleDatumOffset.length];
	}
	if (m_doubleDatum != null) {
	    length = m_doubleDatum.length;
	    for (int index = 0; index < length; index++) {
		m_doubleDatum[index] = 0;
	    }
	}
	// Reset float data
	if ((m_floatDatum == null) && (m_store.m_floatDatumOffset != null)) {
	    m_floatDatum = new float[m_store.m_floatDatumOffset.length];
	}
	if (m_floatDatum != null) {
	    length = m_floatDatum.length;
	    for (int index = 0; index < length; index++) {
		m_floatDatum[index] = 0;
	    }
	}
	// Reset integer data
	if ((m_integerDatum == null) && (m_store.m_integerDatumOffset != null)) {
	    m_integerDatum = new int[m_store.m_integerDatumOffset.length];
	}
	if (m_integerDatum != null) {
	    length = m_integerDatum.length;
	    for (int index = 0; index < length; index++) {
		m_integerDatum[index] = 0;
	    }
	}
	// Reset long data
	if ((m_longDatum == null) && (m_store.m_longDatumOffset != null)) {
	    m_longDatum = new long[m_store.m_longDatumOffset.length];
	}
	if (m_longDatum != null) {
	    length = m_longDatum.length;
	    for (int index = 0; index < length; index++) {
		m_longDatum[index] = 0;
	    }
	}
	// Reset the calculated attribute bit set
	if ((m_calculatedAttributeBitSet == null) && (m_calculatedAttributeBitSetLength > 0)) {
	    m_calculatedAttributeBitSet = new byte[m_calculatedAttributeBitSetLength];
	}
	if (m_calculatedAttributeBitSet != null) {
	    length = m_calculatedAttributeBitSetLength;
	    for (int index = 0; index < length; index++) {
		m_calculatedAttributeBitSet[index] = 0;
	    }
	}
	// -1 makes getHistoryType() recompute. Address 0 tells callers the record must be loaded
	// before use.
	m_historyType = -1;
	m_address = 0;
    }

    /**
     * Create a new ObjectRecord at a newly allocated file offset.
     * 
     * @param address
     *            the address where the new ObjectRecord will be located in the
     *            file
     * @exception DataSourceException
     *                if an error occurs creating the new ObjectRecord
     */
    void initialize(int address) throws DataSourceException {
	m_address = address;
	// Zero the whole record on disk, m_store.m_length bytes starting at address.
	m_store.getDataManager().clear(address, m_store.m_length);
	// A new record has history -1, which getHistoryType() maps to type 3.
	setHistory(-1);
	for (int index = 0; index < m_calculatedAttributeCount; index++) {
	    int calculatedAttributeIndex = m_store.m_calculatedAttributeIndex[index];
	    if (calculatedAttributeIndex != 0) {
		// Every String calculated attribute starts as -1, so getValue() throws until a value is
		// set.
		write(calculatedAttributeIndex, -1);
	    }
	}
    }

    /**
     * Load an existing ObjectRecord from a specified address in the file.
     * 
     * @param address
     *            the File address where the ObjectRecord is located
     * @exception DataSourceException
     *                if an error occurs reading the ObjectRecord
     */
    void load(int address) throws DataSourceException {
	m_address = address;
	// Only the primitive datums are read eagerly; the 32 bit slots are fetched lazily through
	// read(int).
	int length = m_objectAttributeCount + m_calculatedAttributeCount;
	for (int index = 0; index < length; index++) {
	    int datumIndex = m_store.m_datumIndex[index];
	    // -1 means the attribute has no primitive copy.
	    if (datumIndex != -1) {
		Datum datum = m_store.m_types[index].getDatum();
		if (datum == Datum.BOOLEAN) {
		    // Read a boolean value
		    m_booleanDatum[datumIndex] = m_store.getDataManager()
			    .getBoolean(m_store.m_booleanDatumOffset[datumIndex] + address);
		} else if ((datum == Datum.DATE) || (datum == Datum.LONG)) {
		    // Read a long value
		    m_longDatum[datumIndex] = m_store.getDataManager().getLong(m_store.m_longDatumOffset[datumIndex] + address);
		} else if (datum == Datum.FLOAT) {
		    // Read a float value
		    m_floatDatum[datumIndex] = m_store.getDataManager().getFloat(m_store.m_floatDatumOffset[datumIndex] + address);
		} else if (datum == Datum.DOUBLE) {
		    // Read a double value
		    m_doubleDatum[datumIndex] = m_store.getDataManager()
			    .getDouble(m_store.m_doubleDatumOffset[datumIndex] + address);
		} else if (datum == Datum.INTEGER) {
		    // Read an integer value
		    m_integerDatum[datumIndex] = m_store.getDataManager().getInt(m_store.m_integerDatumOffset[datumIndex] + address);
		}
	    }
	}
	if (m_calculatedAttributeBitSetLength > 0) {
	    // Read the calculated BitSet
	    m_store.getDataManager().getBytes(m_store.m_calculatedAttributeBitSetOffset + address, m_calculatedAttributeBitSet);
	}
    }

    @Override
    public void setDatum(int index, int value) throws DataSourceException {
	// Each setter writes to disk first and then updates the in-memory copy, so a failed write
	// leaves the memory copy unchanged.
	int offset = m_store.m_integerDatumOffset[index];
	m_store.getDataManager().setInt(offset + m_address, value);
	m_integerDatum[index] = value;
    }

    int getIntegerDatum(int index) {
	return m_integerDatum[index];
    }

    @Override
    public void setDatum(int index, float value) throws DataSourceException {
	int offset = m_store.m_floatDatumOffset[index];
	m_store.getDataManager().setFloat(offset + m_address, value);
	m_floatDatum[index] = value;
    }

    float getFloatDatum(int index) {
	return m_floatDatum[index];
    }

    @Override
    public void setDatum(int index, double value) throws DataSourceException {
	int offset = m_store.m_doubleDatumOffset[index];
	m_store.getDataManager().setDouble(offset + m_address, value);
	m_doubleDatum[index] = value;
    }

    double getDoubleDatum(int index) {
	return m_doubleDatum[index];
    }

    @Override
    public void setDatum(int index, boolean value) throws DataSourceException {
	int offset = m_store.m_booleanDatumOffset[index];
	m_store.getDataManager().setBoolean(offset + m_address, value);
	m_booleanDatum[index] = value;
    }

    boolean getBooleanDatum(int index) {
	return m_booleanDatum[index];
    }

    @Override
    public void setDatum(int index, long value) throws DataSourceException {
	int offset = m_store.m_longDatumOffset[index];
	m_store.getDataManager().setLong(offset + m_address, value);
	m_longDatum[index] = value;
    }

    long getLongDatum(int index) {
	return m_longDatum[index];
    }

    /**
     * Read a 32 bit value from this ObjectRecord, using the cached value when
     * it has already been read.
     * 
     * @param index
     *            the '32 bit offset' of the value within this ObjectRecord
     * @return the value stored at the offset
     * @exception DataSourceException
     *                if an error occurs reading the value
     */
    private int read(int index) throws DataSourceException {
	int value = m_cache[index];
	// A stored value of Integer.MAX_VALUE equals the marker, so it is read from the DataManager on
	// every call.
	if (value == Integer.MAX_VALUE) {
	    // Slot n lies n * 4 bytes from the record address, e.g. slot 3 is at m_address + 12.
	    value = m_cache[index] = m_store.getDataManager().getInt(m_address + (index << 2));
	}
	return value;
    }

    /**
     * Write data to this ObjectRecord.
     * 
     * @param index
     *            the '32 bit offset' where the value will be stored
     * @param value
     *            the 32 bit value to to be written to the offset position for
     *            this ObjectRecord
     * @exception DataSourceException
     *                if an error occurs writing to the ObjectRecord
     */
    private void write(int index, int value) throws DataSourceException {
	DataManager dataManager = m_store.getDataManager();
	int address = m_address + (index << 2);
	m_cache[index] = value;
	dataManager.setInt(address, value);
    }

    int getHistory() throws DataSourceException {
	// Slot 0 holds the history reference; attribute slots start at 1.
	return read(0);
    }

    void setHistory(int offset) throws DataSourceException {
	write(0, offset);
	// Drop the cached history type so it is recomputed from the new value.
	m_historyType = -1;
    }

    /**
     * Retrieve the address in the data file where value is stored for the
     * specified String index
     * 
     * @param index
     *            the String index to look up
     * @return the offset of the specified String
     * @exception DataSourceException
     *                if an error occurs reading the address
     */
    int getValue(int index) throws DataSourceException {
	int value;
	if (index < m_objectAttributeCount) {
	    // Slot 0 is the history, so object attribute n is stored in slot n + 1.
	    value = read(index + 1);
	    if (DEBUG > 1) {
		m_store.debug(index, "getObjectValue: " + value);
	    }
	} else {
	    int calculatedAttributeIndex = m_store.m_calculatedAttributeIndex[index - m_objectAttributeCount];
	    // 0 means this calculated attribute has no slot in the record.
	    if (calculatedAttributeIndex == 0) {
		throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_CALCULATED_ATTRIBUTE, m_store.m_attributes[index].getName());
	    }
	    value = read(calculatedAttributeIndex);
	    // -1 marks a calculated value that was initialized, invalidated or cleared and has not
	    // been set since.
	    if (value == -1) {
		throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_CALCULATED_ATTRIBUTE_VALUE, m_store.m_attributes[index]
			.getName());
	    }
	    if (DEBUG > 1) {
		m_store.debug(index, "getCalculatedValue: " + value);
	    }
	}
	return value;
    }

    /**
     * Look up in the DataStore the String stored at the data file address of
     * the String index location in the pointer block.
     * 
     * @param index
     *            the index of the String in the pointer block
     * @return the String read from the data file
     * @exception DataSourceException
     *                if an error occurs reading the String
     */
    String getString(int index) throws DataSourceException {
	return m_store.m_dataStore.offset2string(getValue(index));
    }

    /**
     * Read the data from the DataStore at the index location in the pointer
     * block.
     * 
     * @param index
     *            the index of the data to read from
     * @return the DataSegment read from the DataStore
     * @exception DataSourceException
     *                if an error occurs reading the data
     */
    DataSegment getData(int index) throws DataSourceException {
	return m_store.m_dataStore.offset2data(getValue(index));
    }

    /**
     * Write a new alias for the String into the DataStore and Write the
     * address of the alias into the pointer block at the specified index.
     * 
     * @param index
     *            the location in the pointer block to write the new alias
     * @param validate
     *            passed on to the DataStore when storing the String
     * @param value
     *            the String to alias
     * @exception DataSourceException
     *                if an error occurs writing the String
     */
    void setString(int index, boolean validate, String value) throws DataSourceException {
	DataStore dataStore = m_store.m_dataStore;
	// The lock spans string2offset and the getDataSegment() call in setDatum, so no other thread
	// calls the DataStore between them.
	synchronized (dataStore) {
	    // Write the String to the DataStore
	    int stringIndex = dataStore.string2offset(value, validate, 0);

	    if (index < m_objectAttributeCount) {
		if (DEBUG > 1) {
		    m_store.debug(index, "setObjectValue: " + stringIndex);
		}
		// Write the String reference in the pointer block
		write(index + 1, stringIndex);

	    } else {
		int calculatedAttributeIndex = m_store.m_calculatedAttributeIndex[index - m_objectAttributeCount];
		if (calculatedAttributeIndex != 0) {
		    // Write the String reference in the pointer block
		    write(calculatedAttributeIndex, stringIndex);

		    if (DEBUG > 1) {
			m_store.debug(index, "setCalculatedValue: " + stringIndex);
		    }
		    // Calculated slots follow the object slots, so the first one, slot
		    // m_objectAttributeCount + 1, maps to bit 0. E.g. with 5 object attributes, slot 14
		    // gives bit 8: byte 1, mask 0x01.
		    int bitSetIndex = calculatedAttributeIndex - m_objectAttributeCount - 1;
		    int byteIndex = bitSetIndex >> 3;
		    int bitsetByte = m_calculatedAttributeBitSet[byteIndex] & 0xFF;
		    // A set bit marks the value as set explicitly; clearDependants() then leaves it alone.
		    bitsetByte |= MASK[bitSetIndex % 8];
		    // Update the calculated attribute bitset
		    m_store.getDataManager().setByte(m_address + m_store.m_calculatedAttributeBitSetOffset + byteIndex,
			    m_calculatedAttributeBitSet[byteIndex] = (byte) bitsetByte);
		}
	    }
	    // A string offset of 0 resets the primitive copy as if the String were null.
	    setDatum(index, (stringIndex == 0) ? null : dataStore.getDataSegment());
	}
    }

    /**
     * Reset the calculated attributes flagged in the given BitSet, unless
     * their value has been set explicitly.
     * 
     * @param dependantBitSet
     *            the attribute indexes of the dependant calculated attributes
     * @exception DataSourceException
     *                if an error occurs writing the value
     */
    void clearDependants(IBitSet dependantBitSet) throws DataSourceException {
	// nextSetItem returns -1 when no bit is left; index++ then makes it 0 and the loop ends. With
	// no object attributes the loop never runs.
	for (int index = m_objectAttributeCount; index > 0; index++) {
	    index = dependantBitSet.nextSetItem(index);
	    if (DEBUG > 1) {
		m_store.debug("clearDependants: index=" + index);
	    }
	    if (index != -1) {
		int calculatedAttributeIndex = m_store.m_calculatedAttributeIndex[index - m_objectAttributeCount];
		if (DEBUG > 1) {
		    m_store.debug("clearDependants: calculatedAttributeIndex=" + calculatedAttributeIndex);
		}
		// Write a -1 if the calculated attribute is a String
		if (calculatedAttributeIndex != 0) {
		    int bitSetIndex = calculatedAttributeIndex - m_objectAttributeCount - 1;
		    // Only values whose bit is clear are reset; explicitly set values stay.
		    int bitsetByte = m_calculatedAttributeBitSet[bitSetIndex >> 3] & 0xFF;
		    // Test to see if the value has been updated
		    if ((bitsetByte & MASK[bitSetIndex % 8]) == 0) {
			// Reset the calculated attribute
			write(calculatedAttributeIndex, -1);
		    }
		}
	    }
	}
    }

    int getHistoryType() throws DataSourceException {
	// -1 means not computed since the last read() or setHistory().
	if (m_historyType == -1) {
	    // The type is 0 for no history, 3 for a negative history, and otherwise the type held in
	    // the history store.
	    byte historyType = 0;
	    int history = getHistory();
	    if (history < 0) {
		historyType = 3;
	    } else if (history > 0) {
		historyType = m_store.m_historyStore.getHistory(history).getType();
	    }
	    m_historyType = historyType;
	}
	return m_historyType;
    }

    void setCalculatedAttribute(int index, boolean overwrite, int calculatedIndex, Object calculatedValue)
	    throws DataSourceException {
	// Write the String reference for the calculated attribute
	DataStore dataStore = m_store.m_dataStore;
	synchronized (dataStore) {
	    // Unlike setString, calculatedIndex is used directly as the slot number, and the bitset
	    // bit is not set, so clearDependants() can still reset the value. Value types other than
	    // String or IInteger write nothing.
	    if ((calculatedValue == null) || (calculatedValue instanceof String)) {
		// Write the String
		int stringIndex = dataStore.string2offset((String) calculatedValue, overwrite, 0);
		write(calculatedIndex, stringIndex);
		setDatum(index, stringIndex != 0 ? dataStore.getDataSegment() : null);
	    } else if (calculatedValue instanceof IInteger) {
		// The IInteger's hashCode() is stored as the slot value and also passed to getDataSegment.
		int integer = calculatedValue.hashCode();
		write(calculatedIndex, integer);
		setDatum(index, integer != 0 ? dataStore.getDataSegment(integer) : null);
	    }
	}
    }

    void invalidateCalculatedAttribute(int index) throws DataSourceException {
	DataStore dataStore = m_store.m_dataStore;
	synchronized (dataStore) {
	    int calculatedIndex = m_store.m_calculatedAttributeIndex[index - m_objectAttributeCount];
	    if (calculatedIndex != 0) {
		// -1 makes getValue() throw until the attribute is set again.
		write(calculatedIndex, -1);
	    }
	    setDatum(index, null);
	}
    }

    void setDatum(int index, DataSegment value) throws DataSourceException {
	int datumIndex = m_store.m_datumIndex[index];
	// Only attributes with a primitive copy are encoded; a null segment is decoded as a null
	// String.
	if (datumIndex != -1) {
	    AbstractVDSCType type = m_store.m_types[index];
	    if (value == null) {
		type.getDatum().encode(this, type.decodeString(null), datumIndex);
	    } else {
		type.getDatum().encode(this, type.decodeDataSegment(value), datumIndex);
	    }
	}
    }

    int getCalculatedAttribute(int index) throws DataSourceException {
	// index is a raw slot number. A -1 value is returned as is, without the check that getValue()
	// makes.
	return read(index);
    }

    /**
     * Nothing is flushed here, because every change is written through to the DataManager when it
     * is made.
     */
    @Override
    public void write(LRUCacheElementFactory factory) {
    }

    @Override
    public void close() {
	// With m_store null, isValid() returns false, so ObjectRecordReference fetches the record
	// again.
	m_store = null;
	m_cache = null;
	m_booleanDatum = null;
	m_doubleDatum = null;
	m_floatDatum = null;
	m_integerDatum = null;
	m_longDatum = null;
    }

    /**
     * Get the ObjectRecord address.
     * 
     * @return the ObjectRecord address.
     */
    int getAddress() {
	return m_address;
    }

    /**
     * Get the validity of this ObjectRecord
     * 
     * @return True if this ObjectRecord is valid, otherwise False
     */
    boolean isValid() {
	return (m_store != null);
    }

    @Override
    public void setValue(int value) {
	// The cache assigns the record address through this method.
	m_address = value;
    }

}
