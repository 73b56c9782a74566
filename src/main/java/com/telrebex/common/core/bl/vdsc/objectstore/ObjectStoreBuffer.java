/*
 * Reserves and locates fixed-length object records in one buffer: addRecord takes space at the
 * buffer's fill offset and advances it, while getRecord returns null for positions at or past that
 * offset, which ObjectStore.next uses to move to the next buffer.
 */
package com.telrebex.common.core.bl.vdsc.objectstore;

import com.telrebex.common.core.bl.datamanager.DataBuffer;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

final class ObjectStoreBuffer extends DataBuffer {
  
  /**
   * Instantiates a new object-store buffer.
   * @throws DataSourceException
   */
  ObjectStoreBuffer(DataManager dataManager, int objectId, int recordNumber, int length) throws DataSourceException {
    super(dataManager, objectId, recordNumber, length);
  }
  
  final ObjectRecordReference addRecord(ObjectStore store, int length) throws DataSourceException {
    // The offset is read before being advanced, so the new record starts at the old fill point.
    int offset = m_offset;
    setOffset(m_offset+length);
		return store.addRecord(m_address+offset, offset+m_bufferOffset);
	}
	
  final ObjectRecordReference getRecord(ObjectStore store, int record, ObjectRecordReference reference) throws DataSourceException {
    // Converts the store-wide position into one relative to this buffer.
    int offset = record-m_bufferOffset;
    return offset < m_offset ? store.getRecord(offset+m_address, record, reference) : null;
  }
	
}
