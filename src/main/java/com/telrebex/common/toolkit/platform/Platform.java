/*
 * Routes each static call to the CorePlatform that CorePlatformRegistry returns at the moment of
 * the call, so callers reach time, printing, text conversion, parsing, factories for boxed values,
 * collections, formats, threads, synchronisation objects and connections through one set of
 * statics. Most methods pass their arguments straight through. A few adjust them first: the
 * trimming float and double factories, the null checks in toString(Object) and isDouble, and
 * println, which appends the platform's newline string. toHexString and the number parsers use
 * java.lang directly and never touch the platform. The four static fields are built once, during
 * class initialisation, by whichever platform the registry returns at that time.
 */
package com.telrebex.common.toolkit.platform;

import com.telrebex.common.core.platform.CorePlatform;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.FormatException;
import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IClass;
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
import com.telrebex.common.toolkit.bl.thread.IBooleanCondition;
import com.telrebex.common.toolkit.bl.thread.ICompactQueue;
import com.telrebex.common.toolkit.bl.thread.IMonitor;
import com.telrebex.common.toolkit.bl.thread.IMutex;
import com.telrebex.common.toolkit.bl.thread.IQueue;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;

/**
 * Static facade over the installed core platform ({@link CorePlatformRegistry#getPlatform()}).
 * Every method delegates to the platform; subclasses (ClientPlatform) add their own statics.
 */
public class Platform
{
    /** The shared boolean instances; code compares them by identity. */
    public static final IBoolean TRUE = getPlatform().createBoolean(true);
    /**
     * Like TRUE, this is created once when the class initialises; a platform registered later does
     * not replace either instance.
     */
    public static final IBoolean FALSE = getPlatform().createBoolean(false);

    /** Calendars in local time and in UTC. */
    public static final ICalendar CALENDAR = getPlatform().createCalendar(false);
    /**
     * The argument follows the same bUTC convention as the date methods: false gives local time
     * (CALENDAR), true gives UTC.
     */
    public static final ICalendar UTC_CALENDAR = getPlatform().createCalendar(true);

    /**
     * Protected so that subclasses can be declared; every member here is static, so no instance is
     * needed to call them.
     */
    protected Platform()
    {
    }

    /**
     * Each delegate in this class reaches the platform only through this method, and subclasses
     * can use it too.
     */
    protected static CorePlatform getPlatform()
    {
        // The registry is asked again on every call rather than the result being cached, so each
        // call uses the platform registered at that moment.
        return CorePlatformRegistry.getPlatform();
    }

    //------------------------------------------------------------------ time

    public static long getCurrentTime()
    {
        return getPlatform().getCurrentTime();
    }

    /** The current time, local. */
    public static IDate createDate()
    {
        return getPlatform().createDate(false);
    }

    public static IDate createDate(boolean bUTC)
    {
        return getPlatform().createDate(bUTC);
    }

    public static IDate createDate(long time)
    {
        // The time is taken with bUTC false, so the date is local.
        return getPlatform().createDate(time, false);
    }

    public static IDate createDate(long time, boolean bUTC)
    {
        // FixedEncodableInput.decodeDate calls this with bUTC true, so decoded dates are UTC.
        return getPlatform().createDate(time, bUTC);
    }

    public static IDate parseDateString(String text, boolean bUTC) throws DataSourceException
    {
        // Text that cannot be parsed surfaces as the DataSourceException declared here, thrown by
        // the platform.
        return getPlatform().parseDateString(text, bUTC);
    }

    public static IDate parseTimeString(String text, boolean bUTC) throws DataSourceException
    {
        return getPlatform().parseTimeString(text, bUTC);
    }

    public static IDate parseTimestampString(String text, boolean bUTC) throws DataSourceException
    {
        return getPlatform().parseTimestampString(text, bUTC);
    }

    //------------------------------------------------------------------ output

    public static void print(String text)
    {
        // Always writes to the standard output, because false is passed for the error-stream flag,
        // and adds no newline.
        getPlatform().print(text, false);
    }

    public static void println()
    {
        // Prints only the platform's newline string, to the standard output.
        getPlatform().print(getPlatform().getNewLineString(), false);
    }

    public static void println(String text)
    {
        // Delegates with bErrorStream false, so the line goes to the standard output.
        println(text, false);
    }

    /**
     * @param bErrorStream true prints to the error stream (StdErrURLFactory), false to the
     *        standard output (StdOutURLFactory)
     */
    public static void println(String text, boolean bErrorStream)
    {
        CorePlatform p = getPlatform();
        // The newline is appended before the single print call, so the text and its line end are
        // handed to the platform together.
        p.print(text + p.getNewLineString(), bErrorStream);
    }

    /**
     * @param bError true reports the trace as an error
     */
    public static void printStackTrace(Throwable t, boolean bError)
    {
        getPlatform().printStackTrace(t, bError);
    }

