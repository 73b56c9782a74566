/*
 * Platform abstraction that core code is written against. It gathers time and date creation,
 * diagnostic output, date and number parsing and formatting, string and array helpers, float bit
 * conversions, and factories for collections, formats and boxed values. It also covers threads and
 * locks, connections, compression streams, and the storage, cache and encryption managers. It
 * extends IClassLoader, so an implementation also serves class loading. CorePlatformRegistry holds
 * the instance in use and hands it out through getPlatform. The interface keeps no state;
 * behaviour, including thread safety, comes from the implementation.
 */
package com.telrebex.common.core.platform;

import com.telrebex.common.core.bl.PersistentObject;
import com.telrebex.common.core.bl.cache.LRUCache;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataManagerConfig;
import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.encryption.InvalidSignedKeyException;
import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.bl.pagestorage.PageStorage;
import com.telrebex.common.toolkit.bl.FormatException;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IClassLoader;
import com.telrebex.common.toolkit.bl.ICurrency;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.IRandom;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.IThread;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.ExternalConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.thread.IBooleanCondition;
import com.telrebex.common.toolkit.bl.thread.ICompactQueue;
import com.telrebex.common.toolkit.bl.thread.IMonitor;
import com.telrebex.common.toolkit.bl.thread.IMutex;
import com.telrebex.common.toolkit.bl.thread.IQueue;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;

public interface CorePlatform extends IClassLoader {

    //******************************************************************
    // Time related methods
    //******************************************************************

    public long getCurrentTime();

    /**
     * The bUTC flag, also taken by the parse, calendar and format methods, picks between UTC and
     * the other calendar, as in IntegerParser, where the same flag chooses Platform.UTC_CALENDAR
     * over Platform.CALENDAR.
     */
    public IDate createDate(final long time, final boolean bUTC);

    public IDate createDate(final boolean bUTC);


    //******************************************************************
    // Misc. methods
    //******************************************************************

    public String getNewLineString();

    /**
     * Turns a numeric error code plus its parameter array into a string.
     */
    public String getErrorString(final int nErrorCode, final Object[] params);

    public void print(final Object text, final boolean bFlush);

    public void printStackTrace(final Throwable t, final boolean bAlways);

    /**
     * The debug level is looked up by a tag string, so different tags can have different levels.
     */
    public int getDebugLevel(final String tag);

    public boolean compressWrappedException();


    //******************************************************************
    // Time related methods
    //******************************************************************

   public IDate parseDateString(final String text, final boolean bUTC) throws DataSourceException;

   /**
    * In IntegerParser's form, a time is hour:minute:second and is placed on day 1 of month 0 of
    * 1970.
    */
   public IDate parseTimeString(final String text, final boolean bUTC) throws DataSourceException;

   /**
    * A timestamp joins the two: the date part, one space, then the time part.
    */
   public IDate parseTimestampString(final String text, final boolean bUTC) throws DataSourceException;


    //******************************************************************
    // Formatting methods
    //******************************************************************

   public String toBase64String(final byte[] data, final int nOffset, final int nLen);

   public byte[] parseBase64String(final String text) throws FormatException;

   /**
    * bHex picks hexadecimal digits instead of decimal ones; the long overload takes the same flag.
    */
   public String toString(final int n, final boolean bHex);

   public String toString(final long n, final boolean bHex);

   public String toString(final float v);

   public String toString(final double v);

   public String toString(final boolean b);

   public String toString(final Object o);


    //******************************************************************
    // String/Array utils
    //******************************************************************

   public int indexOfNonDigit(final String s, final int nOffset);

   public int indexOfNonLetter(final String s, final int nOffset);

    public int indexOfNonLetterOrDigit(final String s, final int nOffset);

    public int compareCharsIgnoreCase(final char ch1, final char ch2);

   public int compareStringsIgnoreCase(final String s1, final String s2);

    /**
     * Compares nLen bytes from each array, starting at the offset given for that array.
     */
    public int arraycompare(final byte[] array1, final int nArray1Offset, final byte[] array2, final int nArray2Offset, final int nLen);

    /**
     * Source and destination are typed Object so that one method covers arrays of every element
     * type, in the shape of System.arraycopy.
     */
    public void arraycopy(final Object oSrc, final int srcOffset, final Object oDest, final int destOffset, final int nLen);

    /**
     * Java arrays cannot change length, so the returned array of length nNewLen, not the one
     * passed in, is the one to keep.
     */
    public Object[] realloc(final Object[] array, final int nNewLen);


    //******************************************************************
    // Math utils
    //******************************************************************

    public int floatToIntBits(final float v);

    public float intBitsToFloat(final int i);

    public long doubleToLongBits(final double v);

    public double longBitsToDouble(final long l);

    public double floor(final double v);

    public double ceil(final double v);


    //******************************************************************
    // Factory methods
    //******************************************************************

    public IRandom createRandom();

    public ICalendar createCalendar(final boolean bUTC);

    public IHashtable createHashtable();

