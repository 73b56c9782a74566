package com.telrebex.common.core.bl.vdsc.objectstore;

import com.telrebex.common.core.bl.datamanager.DataBuffer;
import com.telrebex.common.core.bl.datamanager.DataBuffers;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.core.bl.vdsc.historystore.HistoryStore;
import com.telrebex.common.core.bl.vdsc.types.AbstractVDSCType;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * An object-store contains a collection of object records for a given object.
 * <p>
 * The records in an object-store are broken into
 * logical buffers by the <tt>DataManager</tt> class.
 * <p>
 * Each record starts with one integer per value, followed by
 * the datum values of the attributes and ends with the
 * calculated attribute bit set.
 */
public final class ObjectStore extends DataBuffers {
  
  /**
   * Debug mode (high level)
   */
  private final static int DEBUG = Platform.getDebugLevel("OBJECT_STORE");
  
  /**
   * Logging pipe implementation used to log events
   */
  private WrapperLog m_log;
  
  private ObjectRecordStore m_recordStore;
  
  /**
   * Data segment interface
   */
  DataStore m_dataStore;
  
  /**
   * History store
   */
  HistoryStore m_historyStore;
  
  /**
   * Size of a data buffer 
   */
  private int m_bufferSize;

  /**
   * Number of Object Attributes in a record
   */
  int m_objectAttributeCount;
  
  /**
   * Number of Calculated Attributes in a record
   */
  int m_calculatedAttributeCount;
  
  /**
   * Index of a calculated attribute available
   * <br>0 indicates this attribute is not available.
   */
  int[] m_calculatedAttributeIndex;
  
  /**
   * Length of the calculated attribute bit set
   */
  int m_calculatedAttributeBitSetLength;
  
  /**
   * Array of provided data attributes for a record
   */
  DataAttribute[] m_attributes;
  
  /**
   * Object meta data 
   */
  DataObjectMetaData m_objectMetaData;
  
  /**
   * Array of VDSC types of the attributes
   */
  AbstractVDSCType[] m_types;
  
  /**
   * Array of index into the datum value arrays
   * for a given attribute index
   */
  int[] m_datumIndex;
  
  /**
   * Number of value attributes for a record
   */
  int m_valueCount;
  
  /**
   * Array of boolean value offsets used to
   * speed up setting and retrieving boolean
   * values from the record reference datums.
   */
  int[] m_booleanDatumOffset;
  
  /**
   * Array of double value offsets used to
   * speed up setting and retrieving double
   * values from the record reference datums.
   */
  int[] m_doubleDatumOffset;
  
  /**
   * Array of float value offsets used to
   * speed up setting and retrieving float
   * values from the record reference datums.
   */
  int[] m_floatDatumOffset;
  
  /**
   * Array of integer value offsets used to
   * speed up setting and retrieving integer
   * values from the record reference datums.
   */
  int[] m_integerDatumOffset;
  
  /**
   * Array of long value offsets used to
   * speed up setting and retrieving long
   * and date values from the
   * record reference datums.
   */
  int[] m_longDatumOffset;
  
  /**
   * Offset of the calculated attribute bit set
   */
  int m_calculatedAttributeBitSetOffset;
  
  /**
   * Record length for this object store
   */
  int m_length;
  
  /**
   * Every buffer of this store is an ObjectStoreBuffer, which the casts in getObjectStoreBuffer
   * and addRecord() depend on.
   */
  @Override
  protected DataBuffer createBuffer(DataManager dataManager, int objectId, int recordNumber, int length) throws DataSourceException {
    return new ObjectStoreBuffer(dataManager, objectId, recordNumber, length);
  }
  