    /**
     * Prints the message (to the error stream when bError), then the trace.
     */
    public static void printStackTrace(String message, Throwable t, boolean bError)
    {
        // The message goes through println, so it ends with a newline and is printed to the stream
        // that bError selects, before the trace.
        println(message, bError);
        getPlatform().printStackTrace(t, bError);
    }

    public static String getErrorString(int nErrorCode, Object[] params)
    {
        // The platform builds the text from the error code and its parameters.
        return getPlatform().getErrorString(nErrorCode, params);
    }

    public static int getDebugLevel(String tag)
    {
        return getPlatform().getDebugLevel(tag);
    }

    //------------------------------------------------------------------ text

    public static String toString(int n)
    {
        return getPlatform().toString(n, false);
    }

    public static String toString(long n)
    {
        return getPlatform().toString(n, false);
    }

    public static String toString(double v)
    {
        return getPlatform().toString(v);
    }

    public static String toString(boolean b)
    {
        return getPlatform().toString(b);
    }

    public static String toString(Object o)
    {
        // Null is answered here with the string "null", so the platform is never given a null
        // object.
        return o == null ? "null" : getPlatform().toString(o);
    }

    /** Unsigned hexadecimal, no leading zeros. */
    public static String toHexString(int n)
    {
        // java.lang is used directly, not the platform; for example, -1 gives "ffffffff" because
        // the value is read as unsigned.
        return Integer.toHexString(n);
    }

    /** Unsigned hexadecimal, no leading zeros. */
    public static String toHexString(long n)
    {
        // For example, -1L gives sixteen 'f' characters, because the value is read as unsigned.
        return Long.toHexString(n);
    }

    public static String toBase64String(byte[] data)
    {
        // Always encodes the whole array, from offset 0 to data.length; a null array throws
        // NullPointerException here, before the platform is reached.
        return getPlatform().toBase64String(data, 0, data.length);
    }

    public static byte[] parseBase64String(String text) throws FormatException
    {
        return getPlatform().parseBase64String(text);
    }

    public static int parseInt(String s)
    {
        // Uses java.lang directly: text that is not an integer, such as "12a" or null, throws
        // NumberFormatException.
        return Integer.parseInt(s);
    }

    public static long parseLong(String s)
    {
        return Long.parseLong(s);
    }

    public static float parseFloat(String s)
    {
        return Float.parseFloat(s);
    }

    public static double parseDouble(String s)
    {
        return Double.parseDouble(s);
    }

    /**
     * Same rules as createBoolean(String): the first character decides (T, Y, 1 are true);
     * anything unrecognised is false.
     */
    public static boolean parseBoolean(String s)
    {
        // createBoolean(String) can return null for unrecognised text.
        IBoolean b = getPlatform().createBoolean(s);
        // The null check turns a null IBoolean into false, so the result is a plain boolean in
        // every case.
        return b != null && b.booleanValue();
    }

    public static boolean isDouble(String s)
    {
        // Null short-circuits to false without calling the platform; any other text counts as a
        // double only when createDouble(String) returns non-null.
        return s != null && getPlatform().createDouble(s) != null;
    }

    //------------------------------------------------------------------ misc

    public static int compareCharsIgnoreCase(char ch1, char ch2)
    {
        return getPlatform().compareCharsIgnoreCase(ch1, ch2);
    }

    public static int compareStringsIgnoreCase(String s1, String s2)
    {
        return getPlatform().compareStringsIgnoreCase(s1, s2);
    }

    public static int arraycompare(byte[] array1, int off1, byte[] array2, int off2, int len)
    {
        // Compares len bytes starting at off1 in array1 and off2 in array2, using the platform's
        // comparison.
        return getPlatform().arraycompare(array1, off1, array2, off2, len);
    }

    public static void arraycopy(Object src, int srcOffset, Object dest, int destOffset, int len)
    {
        // The platform copies len elements, so the array types and bounds are checked there.
        getPlatform().arraycopy(src, srcOffset, dest, destOffset, len);
    }

    public static double floor(double v)
    {
        return getPlatform().floor(v);
    }

    public static double ceil(double v)
    {
        return getPlatform().ceil(v);
    }

    public static float intBitsToFloat(int i)
    {
        return getPlatform().intBitsToFloat(i);
    }

    public static double longBitsToDouble(long l)
    {
        return getPlatform().longBitsToDouble(l);
    }

    public static IClass getClass(Object o)
    {
        return getPlatform().getClass(o);
    }

    public static long createUID()
    {
        return getPlatform().createUID();
    }

    public static byte getPreferredCommProtocolVersion()
    {
        return getPlatform().getPreferredCommProtocolVersion();
    }

    //------------------------------------------------------------------ factories

    public static IBoolean createBoolean(boolean v)
    {
        return getPlatform().createBoolean(v);
    }

    public static IBoolean createBoolean(String v)
    {
        return getPlatform().createBoolean(v);
    }

    public static IInteger createInteger(int v)
    {
        return getPlatform().createInteger(v);
    }

    public static IInteger createInteger(String v, boolean bFlag)
    {
        return getPlatform().createInteger(v, bFlag);
    }