    /**
     * The overload with nInitialCapacity lets callers that know the expected size set up the table
     * for it; createVector offers the same choice.
     */
    public IntHashtable createIntHashtable(final int nInitialCapacity);

    public IntHashtable createIntHashtable();

    public IVector createVector(final int nInitialCapacity);

    public IVector createVector();

    public IBitSet createBitSet(final int nNumBits);

    /**
     * createQueue and createFixedQueue both take a capacity, while createCompactQueue takes an
     * element count.
     */
    public IQueue createQueue(final int nCapacity);

    public ICompactQueue createCompactQueue(final int nElements);

    public IQueue createFixedQueue(final int nCapacity);

    /**
     * PlatformConstants defines byte protocol version constants 0, 1 and 2 for this kind of value.
     */
    public byte getPreferredCommProtocolVersion();

    /**
     * Each of the date, time and timestamp format factories takes a pattern string plus the same
     * UTC flag; the number, currency, message and boolean formats take a pattern or text only.
     */
    public IFormat createDateFormat(final String sSimpleDateFormatStr, final boolean bUTC);

    public IFormat createTimeFormat(final String sSimpleTimeFormatStr, final boolean bUTC);

    public IFormat createTimestampFormat(final String sSimpleTimestampFormatStr, final boolean bUTC);

    public IFormat createMessageFormat(final String sPattern);

    public IFormat createIntegerFormat(final String sPattern);

    public IFormat createFloatFormat(final String sPattern);

    public IFormat createCurrencyFormat(final String sPattern);

    public IFormat createBooleanFormat(final String text);

    public IBoolean createBoolean(final boolean v);

    public IBoolean createBoolean(final String v);

    public IInteger createInteger(final int v);

    /**
     * bTrimWhiteSpace decides whether whitespace around the text is removed before it is parsed;
     * createLong takes the same flag.
     */
    public IInteger createInteger(final String v, final boolean bTrimWhiteSpace);

    public ILong createLong(final long v);

    public ILong createLong(final String v, final boolean bTrimWhiteSpace);

    public IFloat createFloat(final float v);

    public IFloat createFloat(final String v);

    public IDouble createDouble(final double v);

    public IDouble createDouble(final String v);

    public ICurrency createCurrency(final double v);

    public ICurrency createCurrency(final String v);


    //******************************************************************
    // Thread/Networking methods
    //******************************************************************

    void sleep(final int nMilliseconds) throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * bFair asks for a fair mutex.
     */
    public IMutex createMutex(final boolean bFair);

    public ISemaphore createSemaphore(final int nInitialPermits);

    public IBooleanCondition createBooleanCondition(final boolean bState);

    public IMonitor createMonitor();

    public IThread getCurrentThread();

   public boolean isCurrentThread(final IThread thread);

   /**
    * Returns an IThread handle, which isCurrentThread can later test against the calling thread.
    */
   public IThread startThread(final String sName, final IRunnable runnable);

    public Connection createConnection(final String sUri)  throws IOException;

    public ExternalConnection createExternalConnection(final String sUri) throws IOException;

    /**
     * Produces the SocketOptions type that createSocketConnection takes, from the extra properties
     * given.
     */
    public SocketOptions parseSocketOptions(final ILog log, final Properties extraProperties) throws IOException;

    public SocketConnection createSocketConnection(final String sHost, final int nPort, final SocketOptions options) throws IOException;

    public Selector createSelector(final ILog log) throws IOException;

    public long createUID();

    /**
     * PlatformConstants defines COMPRESS_TYPE_GZIP as 0 and COMPRESS_TYPE_ZLIB as 1 for this byte.
     * A stream has to be decompressed with the method it was compressed with.
     */
    public OutputStream compressStream(final OutputStream out, final byte nCompressionMethod) throws IOException;

   public InputStream decompressStream(final InputStream in, final byte nCompressionMethod) throws IOException;


    //******************************************************************
    // Database/File methods
    //******************************************************************

   public LRUCache createLRUCache(final LRUCacheElementFactory diskCacheElementFactory, final int nHashtableElements);

    /**
     * Creating a manager takes a type ID and may also fail with IOException; openDataManager takes
     * only the storage and the config.
     */
    public DataManager createDataManager(final DataStorage storage, final int nTypeID, final DataManagerConfig config)
            throws DataSourceException, IOException;

   public DataManager openDataManager(final DataStorage dataStorage, final DataManagerConfig config)
            throws DataSourceException;

    /**
     * The segment belongs to the DataManager passed in.
     */
    public DataSegment createDataSegment(final DataManager dataManager) throws DataSourceException;

    public PersistentObject getPersistentObject(final String sPersistentID, final boolean bUseRMS) throws IOException;

    public PageStorage getPageStorage(final DataStorage dataStorage) throws IOException;

    /**
     * Besides IOException, this can fail with InvalidSignedKeyException.
     */
    public EncryptionManager createEncryptionManager(final Log log, final Properties extraOptions) throws InvalidSignedKeyException, IOException;


}
