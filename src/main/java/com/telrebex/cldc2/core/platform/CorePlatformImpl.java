/*
 * Provides the platform services that shared code reaches through CorePlatform, mostly by handing
 * each call to the standard Java library or to a wrapper class in this package and its thread
 * subpackage. Almost every method is a stateless factory or a thin delegation. The only instance
 * state is the last UID handed out, guarded by the object's lock in createUID. The
 * string-to-number factories return null on bad input, while date and time parsing go through a
 * shared integer parser and declare DataSourceException. Storage is layered: getPageStorage wraps
 * a DataStorage, createDataManager builds a page-storage data manager on it, and createDataSegment
 * expects such a manager back.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.cldc2.core.platform.thread.BooleanCondition;
import com.telrebex.cldc2.core.platform.thread.CompactQueue;
import com.telrebex.cldc2.core.platform.thread.FixedQueue;
import com.telrebex.cldc2.core.platform.thread.MonitorImpl;
import com.telrebex.cldc2.core.platform.thread.Mutex;
import com.telrebex.cldc2.core.platform.thread.Queue;
import com.telrebex.cldc2.core.platform.thread.ReentrantMutex;
import com.telrebex.cldc2.core.platform.thread.Semaphore;
import com.telrebex.common.core.bl.cache.LRUCache;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataManagerConfig;
import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.datamanager.PageStorageDataManager;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.bl.pagestorage.PageStorage;
import com.telrebex.common.core.platform.Base64;
import com.telrebex.common.core.platform.CorePlatform;
import com.telrebex.common.core.platform.CorePlatformConstants;
import com.telrebex.common.core.platform.StringIntegerParser;
import com.telrebex.common.core.platform.cache.LRUCacheImpl;
import com.telrebex.common.core.platform.pagestorage.PageStorageDataSegment;
import com.telrebex.common.core.platform.pagestorage.PageStorageImpl;
import com.telrebex.common.toolkit.bl.FormatException;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.IClosableTimer;
import com.telrebex.common.toolkit.bl.ICurrency;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.IRandom;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.IThread;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.thread.IBooleanCondition;
import com.telrebex.common.toolkit.bl.thread.ICompactQueue;
import com.telrebex.common.toolkit.bl.thread.IMonitor;
import com.telrebex.common.toolkit.bl.thread.IMutex;
import com.telrebex.common.toolkit.bl.thread.IQueue;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;

import java.util.Date;

/**
 * Implementation of CorePlatform
 */
public abstract class CorePlatformImpl extends CorePlatformConstants implements CorePlatform
{
	// instance variables
	private long m_uid;


	/**
	 * Protected, so instances come only from concrete subclasses of this abstract class.
	 */
	protected CorePlatformImpl()
	{
	}

	public int compareCharsIgnoreCase(char c1, char c2)
	{
		// The result is the difference of the upper-cased char codes, so its sign gives the order:
		// 'a' against 'B' gives 65 - 66 = -1.
		return Character.toUpperCase(c1) - Character.toUpperCase(c2);
	}

	public final void arraycopy(Object src, int src_position, Object dst, int dst_position, int length)
	{
		// Bounds, type and overlapping-copy rules are those of System.arraycopy.
		System.arraycopy(src, src_position, dst, dst_position, length);
	}

	public final int arraycompare(byte[] a1, int a1offset, byte[] a2, int a2offset, int length)
	{
		// The same array at the same offset compares equal without scanning.
		if (a1 != a2 || a1offset != a2offset)
		{
			// Both indexes walk down together from the last byte of each range, so the first
			// difference found from the end decides the result, not the first from the start. For
			// {1,2,3} against {1,9,3} with length 3, index 2 matches and index 1 gives 2 - 9 = -7.
			// A length of zero or less never enters the loop and returns 0.
			for (int i1 = a1offset + length - 1, i2 = a2offset + length - 1; i1 >= a1offset; i1--, i2--)
			{
				// Bytes are signed, so 0x80 (-128) sorts below 0x01.
				int comparison = a1[i1] - a2[i2];
				if (comparison != 0)
				{
					return comparison;
				}
			}
		}
		return 0;
	}

	public final Object[] realloc(Object[] earr, int size)
	{
		Object[] arr = new Object[size];
		// Copies min(size, old length) elements: shrinking from 5 to 3 keeps the first 3, and
		// growing leaves the new tail slots null.
		System.arraycopy(earr, 0, arr, 0, size < earr.length ? size : earr.length);
		return arr;
	}