    public static ILong createLong(long v)
    {
        return getPlatform().createLong(v);
    }

    public static ILong createLong(String v, boolean bFlag)
    {
        return getPlatform().createLong(v, bFlag);
    }

    public static IFloat createFloat(float v)
    {
        return getPlatform().createFloat(v);
    }

    /** bTrim: remove surrounding white space first. */
    public static IFloat createFloat(String v, boolean bTrim)
    {
        // A null v skips the trim and is passed on unchanged; with bTrim, " 1.5 " becomes "1.5"
        // before parsing.
        return getPlatform().createFloat(bTrim && v != null ? v.trim() : v);
    }

    public static IDouble createDouble(double v)
    {
        return getPlatform().createDouble(v);
    }

    public static IDouble createDouble(String v)
    {
        return getPlatform().createDouble(v);
    }

    /** bTrim: remove surrounding white space first. */
    public static IDouble createDouble(String v, boolean bTrim)
    {
        // Same trimming rule as createFloat(String, boolean): null is passed on unchanged, and
        // surrounding white space is removed only when bTrim is true.
        return getPlatform().createDouble(bTrim && v != null ? v.trim() : v);
    }

    public static IHashtable createHashtable()
    {
        return getPlatform().createHashtable();
    }

    public static IntHashtable createIntHashtable()
    {
        return getPlatform().createIntHashtable();
    }

    public static IntHashtable createIntHashtable(int nInitialCapacity)
    {
        return getPlatform().createIntHashtable(nInitialCapacity);
    }

    public static IVector createVector()
    {
        return getPlatform().createVector();
    }

    public static IVector createVector(int nInitialCapacity)
    {
        return getPlatform().createVector(nInitialCapacity);
    }

    public static IBitSet createBitSet(int nNumBits)
    {
        return getPlatform().createBitSet(nNumBits);
    }

    public static IRandom createRandom()
    {
        return getPlatform().createRandom();
    }

    public static IFormat createDateFormat(String pattern, boolean bUTC)
    {
        return getPlatform().createDateFormat(pattern, bUTC);
    }

    public static IFormat createTimestampFormat(String pattern, boolean bUTC)
    {
        return getPlatform().createTimestampFormat(pattern, bUTC);
    }

    public static IFormat createMessageFormat(String pattern)
    {
        return getPlatform().createMessageFormat(pattern);
    }

    //------------------------------------------------------------------ threads

    public static void sleep(int nMilliseconds) throws com.telrebex.common.toolkit.bl.InterruptedException
    {
        // Interruption is reported as the toolkit's own InterruptedException, not java.lang's.
        getPlatform().sleep(nMilliseconds);
    }

    public static IThread getCurrentThread()
    {
        return getPlatform().getCurrentThread();
    }

    public static boolean isCurrentThread(IThread thread)
    {
        return getPlatform().isCurrentThread(thread);
    }

    public static IThread startThread(String sName, IRunnable runnable)
    {
        // The platform starts the thread and returns its handle, which isCurrentThread can later
        // compare with the calling thread.
        return getPlatform().startThread(sName, runnable);
    }

    public static IMutex createMutex(boolean bFair)
    {
        return getPlatform().createMutex(bFair);
    }

    public static ISemaphore createSemaphore(int nInitialPermits)
    {
        return getPlatform().createSemaphore(nInitialPermits);
    }

    public static IBooleanCondition createBooleanCondition(boolean bState)
    {
        return getPlatform().createBooleanCondition(bState);
    }

    public static IMonitor createMonitor()
    {
        return getPlatform().createMonitor();
    }

    public static IQueue createFixedQueue(int nCapacity)
    {
        return getPlatform().createFixedQueue(nCapacity);
    }

    public static ICompactQueue createCompactQueue(int nElements)
    {
        return getPlatform().createCompactQueue(nElements);
    }

    //------------------------------------------------------------------ io

    public static Connection createConnection(String sUri) throws IOException
    {
        return getPlatform().createConnection(sUri);
    }

    public static ExternalConnection createExternalConnection(String sUri) throws IOException
    {
        // Unlike createConnection, this returns an ExternalConnection, which adds remove() and
        // size() for the file named by sUri.
        return getPlatform().createExternalConnection(sUri);
    }

    public static SocketOptions parseSocketOptions(ILog log, Properties extraProperties) throws IOException
    {
        return getPlatform().parseSocketOptions(log, extraProperties);
    }

    public static Selector createSelector(ILog log) throws IOException
    {
        return getPlatform().createSelector(log);
    }

    public static OutputStream compressStream(OutputStream out, byte nCompressionMethod) throws IOException
    {
        // The caller passes the compression method code, and the platform picks the compressor
        // that wraps out.
        return getPlatform().compressStream(out, nCompressionMethod);
    }

    public static InputStream decompressStream(InputStream in, byte nCompressionMethod) throws IOException
    {
        // The platform picks the decompressor by the method code; a stream is read back with the
        // code that compressStream was given when it was written.
        return getPlatform().decompressStream(in, nCompressionMethod);
    }
}