  /**
   * Calculates the length of a new record for 
   * this type of database object.
   * @param objectAttributeCount Number of non-calculated attributes associated with this object
   * @param calculatedAttributeCount Number of calculated attributes associated with this object
   * @param attributes Database attributes for this object
   * @return Record size
   * @throws DataSourceException
   */
  private static int length(int objectAttributeCount, int calculatedAttributeCount, DataAttribute[] attributes) throws DataSourceException {
    
    /* Initialize the size of this object record
     * to all the integer fields that this object
     * requires.
     */
    int objectSize = (objectAttributeCount+1) << 2;
    // Counts only calculated attributes that are present; a null one takes no integer slot and no
    // bit in the bit set.
    int calculatedAttributeCount2 = 0;
    
    /* Compute the size of the calculated attributes
     */
    for(int i=0; i<calculatedAttributeCount;i++){
      if(attributes[objectAttributeCount+i] != null){
        if(DEBUG>0) Platform.println("Indexed Calculated Attribute: "+attributes[objectAttributeCount+i].getName());
        objectSize += 4;
        calculatedAttributeCount2++;
      }
    }
    
    int datumCount = objectAttributeCount+calculatedAttributeCount;
    // Datum sizes cover object and calculated attributes alike; a null attribute or one without a
    // datum adds no bytes.
    for(int i=0; i<datumCount; i++){
        Datum datum = null;
        if(attributes[i] != null) datum = ((AbstractVDSCType)attributes[i].getType()).getDatum();
        if(datum != null){
            if(DEBUG>0) Platform.println("Indexed Attribute with Datum: "+attributes[i].getName()+", Datum Size: "+datum.getDatumLength());
            objectSize += datum.getDatumLength();
        }
    }
    
    /* Compute the sizes required for the bit set
     * of the calculated attributes.
     */
    calculatedAttributeCount = (calculatedAttributeCount2 >> 3)+objectSize;
    // The bit set is rounded up to whole bytes, so 8 bits give 1 byte and 10 bits give 1 + 1 = 2.
    // The reused parameter now holds the full record length.
    if((calculatedAttributeCount2 % 8) > 0)
        calculatedAttributeCount += 1;
    
    /* Return record length */
    return calculatedAttributeCount;
    
  }  
  
  private void debug(String objectName, String message){
    Platform.println(objectName+": "+message);
  }
  
  /**
   * Writes a debug message to the system output specifying that this object has
   * called this method.
   * @param message Debug message that is printed as a part of the debug output starting
   * with the name of this object.
   */
  void debug(String message){
    try{
      debug(m_objectMetaData.getName(), message);
    }catch(DataSourceException dex){
      // A failure to read the name is logged and not rethrown, so debug output never raises a
      // DataSourceException.
      DataSourceException.println(m_log, "debug(String)", this, dex);
    }
  }

  /**
   * Writes a debug message to the system output specifying that this object has
   * called this method.
   * @param attributeIndex Specifies the index of the attribute where the debug
   * message has been generated.
   * @param message Debug message that is printed as a part of the debug output starting
   * with the name of the attribute.
   */
  void debug(int attributeIndex, String message){
    try{
      debug(m_objectMetaData.getAttribute(attributeIndex).getName(), message);
    }catch(DataSourceException dex){
      DataSourceException.println(m_log, "debug(int,String)", this, dex);
    }
  }
  