	// class IClass
	public final IClass findClass(String name) throws com.telrebex.common.toolkit.bl.ClassNotFoundException
	{
		try
		{
			return new IClassImpl(Class.forName(name));
		}
		catch (java.lang.ClassNotFoundException cnf)
		{
			// The standard exception is rewrapped with the requested name and its cause.
			throw new com.telrebex.common.toolkit.bl.ClassNotFoundException(name, cnf);
		}
	}

	public final IClass getClass(Object target)
	{
		// Each call makes a new wrapper. IClassImpl.equals compares the wrapped Class, so two
		// wrappers of one class are equal but not identical.
		return new IClassImpl(target.getClass());
	}

	public final String toString(int i, boolean isHex)
	{
		// Hex output uses a minus sign rather than two's complement, so -1 becomes "-1", not
		// "ffffffff".
		return Integer.toString(i, isHex ? 16 : 10);
	}

	public final String toString(long l, boolean isHex)
	{
		return Long.toString(l, isHex ? 16 : 10);
	}

	public final String toString(boolean b)
	{
		return String.valueOf(b);
	}

	public final String toString(float f)
	{
		return String.valueOf(f);
	}

	public final String toString(double d)
	{
		return String.valueOf(d);
	}

	public final String toString(Object target)
	{
		// A String comes back as the same object, and null becomes the text "null".
		return target instanceof String ? (String) target : (target == null ? "null" : target.toString());
	}

	public String toBase64String(byte[] value, int offset, int count)
	{
		return Base64.encode(value, offset, count);
	}

	public final IVector createVector()
	{
		return new IVectorImpl();
	}

	public final IVector createVector(int capacity)
	{
		return new IVectorImpl(capacity);
	}

	public final IHashtable createHashtable()
	{
		return new IHashtableImpl();
	}

	/**
	 * @see IBitSet
	 */
	public final IBitSet createBitSet(int bitSize)
	{
		// bitSize >> 6 divides by 64 and one word is always added, so 63 bits gives 1 long, 64
		// gives 2, and 0 gives 1.
		return new IBitSetImpl(new long[(bitSize >> 6) + 1]);
	}

	public final IRandom createRandom()
	{
		return new IRandomImpl();
	}

	// class ICalendar

	public final ICalendar createCalendar(boolean isUTC)
	{
		return new ICalendarImpl(isUTC);
	}

	/**
	 * Create a new IDate with the current time value.
	 */
	public final IDate createDate(boolean isUTC)
	{
		// The time is read at the moment of the call.
		return new IDateImpl(new Date(), isUTC);
	}

	public final IDate createDate(long timeMillis, boolean isUTC)
	{
		return new IDateImpl(new Date(timeMillis), isUTC);
	}

	public final ILong createLong(long value)
	{
		return new ILongImpl(value);
	}

	public final ILong createLong(String value, boolean isHex)
	{
		int radix = (isHex ? 16 : 10);
		ILong l = null;
		try
		{
			// Any parse failure leaves l null, including null or empty text and overflow. In hex,
			// "ff" gives 255 and "-ff" gives -255, but "ffffffffffffffff" exceeds the long range
			// and yields null.
			l = createLong(Long.parseLong(value, radix));
		}
		catch (Exception ex)
		{
			// squelch, automatically null
		}
		return l;
	}

	public final IInteger createInteger(int value)
	{
		return new IIntegerImpl(value);
	}

	public final IInteger createInteger(String value, boolean isHex)
	{
		int radix = (isHex ? 16 : 10);
		IInteger i = null;
		try
		{
			// Same rules for int: hex "7fffffff" parses, while "80000000" overflows and yields
			// null.
			i = createInteger(Integer.parseInt(value, radix));
		}
		catch (Exception ex)
		{
			// squelch, automatically null
		}
		return i;
	}

	public final IFloat createFloat(float value)
	{
		return new IFloatImpl(value);
	}

	public final IFloat createFloat(String value)
	{
		IFloat flt = null;
		try
		{
			// A null string, which Float.parseFloat rejects, is caught here too and yields null.
			flt = createFloat(Float.parseFloat(value));
		}
		catch (Exception ex)
		{
			// squelch, automatically null
		}
		return flt;
	}

	public final IDouble createDouble(double value)
	{
		return new IDoubleImpl(value);
	}

	public final IDouble createDouble(String value)
	{
		IDouble dbl = null;
		try
		{
			dbl = createDouble(Double.parseDouble(value));
		}
		catch (Exception ex)
		{
			// squelch, automatically null
		}
		return dbl;
	}

	public byte[] parseBase64String(String value) throws FormatException
	{
		return Base64.decode(value);
	}

