package com.telrebex.common.core.bl.vdsc.objectstore;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.datamanager.IntInsertableData;
import com.telrebex.common.core.bl.vdsc.datums.DatumReader;
import com.telrebex.common.core.bl.vdsc.historystore.History;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * A handle to the ObjectRecord at an address. The cache can recycle or close that record, so every
 * access goes through getRecord(), which rebinds it under the store lock.
 */
public final class ObjectRecordReference implements DatumReader, IntInsertableData {

    private static final int DEBUG = Platform.getDebugLevel("VDSC");

    /**
     * Owning ObjectRecordStore
     */
    private final ObjectRecordStore m_store;

    /**
     * Address of the associated ObjectRecord
     */
    private int m_address;

    /**
     * Logical Offset of this ObjectRecordReference
     */
    private int m_offset;

    /**
     * The ObjectRecord currently bound to this reference
     */
    private ObjectRecord m_record;

    /**
     * Activate the current ObjectRecord. If the address doesn't match or the
     * ObjectRecord is no longer valid, fetch the record again and read in its
     * values when needed.
     * 
     * @return the current ObjectRecord
     * @exception DataSourceException
     *                if an error occurs reading the ObjectRecord
     */
    private ObjectRecord getRecord() throws DataSourceException {
	synchronized (m_store) {
	    try {
		// The bound record may have been reused for another address or closed since the last
		// access.
		if ((m_address != m_record.getAddress()) || (!m_record.isValid())) {
		    m_record = m_store.getRecord(m_address);
		    // Address 0 means the cache has just reset the record and it holds no data yet.
		    if (m_record.getAddress() == 0) {
			m_record.load(m_address);
		    }
		}
		return m_record;
	    } catch (Exception e) {
		throw DataSourceException.wrap(e, "getRecord", this);
	    }
	}
    }

    /**
     * Instantiate the ObjectRecordReference and bind it to the ObjectRecord at
     * the given address.
     * 
     * @param store
     *            the ObjectRecordStore where this ObjectRecordReference belongs
     * @param address
     *            the address of the ObjectRecord
     * @param offset
     *            the logical offset of this ObjectRecordReference
     * @param add
     *            True to initialize a new ObjectRecord, False to load an
     *            existing one
     * @exception DataSourceException
     *                if an error occurs initializing or loading the
     *                ObjectRecord
     */
    ObjectRecordReference(ObjectRecordStore store, int address, int offset, boolean add) throws DataSourceException {

	// Save the arguments
	m_store = store;
	m_address = address;
	m_offset = offset;

	synchronized (store) {
	    try {
		// Fetch the ObjectRecord
		m_record = store.getRecord(address);

		// add clears the record on disk. Otherwise the record is loaded only if the cache handed
		// out a reset record.
		if (add) {
		    // Initialize the objectRecord
		    m_record.initialize(address);
		} else {
		    if (m_record.getAddress() == 0) {
			m_record.load(address);
		    }
		}
	    } catch (Exception e) {
		throw DataSourceException.wrap(e, "ObjectRecordReference", this);
	    }
	}
    }

    /**
     * Move the offset of this ObjectRecordReference.
     * 
     * @param address
     *            the new record address
     * @param offset
     *            the new logical offset
     * @exception DataSourceException
     *                if an error occurs setting the reference
     */
    synchronized void moveTo(int address, int offset) throws DataSourceException {

	// Save the arguments
	m_address = address;
	// This method locks the reference itself, then getRecord() locks the store.
	m_offset = offset;

	// Activate the provided address
	getRecord();
    }

    public synchronized int getOffset() {
	return m_offset;
    }

    @Override
    public synchronized int hashCode() {
	// The hash is the logical offset, which moveTo() can change.
	return m_offset;
    }