  /**
   * Creates a new object-store.
   * @param log Interface used to log events
   * @param recordStore Reference of interface used to read, write, and delete records
   * @param dataStore Reference of package wrapper for the data store resources
   * @param historyStore Reference of package wrapper for the history store resources
   * @param objectInfo Object info 
   * @param objectAttributeCount Number of directly referenced (user specified) data attributes
   * @param calculatedAttributeCount Number of calculated data attributes
   * @param calculatedAttributes Array of object and calculated data attributes
   * @param recordsPerBuffer Number of records per data buffer
   * @throws DataSourceException
   */
  public ObjectStore(WrapperLog log, ObjectRecordStore recordStore, DataStore dataStore, HistoryStore historyStore, ObjectInfo objectInfo, int objectAttributeCount, int calculatedAttributeCount,DataAttribute[] calculatedAttributes, int recordsPerBuffer) throws DataSourceException {
    // The buffer size is a whole number of records, so no record spans two buffers. This length
    // must agree with m_length, which is computed separately below.
    super(dataStore.getDataManager(), objectInfo.getObjectStoreRoot(), length(objectAttributeCount,calculatedAttributeCount,calculatedAttributes)*recordsPerBuffer);
    m_log = log;
    m_recordStore = recordStore;
    m_dataStore = dataStore;
    m_historyStore = historyStore;
    // Buffer size in bytes, used to map a byte position in the store to its buffer.
    m_bufferSize = getBufferSize();
    
    m_objectAttributeCount = objectAttributeCount;
    
    m_calculatedAttributeCount = calculatedAttributeCount;
    // Entries default to 0, which marks a null calculated attribute as not available.
    m_calculatedAttributeIndex = new int[calculatedAttributeCount];
    m_calculatedAttributeBitSetLength = 0;
    
    m_attributes = calculatedAttributes;

    m_objectMetaData = objectInfo;
    
    int attributeTotal = objectAttributeCount+calculatedAttributeCount;
    m_types = new AbstractVDSCType[attributeTotal];
    m_datumIndex = new int[attributeTotal];
    
    /* Assign a value index to each available
     * calculated attribute and count one bit
     * of the calculated attribute bit set
     * for each of them.
     */
    m_valueCount = objectAttributeCount+1;
    for(int i=0; i<calculatedAttributeCount; i++){
        if(m_attributes[m_objectAttributeCount+i] != null){
            m_calculatedAttributeIndex[i] = m_valueCount++;
            m_calculatedAttributeBitSetLength++;
        }
    }
    
    
    // Datums start after the 4-byte integer slots; with m_valueCount 6 the first datum is at byte
    // 24.
    int offset = m_valueCount << 2;
    
    int booleanDatumLength = 0;
    int floatDatumLength = 0;
    int integerDatumLength = 0;
    int longDatumLength = 0;
    int doubleDatumLength = 0;
    
    /* Count the datums of each kind
     */
    for(int i=0; i<attributeTotal; i++){
    	
        /* Get the attribute
         */
      DataAttribute attribute = m_attributes[i];
      
      /* Determine the data attribute used
       */
    	m_types[i] = attribute == null ? null : (AbstractVDSCType)attribute.getType();
      
      /* Get the datum of the attribute
       */
      Datum datum = m_types[i] == null ? null : m_types[i].getDatum();
      
      if(datum != null){
      	// DATE and LONG share the long offset array.
      	if(datum == Datum.BOOLEAN)
      		booleanDatumLength++;
        else if(datum == Datum.DATE || datum == Datum.LONG)
      			longDatumLength++;
      		else if(datum == Datum.INTEGER)
      				integerDatumLength++;
	      	else if(datum == Datum.FLOAT)
	  					floatDatumLength++;
	  	    	else if(datum == Datum.DOUBLE)
	  	    					doubleDatumLength++;
      }
    }
 
    // Arrays for kinds with no datum stay null, so an attribute's kind must be known before
    // indexing one.
    if(booleanDatumLength > 0)
    	m_booleanDatumOffset = new int[booleanDatumLength];
    if(doubleDatumLength > 0)
    	m_doubleDatumOffset = new int[doubleDatumLength];
    if(floatDatumLength > 0)
    	m_floatDatumOffset = new int[floatDatumLength];
    if(integerDatumLength > 0)
    	m_integerDatumOffset = new int[integerDatumLength];
    if(longDatumLength > 0)
    	m_longDatumOffset = new int[longDatumLength];
    
    /* Store the offset for each attribute 
     */
    int floatDatumLength2 = 0;
    int doubleDatumLength2 = 0;
    int integerDatumLength2 = 0;
    int longDatumLength2 = 0;
    int booleanDatumLength2 = 0;
    // Datums are laid out in attribute order at the running offset. The layout must mirror
    // length() so that m_length equals the record length used to size buffers.
    for(int i=0; i<attributeTotal; i++){
      /* Get the datum of the attribute
       */
      Datum datum = m_types[i] == null ? null : m_types[i].getDatum();
      
      /* Store the index into the datum offsets for
       * the attribute.  A -1 is stored if
       * the attribute has no datum
       */
      if(datum == null){
        // -1 marks an attribute that is null or has no datum.
        m_datumIndex[i] = -1;
      } else {
      	if(datum == Datum.BOOLEAN){
      		m_datumIndex[i] = booleanDatumLength2;
        	m_booleanDatumOffset[booleanDatumLength2] = offset;
        	booleanDatumLength2++;
      	} else if(datum == Datum.DATE || datum == Datum.LONG){
	      		m_datumIndex[i] = longDatumLength2;
	      		m_longDatumOffset[longDatumLength2] = offset;
    	    	longDatumLength2++;
	      	} else if(datum == Datum.DOUBLE){
      					m_datumIndex[i] = doubleDatumLength2;
      					m_doubleDatumOffset[doubleDatumLength2] = offset;
      					doubleDatumLength2++;
	      	} else if(datum == Datum.FLOAT){
	  					m_datumIndex[i] = floatDatumLength2;
	  					m_floatDatumOffset[floatDatumLength2] = offset;
	  					floatDatumLength2++;
		      	} else if(datum == Datum.INTEGER){
		      					m_datumIndex[i] = integerDatumLength2;
		      					m_integerDatumOffset[integerDatumLength2] = offset;
		      					integerDatumLength2++;
			      	}
	  		
	  		// The offset advances by the datum length whatever the datum's kind.
	  		offset += datum.getDatumLength();
      }
    }
    
    /* Store the size of the attribute record,
     * which ends with the calculated attribute bit set.
     */
    m_calculatedAttributeBitSetOffset = offset;
    // Rounds the bit count up to whole bytes, for example 10 bits to 2 bytes.
    offset += (m_calculatedAttributeBitSetLength >> 3);
    if(m_calculatedAttributeBitSetLength%8 > 0) offset += 1;
    // From here on this field holds the bit set length in bytes, no longer the bit count.
    m_calculatedAttributeBitSetLength = offset - m_calculatedAttributeBitSetOffset;
    m_length = offset;
  }
  