	public final IDate parseDateString(String value, boolean isUTC) throws DataSourceException
	{
		StringIntegerParser sp = new StringIntegerParser(value);
		// The accepted format and the thrown errors are defined by IntegerParser. This method only
		// wraps the text in a StringIntegerParser.
		return com.telrebex.common.core.platform.IntegerParser.parseDateString(sp, isUTC);

	}

	public final IDate parseTimeString(String value, boolean isUTC) throws DataSourceException
	{
		StringIntegerParser sp = new StringIntegerParser(value);
		return com.telrebex.common.core.platform.IntegerParser.parseTimeString(sp, isUTC);
	}

	public final IDate parseTimestampString(String value, boolean isUTC) throws DataSourceException
	{
		StringIntegerParser sp = new StringIntegerParser(value);
		return com.telrebex.common.core.platform.IntegerParser.parseTimestampString(sp, isUTC);
	}

	public final ICurrency createCurrency(double value)
	{
		return new ICurrencyImpl(value);
	}

	public final ICurrency createCurrency(String value)
	{
		ICurrency cru = null;
		try
		{
			// The amount is parsed as a double, because ICurrencyImpl stores its value as one.
			cru = createCurrency(Double.parseDouble(value));
		}
		catch (Exception ex)
		{
			// squelch, automatically null
		}
		return cru;
	}

	public final IBoolean createBoolean(boolean value)
	{
		// Only the two shared instances are returned, so results can be compared by identity.
		return value ? IBooleanImpl.TRUE : IBooleanImpl.FALSE;
	}

	public IBoolean createBoolean(String value)
	{
		IBooleanImpl b = null;
		if (value == null)
		{
			b = IBooleanImpl.FALSE;
		}
		else
		{
			// Only the first character after trimming matters: "Yes", "yikes" and "1" give TRUE,
			// "no" and "0x" give FALSE.
			value = value.trim();
			if (value.length() == 0)
			{
				b = IBooleanImpl.FALSE;
			}
			else
			{
				switch (value.charAt(0))
				{
					case '0':
					case 'N':
					case 'n':
					case 'F':
					case 'f':
						// for 0, false, no
						b = IBooleanImpl.FALSE;
						break;
					case 'T':
					case 'Y':
					case 't':
					case 'y':
					case '1':
						// for 1, true, yes
						b = IBooleanImpl.TRUE;
						break;
					// Any other first character, such as "2" or "maybe", leaves b null, so callers
					// get three possible results, not two.
					default:
						break;
				}
			}
		}
		return b;
	}

	/**
	 * Start a Thread using an IRunnable.
	 */
	public IThread startThread(String name, IRunnable runnable)
	{
		return new IThreadImpl(name, runnable);
	}

	public final boolean isCurrentThread(IThread thread)
	{
		// Null gives false. Any other argument must be an IThreadImpl, or the cast fails, and the
		// test is identity of the wrapped Thread.
		return thread != null && Thread.currentThread() == ((IThreadImpl) thread).getThread();
	}

	public final IThread getCurrentThread()
	{
		// Each call makes a new wrapper, so compare threads with isCurrentThread rather than ==.
		return new IThreadImpl(Thread.currentThread());
	}

	public void print(Object message, boolean withErrorStream)
	{
		if (withErrorStream)
		{
			// No line break is appended; callers add getNewLineString themselves.
			System.err.print(message);
		}
		else
		{
			System.out.print(message);
		}
	}

	/**
	 * Generate a UID based on current system time but adjusted so that
	 * no two values generated by this method on the same instance are the same.
	 */
	public synchronized final long createUID()
	{
		long millis = System.currentTimeMillis();
		// When the clock has not moved past the last UID (the same millisecond or a clock set
		// back), the method counts up from the last value instead. Starting from 1000 with the
		// clock at 1000, successive calls give 1001, then 1002, then 1005 once the clock reads
		// 1005. Because the method is synchronized, threads sharing this instance cannot both read
		// the same m_uid.
		if (m_uid >= millis)
		{
			m_uid++;
		}
		else
		{
			m_uid = millis;
		}

		return m_uid;

	}