    public int getHistory() throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getHistory();
	}
    }

    public String getString(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getString(index);
	}
    }

    public void updateString(int index, String value) throws DataSourceException {
	synchronized (m_store) {
	    // Strings set through this method pass validate as false.
	    getRecord().setString(index, false, value);
	}
    }

    public void setHistory(int historyReference) throws DataSourceException {
	synchronized (m_store) {
	    getRecord().setHistory(historyReference);
	}
    }

    public int getHistoryType() throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getHistoryType();
	}
    }

    public int getValue(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getValue(index);
	}
    }

    public int getCalculatedAttribute(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getCalculatedAttribute(index);
	}
    }

    public void setOffset(int offset) throws DataSourceException {
	m_store.getObjectStore().getRecord(offset, this);
    }

    public synchronized ObjectRecordReference copy() throws DataSourceException {
	// false makes the copy load the existing record instead of clearing it.
	return new ObjectRecordReference(m_store, m_address, m_offset, false);
    }

    public void setCalculatedAttribute(int index, boolean overwrite, int calculatedIndex, Object calculatedValue)
	    throws DataSourceException {
	synchronized (m_store) {
	    getRecord().setCalculatedAttribute(index, overwrite, calculatedIndex, calculatedValue);
	}
    }

    public void invalidateCalculatedAttribute(int index) throws DataSourceException {
	synchronized (m_store) {
	    getRecord().invalidateCalculatedAttribute(index);
	}
    }

    public void clearDependants(IBitSet dependantBitSet) throws DataSourceException {
	synchronized (m_store) {
	    getRecord().clearDependants(dependantBitSet);
	}
    }

    public DataSegment getData(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getData(index);
	}
    }

    @Override
    public float getFloatDatum(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getFloatDatum(index);
	}
    }

    @Override
    public double getDoubleDatum(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getDoubleDatum(index);
	}
    }

    @Override
    public long getLongDatum(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getLongDatum(index);
	}
    }

    @Override
    public boolean getBooleanDatum(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getBooleanDatum(index);
	}
    }

    @Override
    public int getIntegerDatum(int index) throws DataSourceException {
	synchronized (m_store) {
	    return getRecord().getIntegerDatum(index);
	}
    }

    public void printHistory(History history) throws DataSourceException {
	ObjectStore objectStore = m_store.getObjectStore();
	// Logs at level 30. Only object attributes are compared, and each modified one is printed as
	// its current value == its value in the history.
	if (objectStore.getLog().isPrintable(LogConstants.FINE)) {
	    objectStore.getLog().println(
		    LogConstants.FINE,
		    objectStore.m_objectMetaData.getName() + ": addHistory, User="
			    + objectStore.m_dataStore.offset2string(history.getUser()) + ", History=" + history.info());
	    int length = objectStore.m_objectAttributeCount;
	    for (int index = 0; index < length; index++) {
		if (history.isModified(index)) {
		    objectStore.getLog().println(
			    LogConstants.FINE,
			    "Modified:" + objectStore.m_objectMetaData.getAttribute(index).getName() + ": " + getString(index)
				    + "==" + objectStore.m_dataStore.offset2string(history.getValue(index)));
		}
	    }
	}
    }

    @Override
    public void existingData(int offset) {
    }

    @Override
    public synchronized int newData() throws DataSourceException {
	debug("add completed:", m_offset);
	// The logical offset is returned as the position of the new data.
	return m_offset;
    }

    /**
     * Print a debugging message to the console
     * 
     * @param msg
     *            the message to print
     * @param address
     *            the file address affected by this operation
     * @exception DataSourceException
     *                if an error occurs printing the message
     */
    public void debug(String msg, int address) throws DataSourceException {
	if (DEBUG > 1) {
	    m_store.getObjectStore().debug(msg + Platform.toString(address));
	}
    }

    /**
     * Print a debugging message to the console
     * 
     * @param msg
     *            the message to print
     * @param dataRange
     *            the offset in the low 32 bits and a DataStore offset in the
     *            high 32 bits
     * @exception DataSourceException
     *                if an error occurs reading the message
     */
    public void debug(String msg, long dataRange) throws DataSourceException {
	if (DEBUG > 1) {
	    // The low 32 bits are the offset and the high 32 bits a DataStore offset. E.g.
	    // 0x0000000500000010 gives offset 0x10 and the string at DataStore offset 5.
	    int offset = (int) dataRange;
	    int length = (int) (dataRange >>> 32);
	    m_store.getObjectStore().debug(msg + Platform.toString(offset) + ":" + m_store.getObjectStore().getDataStore().offset2string(length));
	}
    }

}