  /**
   * Returns object-store buffer for the given
   * buffer offset.
   * @param buffer Buffer offset 
   * @return Object-store buffer reference
   * @throws DataSourceException
   */
  private ObjectStoreBuffer getObjectStoreBuffer(int buffer) throws DataSourceException {
    return (ObjectStoreBuffer)getBuffer(buffer);
  }
  
  /**
   * Returns the <tt>ObjectRecordReference</tt> for the specified
   *  record number in this object-store, or null if the
   *  record is beyond the used part of its buffer.
   * @param recordNumber Record number
   * @param reference Reference to reuse, if not null
   * @return Object record reference
   * @throws DataSourceException
   */
  public ObjectRecordReference getRecord(int recordNumber, ObjectRecordReference reference) throws DataSourceException {
    /* Compute page in which the record should
     * be located and read it.
     */
    return getObjectStoreBuffer((recordNumber-1)/m_bufferSize).getRecord(this, recordNumber-1, reference);
  }
  
  /**
   * Returns a reference to a new record located at the specified
   * offset in this object-store.
   * @param offset Absolute offset of the record
   * @param count Position of the record in the object-store
   * @return An <tt>ObjectRecordReference</tt> interface to the
   *  new record.
   * @throws DataSourceException
   */
  ObjectRecordReference addRecord(int offset, int count) throws DataSourceException {
    // The record number is the store-wide byte offset plus one, so the first record is number 1.
    // getRecord(int, ObjectRecordReference) subtracts the one again.
    return new ObjectRecordReference(m_recordStore, offset, count+1, true);
  }

  /**
   * Returns a reference to the record located at the specified
   * offset in this object-store.  A new ObjectRecordReference
   * is allocated if newReference is null.
   * @param recordOffset Absolute offset from the beginning of the object-store
   * @param recordNumber Position of the record in the object-store
   * @param newReference Reference to use, if possible
   * @return <tt>ObjectRecordReference</tt> interface to the
   *  record.
   * @throws DataSourceException
   */
  ObjectRecordReference getRecord(int recordOffset, int recordNumber, ObjectRecordReference newReference) throws DataSourceException {
    // Reusing the caller's reference avoids an allocation per record while scanning.
    if(newReference == null)
      return new ObjectRecordReference(m_recordStore, recordOffset, recordNumber+1, false);
    newReference.moveTo(recordOffset, recordNumber+1);
    return newReference;
  }

  /**
   * Allocates an object record store reference.
   * @return Record store reference
   * @throws DataSourceException
   */
  public synchronized ObjectRecordReference addRecord() throws DataSourceException {
  	// Space allocation and the buffer's end-offset update happen under the same lock as first()
  	// and next().
  	return ((ObjectStoreBuffer)allocate(m_length)).addRecord(this, m_length);
  }
  