	public final void sleep(int timeout) throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		try
		{
			Thread.sleep(timeout);
		}
		catch (java.lang.InterruptedException ie)
		{
			// Thread.sleep has already cleared the interrupt flag by the time this is thrown, and
			// the cause is kept.
			throw new com.telrebex.common.toolkit.bl.InterruptedException(ie);
		}
	}

	public final IntHashtable createIntHashtable()
	{
		return new IntHashtableImpl();
	}

	public final IntHashtable createIntHashtable(int range)
	{
		return new IntHashtableImpl(range);
	}

	/**
	 * The newline String for the host.
	 */
	public final String getNewLineString()
	{
		// Always "\n", whatever the host's own line separator.
		return "\n";
	}

	public final int floatToIntBits(float value)
	{
		// Every NaN maps to one canonical bit pattern, so NaN payloads do not survive a round trip
		// through intBitsToFloat.
		return Float.floatToIntBits(value);
	}

	public final float intBitsToFloat(int bits)
	{
		return Float.intBitsToFloat(bits);
	}

	public final long doubleToLongBits(double value)
	{
		return Double.doubleToLongBits(value);
	}

	public final double longBitsToDouble(long bits)
	{
		return Double.longBitsToDouble(bits);
	}

	public final double floor(double value)
	{
		return Math.floor(value);
	}

	public final double ceil(double value)
	{
		return Math.ceil(value);
	}

	/**
	 * Create a mutex.
	 */
	public IMutex createMutex(boolean fair)
	{
		// The fairness flag is passed straight to Mutex.
		return new Mutex(fair);
	}

	public ISemaphore createSemaphore(int permits)
	{
		return new Semaphore(permits);
	}

	public final IBooleanCondition createBooleanCondition(boolean initialValue)
	{
		return new BooleanCondition(initialValue);
	}

	/**
	 * Create an ICompactQueue with the given initial capacity.
	 */
	public final ICompactQueue createCompactQueue(int initialCapacity)
	{
		return new CompactQueue(initialCapacity);
	}

	public IQueue createQueue(int initialCapacity)
	{
		return new Queue(initialCapacity);
	}

	public IQueue createFixedQueue(int initialCapacity)
	{
		return new FixedQueue(initialCapacity);
	}


	public IMonitor createMonitor()
	{
		// Each monitor gets its own reentrant mutex, so monitors never share a lock.
		return new MonitorImpl(new ReentrantMutex());
	}

	/** @see com.telrebex.common.core.platform.CorePlatform#decompressStream(InputStream, byte) */
	public InputStream decompressStream(InputStream in, byte compressionType) throws IOException
	{
		// Every compression type is rejected here and the stream is not touched. Subclasses
		// override this to support real types.
		throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Unsupported compression type: " + compressionType);
	}

	/** @see com.telrebex.common.core.platform.CorePlatform#compressStream(com.telrebex.common.toolkit.bl.io.OutputStream, byte) */
	public OutputStream compressStream(OutputStream out, byte compressionType) throws IOException
	{
		// Mirrors decompressStream: every compression type is rejected unless a subclass overrides
		// it.
		throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Unsupported compression type: " + compressionType);
	}

	// Error Code handling
	public String getErrorString(int errorCode, Object[] parameters)
	{
		// Only the code is shown, as "(ERR=" plus StringTools' rendering plus ")". The parameters
		// are ignored.
		return new StringBuffer("(ERR=").append(StringTools.toErrorCodeString(errorCode)).append(")").toString();
	}

	public byte getPreferredCommProtocolVersion()
	{
		return 2;
	}

	public long getCurrentTime()
	{
		return System.currentTimeMillis();
	}

	public PageStorage getPageStorage(DataStorage ds) throws IOException
	{
		// A new PageStorageImpl is made on every call, so each data manager created gets its own.
		return new PageStorageImpl(ds, 64);
	}

	public DataManager createDataManager(DataStorage ds, int permissions, DataManagerConfig cfg) throws DataSourceException, IOException
	{
		// The DataStorage is wrapped through getPageStorage before the manager is built, and the
		// version numbers come from cfg, so cfg must not be null.
		return new PageStorageDataManager(getPageStorage(ds), permissions, cfg.getMinorVersion(), cfg.getMicroVersion());
	}

	public DataManager openDataManager(DataStorage ds, DataManagerConfig cfg) throws DataSourceException
	{
		// Unlike createDataManager, the DataStorage is passed directly and no permissions are
		// given.
		return new PageStorageDataManager(ds, cfg.getMinorVersion(), cfg.getMicroVersion());
	}

	public IClosableTimer createTimer()
	{
		return new ITimerImpl();
	}

	public DataSegment createDataSegment(DataManager dm)
	{
		// The cast accepts only PageStorageDataManager instances, such as those from
		// createDataManager or openDataManager. Any other DataManager throws ClassCastException.
		return new PageStorageDataSegment((PageStorageDataManager) dm);
	}

	public LRUCache createLRUCache(LRUCacheElementFactory factory, int defaultSize)
	{
		return new LRUCacheImpl(factory, defaultSize);
	}


	public int getDebugLevel(String key)
	{
		// Every key gets 0.
		return 0;
	}
}