  /**
   * Returns the first record in the object-store.
   * @return Object record reference of the first record in the object-store.
   * @throws DataSourceException
   */
  public synchronized ObjectRecordReference first() throws DataSourceException {
    // With m_length 40 this calls next(-39); adding m_length-1 back starts the scan at byte
    // position 0.
    return next(-m_length+1);
  }

  /**
   * Returns the next record in the object-store.
   * @param reference Previous object record reference
   * @return Object record reference of the first record in the object-store greater then the specified reference
   * @throws DataSourceException
   */
  public synchronized ObjectRecordReference next(ObjectRecordReference reference) throws DataSourceException {
    // A null reference restarts the scan at the first record.
    return reference == null ? first() : next(reference.getOffset());
  }

  /**
   * Returns the first record in the object-store greater than the position.
   * @param position Record reference position
   * @return Object record reference of the first record in the object-store greater then the specified position
   * @throws DataSourceException
   */
  private ObjectRecordReference next(int position) throws DataSourceException {
    ObjectRecordReference reference = null;
    
    /* Determine the page number that contains the
     * reference offset.
     */
    position += m_length-1;
    // The position is treated as a 1-based record number; adding m_length-1 turns number n into
    // the byte offset of the following record.
    int buffer = position/m_bufferSize;
    /* Search forward from the given record offset
     * if we are not at the end of the record-store.
     */
    while(buffer < super.getBufferCount()){
      ObjectStoreBuffer objectStoreBuffer = getObjectStoreBuffer(buffer);
      while(true){
      	// The same reference object is moved from record to record; after a null result a fresh
      	// one is allocated.
      	reference = objectStoreBuffer.getRecord(this, position, reference);
        
        /* If the reference is null then object store buffer
         * does not contain more records greater than the
         * current record.  Go to the next logical object
         * store buffer.
         */
        if(reference == null){
          buffer++;
          // The start of the next buffer is always a record boundary, because the buffer size is a
          // multiple of m_length.
          position = buffer*m_bufferSize;
          break;
        }
        
        /* If the record has a history, return it.
         * Otherwise search again at the next record
         * position.
         */
        if(reference.getHistory() != -1){
          // Records whose history is -1 are skipped by stepping m_length bytes forward.
          return reference;
        }
        position += m_length;
      }
    }
    return null;
  }
  
  /**
   * Returns the index of the datum on the specified
   * attribute index
   * @param attributeIndex Attribute index
   * @return Datum index
   */
  public int datumIndex(int attributeIndex){
    // -1 means no datum; otherwise the value indexes the offset array for the attribute's datum
    // kind.
    return m_datumIndex[attributeIndex];
  }

  /**
   * Returns the index of the calculated attribute index
   * @param calculatedAttributeIndex Calculated attribute index
   * @return Calculated attribute index
   */
  public int calculatedAttributeIndex(int calculatedAttributeIndex){
    // Takes an index into the full attribute array, valid from m_objectAttributeCount up to the
    // last calculated attribute. It returns 0 when that attribute is not available.
    return m_calculatedAttributeIndex[calculatedAttributeIndex - m_objectAttributeCount];
  }
  
  /**
   * Returns the data manager for this data store.
   * @return Data manager for this data store
   */
  public DataManager getDataManager() {
    return m_data;
  }
	
  /**
   * Returns the log interface. 
   * @return Log interface
   */
  public WrapperLog getLog() {
    return m_log;
  }
	
  /**
   * Returns the data segment for this object store.
   * @return Data segment for this object store
   */
  public DataStore getDataStore() {
  	return m_dataStore;
  }
  
  /**
   * Returns if this object store contains calculated 
   * attributes.
   * @return If this object store contains calculated 
   * attributes
   */
  public boolean containsCalculatedAttributes() {
  	// A nonzero slot exists only for a calculated attribute that was not null at construction.
  	for(int i=0; i<m_calculatedAttributeCount; i++)
      if(m_calculatedAttributeIndex[i] != 0)
  			return true;
  	return false;
  }
}
