/*
 * Holds one field value as a length-prefixed byte string, moves it between page storage and the
 * in-memory m_data buffer, and converts it on demand to text and typed values. setString packs
 * text into 7-bit groups, and readChar decodes it lazily into m_chars, driven by the cursor
 * m_dataOffset, so comparisons decode only as many chars as they inspect. Typed getters parse the
 * decoded string once and cache the result in a field. reset clears every cache, and readOffset,
 * readData and setString each call it before loading new bytes. Dates and times are instead parsed
 * straight from the raw bytes by PageStorageDataSegmentIntegerParser.
 */
package com.telrebex.common.core.platform.pagestorage;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.datamanager.PageStorageDataManager;
import com.telrebex.common.core.bl.pagestorage.PageStorage;
import com.telrebex.common.core.platform.IntegerParser;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class PageStorageDataSegment extends DataSegment
{
    private static final boolean         DEBUG = false;

    private static void checkIf(boolean condition) throws DataSourceException
    {
        PageStorageDataManager.checkIf(condition);
    }

    /**
     * Decode cursor into m_data, advanced by read and readChar; every char decoded before it has
     * already been appended to m_chars.
     */
    private int              m_dataOffset;
    /**
     * Count of valid bytes in m_data, not counting the length header; package-visible so the
     * integer parser can scan the raw bytes.
     */
    int                      m_dataLength;
    /**
     * Number of chars decoded so far into m_chars; with m_dataOffset it lets getChar resume
     * decoding where it stopped.
     */
    private int              m_charsLength;

    /**
     * The capacity of 32767 is the largest length the header can carry: 15 bits, with the top bit
     * of the first header byte used as a flag.
     */
    final byte[]             m_data        = new byte[32767];
    /**
     * Same size as m_data because every char takes at least one byte, so decoded chars never
     * outnumber stored bytes.
     */
    private final char[]     m_chars       = new char[32767];

    /**
     * Per-type caches of converted values, each filled by its getter on first use and cleared by
     * reset.
     */
    private IBoolean         m_boolean;
    private IInteger         m_integer;
    private IFloat           m_float;
    private IDouble          m_double;
    private ILong            m_long;
    private IDate            m_time;
    private IDate            m_utcTime;
    private IDate            m_date;
    private IDate            m_utcDate;
    private IDate            m_timestamp;
    private IDate            m_utcTimestamp;
    private String           m_string;
    private byte[]           m_bytes;

    private final PageStorage m_storage;
    /**
     * Set at construction and cleared by cleanup; checkIfAllocated passes it to the data manager's
     * check.
     */
    private boolean          m_isAllocated;

    public PageStorageDataSegment(PageStorageDataManager dataManager)
    {
        super(dataManager);

        m_storage = dataManager.getPageStorage();

        m_isAllocated = true;
    }

    //----------------------------------------------------------------------
    public void appendToUndecorated(StringBuffer buffer, int indent)
    {
        buffer.append("PageStorageDataSegment");
        buffer.append('#');
        buffer.append(hashCode());
        buffer.append(", dataOffset=");
        buffer.append(m_dataOffset);
        buffer.append(", dataLength=");
        buffer.append(m_dataLength);
        buffer.append(", charsLength=");
        buffer.append(m_charsLength);
        buffer.append(", isAllocated=");
        buffer.append(m_isAllocated);
    }

    private void checkIfAllocated() throws DataSourceException
    {
        checkIf(m_isAllocated);
    }

    //----------------------------------------------------------------------
    public void reset()
    {
        // Lengths and cursor return to zero so the buffer counts as empty; the old byte contents
        // stay in place until the next load overwrites them.
        m_dataOffset = 0;
        m_dataLength = 0;
        m_charsLength = 0;

        // Every cached conversion is dropped, otherwise a getter would return a value derived from
        // the previous contents.
        m_boolean = null;
        m_bytes = null;
        m_date = null;
        m_double = null;
        m_float = null;
        m_integer = null;
        m_long = null;
        m_string = null;
        m_time = null;
        m_timestamp = null;
        m_utcDate = null;
        m_utcTime = null;
        m_utcTimestamp = null;
    }

    //----------------------------------------------------------------------
    public void readOffset(int offset) throws DataSourceException
    {
        reset();

        // Small values are packed into the offset integer itself: bit 24, 25 or 26 flags a 1-, 2-
        // or 3-byte value held in the low bytes, copied to m_data most significant first. E.g.
        // 0x02004142 gives m_data {0x41, 0x42} with length 2. With none of these bits set, the
        // segment stays empty.
        if ((offset & 0x01000000) != 0)
        {
            m_dataLength = 1;
            m_data[0] = (byte) (offset & 0xFF);
        }
        else if ((offset & 0x02000000) != 0)
        {
            m_dataLength = 2;
            m_data[1] = (byte) (offset & 0xFF);
            m_data[0] = (byte) ((offset >> 8) & 0xFF);
        }
        else if ((offset & 0x04000000) != 0)
        {
            m_dataLength = 3;
            m_data[2] = (byte) (offset & 0xFF);
            m_data[1] = (byte) ((offset >> 8) & 0xFF);
            m_data[0] = (byte) ((offset >> 16) & 0xFF);
        }
    }

    //----------------------------------------------------------------------
    public void readData(int offset) throws DataSourceException
    {
        reset();

        // Locks the storage object so this reader's positioning and reads do not interleave with
        // other threads locking the same object.
        synchronized (m_storage)
        {
            try
            {
                int length;
                DataReader offsetReader = m_storage.getReader(offset);

                try
                {
                    // A header byte below 128 is the length itself. With the top bit set, it holds
                    // the high 7 bits of a 15-bit length, and the next byte holds the low 8; e.g.
                    // 0x81 0x2C decodes to 1 * 256 + 44 = 300.
                    length = offsetReader.read();
                    if ((length & 0x80) != 0)
                    {
                        length = ((length & 0x7F) << 8) + offsetReader.read();
                    }

                    m_dataLength = length;

                    // Exactly the decoded length is read; m_dataOffset stays at 0 after reset, so
                    // decoding starts from the first byte.
                    offsetReader.readFully(m_data, 0, m_dataLength);
                }
                finally
                {
                    // The reader is closed even when reading fails, before the IOException is
                    // wrapped as a DataSourceException.
                    offsetReader.close();
                }
            }
            catch (IOException ex)
            {
                throw new DataSourceException(ex);
            }
        }
    }

    //----------------------------------------------------------------------
    public int writeData(int offset) throws DataSourceException
    {
        // Writes the header and bytes in the format readData parses and returns the bytes used,
        // the same as size(); e.g. 300 data bytes return 302 and 100 return 101.
        int dataLength = m_dataLength;

        synchronized (m_storage)
        {
            try
            {
                int headerLength;
                DataWriter offsetWriter = m_storage.getWriter(offset);

                try
                {
                    if (dataLength > 127)
                    {
                        // Lengths above 127 get a flag byte carrying the high bits, and the
                        // following write supplies the byte readData adds as the low 8 bits.
                        offsetWriter.write(dataLength >> 8 | 0x80);
                        headerLength = 2;
                    }
                    else
                    {
                        headerLength = 1;
                    }
                    offsetWriter.write(dataLength);
                    offsetWriter.write(m_data, 0, m_dataLength);
                }
                finally
                {
                    offsetWriter.close();
                }

                return dataLength + headerLength;
            }
            catch (IOException ex)
            {
                throw new DataSourceException(ex);
            }
        }
    }

    //----------------------------------------------------------------------
    public int compareData(int offset) throws DataSourceException
    {
        // Compares the stored record at offset with m_data byte by byte as unsigned values and
        // returns the first difference (stored minus this). If one side runs out while they agree,
        // the result is -1 when the stored one is shorter and 1 when this one is; e.g. stored "ab"
        // against "abc" gives -1.
        int dataLength = m_dataLength;
        synchronized (m_storage)
        {
            try
            {
                DataReader offsetReader = m_storage.getReader(offset);

                try
                {
                    // The header is decoded the same way as in readData before the data bytes are
                    // compared.
                    int offsetLength = offsetReader.read();

                    if ((offsetLength & 0x80) != 0)
                    {
                        offsetLength = ((offsetLength & 0x7F) << 8) + offsetReader.read();
                    }

                    int compare = 0;
                    // The loop runs until a byte differs; if both sides end together, it breaks
                    // with 0.
                    for (int i = 0; compare == 0; i++)
                    {
                        if (offsetLength <= 0)
                        {
                            if (dataLength > 0)
                            {
                                return -1;
                            }
                            break;
                        }
                        if (dataLength <= 0)
                        {
                            return 1;
                        }
                        compare = offsetReader.read() - (m_data[i] & 0xFF);
                        offsetLength--;
                        dataLength--;
                    }
                    return compare;
                }
                finally
                {
                    offsetReader.close();
                }
            }
            catch (IOException ex)
            {
                throw new DataSourceException(ex);
            }
        }
    }

    //----------------------------------------------------------------------
    public int setString(String data, boolean trim) throws DataSourceException
    {
        reset();

        // The argument is kept as the cached string only while it is stored unchanged. Trimming or
        // cutting to 32767 chars or to what m_data holds drops it, so getString decodes the text
        // from the stored bytes. The decoding cursor stays at the first byte.
        m_string = data;

        // Null stores no bytes and leaves m_string null; an empty string also stores no bytes but
        // stays cached as "".
        if (data != null)
        {
            int length = data.length();
            if (length > 0)
            {
                if (length > 32767)
                {
                    m_string = null;
                    length = 32767;
                }
                int start = 0;
                // length becomes the index of the last char to store, so the loops below test
                // start <= length inclusively.
                --length;
                // Only ' ' is trimmed, from both ends; an all-space string ends with start past
                // length and stores nothing.
                if (trim)
                {
                    // Trim
                    while (start <= length && data.charAt(start) == ' ')
                    {
                        ++start;
                        m_string = null;
                    }
                    while (start <= length && data.charAt(length) == ' ')
                    {
                        --length;
                        m_string = null;
                    }
                }
                while (start <= length)
                {
                    char c = data.charAt(start);
                    // Each char is stored as 7-bit groups, most significant first;
                    // all groups but the last one have the high bit set.
                    int v = c & 0x7F;
                    // E.g. 'é' (233) is stored as 0x81 then 0x69: the high group 1 with the flag
                    // bit, then the low group 105. Chars up to 127 take one byte, up to 16383 two,
                    // and higher ones three.
                    if (c > 127)
                    {
                        int shifted1 = c >>> 7;
                        int group1 = shifted1 & 0x7F;
                        if (shifted1 > 127)
                        {
                            int shifted2 = shifted1 >>> 7;
                            int group2 = shifted2 & 0x7F;
                            if (shifted2 > 127)
                            {
                                int shifted3 = shifted2 >>> 7;
                                int group3 = shifted3 & 0x7F;
                                if (shifted3 > 127)
                                {
                                    throw new DataSourceException();
                                }
                                // Each limit leaves room for all remaining bytes of the current
                                // char, so a char is stored whole or not at all, and storing stops
                                // at the first char that does not fit.
                                if (m_dataLength >= 32764)
                                {
                                    break;
                                }
                                m_data[m_dataLength++] = (byte) (group3 | 0x80);
                            }
                            if (m_dataLength >= 32765)
                            {
                                break;
                            }
                            m_data[m_dataLength++] = (byte) (group2 | 0x80);
                        }
                        if (m_dataLength >= 32766)
                        {
                            break;
                        }
                        m_data[m_dataLength++] = (byte) (group1 | 0x80);
                    }
                    if (m_dataLength >= 32767)
                    {
                        break;
                    }
                    m_data[m_dataLength++] = (byte) v;
                    start++;
                }
                // Stopping early means the stored text is shorter than the argument, so the cached
                // string no longer matches it and is dropped.
                if (start <= length)
                {
                    m_string = null;
                }
            }
        }

        // The count excludes the header; size() adds it.
        return m_dataLength;
    }

    //----------------------------------------------------------------------
    public int read() throws DataSourceException
    {
        // Returns the next byte as 0 to 255 and moves the decode cursor, or -1 at the end. It
        // shares m_dataOffset with readChar, so bytes taken here are skipped by char decoding.
        return (m_dataOffset < m_dataLength) ? m_data[m_dataOffset++] & 0xFF : -1;
    }

    private int readChar() throws DataSourceException
    {
        int result;

        // Reverses setString's grouping: each byte with the high bit set contributes 7 bits and
        // calls for another byte; e.g. 0x81 then 0x69 gives (1 << 7) + 105 = 233. It throws if
        // data ends after a flagged byte, or if a fourth byte is still flagged.
        int v = read();
        if (v == -1)
        {
            result = -1;
        }
        else
        {
            int c;
            if (v > 127)
            {
                c = v & 0x7F;
                v = read();
                if (v == -1)
                {
                    throw new DataSourceException();
                }
                c <<= 7;
                if (v > 127)
                {
                    c += v & 0x7F;
                    v = read();
                    if (v == -1)
                    {
                        throw new DataSourceException();
                    }
                    c <<= 7;
                    if (v > 127)
                    {
                        c += v & 0x7F;
                        v = read();
                        if (v == -1)
                        {
                            throw new DataSourceException();
                        }
                        c <<= 7;
                        if (v > 127)
                        {
                            throw new DataSourceException();
                        }
                    }
                }
            }
            else
            {
                c = 0;
            }
            result = c + v;

            // Each decoded char is appended to m_chars, so getChar and getString reuse it instead
            // of decoding again.
            m_chars[m_charsLength++] = (char) result;
        }

        return result;
    }

    private void readCharsFully() throws DataSourceException
    {
        int v = readChar();
        while (v != -1)
        {
            v = readChar();
        }
    }

    /**
     * Decodes forward only until char index offset exists, and returns -1 if the data ends first;
     * comparisons therefore decode just the prefix they inspect.
     */
    private int getChar(int offset) throws DataSourceException
    {
        int result;

        for (;;)
        {
            if (m_charsLength <= offset)
            {
                if (readChar() == -1)
                {
                    result = -1;
                    break;
                }
                continue;
            }
            result = m_chars[offset];
            break;
        }

        return result;
    }

    //----------------------------------------------------------------------
    public String getString() throws DataSourceException
    {
        // Decodes whatever remains after the chars already decoded by comparisons, then caches the
        // whole text until reset.
        if (m_string == null)
        {
            readCharsFully();

            m_string = new String(m_chars, 0, m_charsLength);
        }
        return m_string;
    }

    //----------------------------------------------------------------------
    public int size()
    {
        // Stored size including the header: one extra byte, or two when the data is longer than
        // 127 bytes; e.g. 128 bytes give 130.
        return m_dataLength + 1 + ((m_dataLength > 127) ? 1 : 0);
    }

    //----------------------------------------------------------------------
    public int compareBytes(DataSegment segment) throws DataSourceException
    {
        PageStorageDataSegment item = (PageStorageDataSegment) segment;
        int dataLength = m_dataLength;
        int treeLength = item.m_dataLength;
        // Orders by stored byte length first, so a shorter value sorts first whatever its content
        // and the raw length difference is returned. Only equal lengths are compared char by char,
        // returning the first char difference.
        int diff = dataLength - treeLength;
        if (diff == 0)
        {
            int i = 0;
            for (;;)
            {
                int c1 = getChar(i);
                int c2 = item.getChar(i);
                if (c1 == -1)
                {
                    if (c2 != -1)
                    {
                        return -1;
                    }
                    return 0;
                }
                if (c2 == -1)
                {
                    return 1;
                }
                diff = c1 - c2;
                if (diff != 0)
                {
                    break;
                }
                i++;
            }
        }
        return diff;
    }

    //----------------------------------------------------------------------
    public int compareBytes(byte[] bytes) throws DataSourceException
    {
        // The bytes are turned into Base64 text, the same form getBytes parses, and compared as
        // text.
        return compareBytes(Platform.toBase64String(bytes));
    }

    //----------------------------------------------------------------------
    public int compareBytes(String data) throws DataSourceException
    {
        int dataLength = (data == null) ? 0 : data.length();
        // The stored byte length is compared with the argument's char count; these agree only when
        // every char took one byte, as with Base64 text.
        int diff = m_dataLength - dataLength;
        if (diff == 0)
        {
            int i = 0;
            for (;;)
            {
                int c1 = getChar(i);
                int c2 = (i < dataLength) ? data.charAt(i) : -1;
                if (c1 == -1)
                {
                    if (c2 != -1)
                    {
                        return -1;
                    }
                    return 0;
                }
                if (c2 == -1)
                {
                    return 1;
                }
                diff = c1 - c2;
                if (diff != 0)
                {
                    break;
                }
                i++;
            }
        }
        return diff;
    }

    //----------------------------------------------------------------------
    public int compareStrings(DataSegment segment) throws DataSourceException
    {
        // Compares decoded chars one at a time through Platform.compareCharsIgnoreCase and stops
        // at the first non-zero result; a value that runs out first sorts before the other, e.g.
        // "ab" against "abc" gives -1.
        PageStorageDataSegment item = (PageStorageDataSegment) segment;
        int diff = 0;
        for (int i = 0;; i++)
        {
            // diff is tested at the top of each pass, so the loop ends right after the first char
            // comparison that differs.
            if (diff != 0)
            {
                break;
            }
            int c1 = getChar(i);
            int c2 = item.getChar(i);
            if (c1 == -1)
            {
                if (c2 != -1)
                {
                    diff = -1;
                }
                break;
            }
            if (c2 == -1)
            {
                diff = 1;
                break;
            }
            diff = Platform.compareCharsIgnoreCase((char) c1, (char) c2);
        }
        return diff;
    }

    //----------------------------------------------------------------------
    public int compareStrings(String dataString) throws DataSourceException
    {
        // The argument is trimmed, and null counts as empty, so an empty segment compares equal to
        // null.
        String data = (dataString == null) ? dataString : dataString.trim();
        int dataLength = (data == null) ? 0 : data.length();

        int diff = 0;
        for (int i = 0;; i++)
        {
            if (diff != 0)
            {
                break;
            }
            int c1 = getChar(i);
            int c2 = (i < dataLength) ? data.charAt(i) : -1;
            if (c1 == -1)
            {
                if (c2 != -1)
                {
                    diff = -1;
                }
                break;
            }
            if (c2 == -1)
            {
                diff = 1;
                break;
            }
            diff = Platform.compareCharsIgnoreCase((char) c1, (char) c2);
        }
        return diff;
    }

    //----------------------------------------------------------------------
    static private int compare(boolean value1, boolean value2)
    {
        // false sorts before true.
        return (value1 == value2) ? 0 : (value1 ? 1 : -1);
    }

    //----------------------------------------------------------------------
    public int compareBooleans(DataSegment segment) throws DataSourceException
    {
        return compare(getBoolean().booleanValue(), segment.getBoolean().booleanValue());
    }

    //----------------------------------------------------------------------
    public int compareBooleans(IBoolean data) throws DataSourceException
    {
        return compare(getBoolean().booleanValue(), data.booleanValue());
    }

    //----------------------------------------------------------------------
    public int compareBooleans(String dataString) throws DataSourceException
    {
        return compare(getBoolean().booleanValue(), Platform.parseBoolean(dataString));
    }

    //----------------------------------------------------------------------
    public int compareIntegers(DataSegment segment) throws DataSourceException
    {
        // Only the sign of the result is meaningful.
        long diff = (long) getInteger().intValue() - segment.getInteger().intValue();
        // The subtraction is done in long: an int -2147483648 minus 1 would wrap to 2147483647 and
        // report the wrong sign, while in long it is -2147483649, giving -1.
        return (diff < 0) ? -1 : (diff > 0) ? 1 : 0;
    }

    //----------------------------------------------------------------------
    public int compareIntegers(IInteger data) throws DataSourceException
    {
        long diff = (long) getInteger().intValue() - data.intValue();
        return (diff < 0) ? -1 : (diff > 0) ? 1 : 0;
    }

    //----------------------------------------------------------------------
    public int compareIntegers(String data) throws DataSourceException
    {
        long diff = (long) getInteger().intValue() - Platform.parseInt(data);
        return (diff < 0) ? -1 : (diff > 0) ? 1 : 0;
    }

    //----------------------------------------------------------------------
    public int compareLongs(DataSegment segment) throws DataSourceException
    {
        // The result is reduced to -1, 0 or 1 because a long difference does not fit the int
        // result; the values are compared, as their difference can overflow.
        long value = getLong().longValue(), other = segment.getLong().longValue();
        return (value < other) ? -1 : (value > other) ? 1 : 0;
    }

    //----------------------------------------------------------------------
    public int compareLongs(ILong data) throws DataSourceException
    {
        long value = getLong().longValue(), other = data.longValue();
        return (value < other) ? -1 : (value > other) ? 1 : 0;
    }

    //----------------------------------------------------------------------
    public int compareLongs(String data) throws DataSourceException
    {
        long value = getLong().longValue(), other = Platform.parseLong(data);
        return (value < other) ? -1 : (value > other) ? 1 : 0;
    }

    //----------------------------------------------------------------------
    private static int float2int(float value)
    {
        // Maps a difference to its sign; a NaN difference gives 0 because it is neither below nor
        // above zero.
        return value < 0 ? -1 : (value > 0 ? 1 : 0);
    }

    //----------------------------------------------------------------------
    public int compareFloats(DataSegment segment) throws DataSourceException
    {
        return float2int(getFloat().floatValue() - segment.getFloat().floatValue());
    }

    //----------------------------------------------------------------------
    public int compareFloats(IFloat data) throws DataSourceException
    {
        return float2int(getFloat().floatValue() - data.floatValue());
    }

    //----------------------------------------------------------------------
    public int compareFloats(String data) throws DataSourceException
    {
        return float2int(getFloat().floatValue() - Platform.parseFloat(data));
    }

    //----------------------------------------------------------------------
    private static int double2int(double value)
    {
        // Same sign mapping as float2int, for double differences.
        return value < 0 ? -1 : (value > 0 ? 1 : 0);
    }

    //----------------------------------------------------------------------
    public int compareDoubles(DataSegment segment) throws DataSourceException
    {
        return double2int(getDouble().doubleValue() - segment.getDouble().doubleValue());
    }

    //----------------------------------------------------------------------
    public int compareDoubles(IDouble data) throws DataSourceException
    {
        return double2int(getDouble().doubleValue() - data.doubleValue());
    }

    //----------------------------------------------------------------------
    public int compareDoubles(String data) throws DataSourceException
    {
        return double2int(getDouble().doubleValue() - Platform.parseDouble(data));
    }

    //----------------------------------------------------------------------
    private static int compare(IDate date1, IDate date2)
    {
        // A null date sorts before any date and two nulls are equal; otherwise the getTime()
        // values are compared through a long difference reduced to its sign.
        long diff;
        if (date1 == null)
        {
            diff = date2 == null ? 0 : -1;
        }
        else
        {
            diff = (date2 == null) ? 1 : (date1.getTime() - date2.getTime());
        }
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }

    //----------------------------------------------------------------------
    public int compareTimes(DataSegment segment, boolean isUTC) throws DataSourceException
    {
        // Both sides are parsed with the same isUTC setting before comparison.
        return compare(getTime(isUTC), segment.getTime(isUTC));
    }

    //----------------------------------------------------------------------
    public int compareTimes(IDate data, boolean isUTC) throws DataSourceException
    {
        return compare(getTime(isUTC), data);
    }

    //----------------------------------------------------------------------
    public int compareTimes(String data, boolean isUTC) throws DataSourceException
    {
        return compare(getTime(isUTC), Platform.parseTimeString(data, isUTC));
    }

    //----------------------------------------------------------------------
    public int compareDates(DataSegment segment, boolean isUTC) throws DataSourceException
    {
        return compare(getDate(isUTC), segment.getDate(isUTC));
    }

    //----------------------------------------------------------------------
    public int compareDates(IDate data, boolean isUTC) throws DataSourceException
    {
        return compare(getDate(isUTC), data);
    }

    //----------------------------------------------------------------------
    public int compareDates(String data, boolean isUTC) throws DataSourceException
    {
        return compare(getDate(isUTC), Platform.parseDateString(data, isUTC));
    }

    //----------------------------------------------------------------------
    public int compareTimestamps(DataSegment segment, boolean isUTC) throws DataSourceException
    {
        return compare(getTimestamp(isUTC), segment.getTimestamp(isUTC));
    }

    //----------------------------------------------------------------------
    public int compareTimestamps(IDate data, boolean isUTC) throws DataSourceException
    {
        return compare(getTimestamp(isUTC), data);
    }

    //----------------------------------------------------------------------
    public int compareTimestamps(String data, boolean isUTC) throws DataSourceException
    {
        return compare(getTimestamp(isUTC), Platform.parseTimestampString(data, isUTC));
    }

    //----------------------------------------------------------------------
    public IBoolean getBoolean() throws DataSourceException
    {
        // Only the first stored byte decides: T, Y, t, y or 1 mean true, and F, N, f, n or 0 mean
        // false, e.g. "yes" and "1000" are both true. Any other first byte throws, with the full
        // text in the error. Empty data returns null.
        if (m_boolean == null && m_dataLength > 0)
        {
            switch (m_data[0] & 0xFF)
            {
            case 'T':
            case 'Y':
            case 't':
            case 'y':
            case '1':
                m_boolean = Platform.TRUE;
                break;

            case 'F':
            case 'N':
            case 'f':
            case 'n':
            case '0':
                m_boolean = Platform.FALSE;
                break;

            default:
                throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, getString(), "Boolean");
            }
        }
        return m_boolean;
    }

    //----------------------------------------------------------------------
    public IInteger getInteger() throws DataSourceException
    {
        // Parsed from the decoded string once and cached. Empty data returns null, and any parse
        // failure is wrapped as a conversion error naming the target type.
        if (m_integer == null && m_dataLength > 0)
        {
            try
            {
                m_integer = Platform.createInteger(getString(), true);
            }
            catch (Exception ex)
            {
                throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, getString(), "Integer", ex);
            }
        }
        return m_integer;
    }

    //----------------------------------------------------------------------
    public IFloat getFloat() throws DataSourceException
    {
        // Same parse-once-and-cache scheme as getInteger, for float.
        if (m_float == null && m_dataLength > 0)
        {
            try
            {
                m_float = Platform.createFloat(getString(), true);
            }
            catch (Exception ex)
            {
                throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, getString(), "Float", ex);
            }
        }
        return m_float;
    }

    //----------------------------------------------------------------------
    public IDouble getDouble() throws DataSourceException
    {
        // Same parse-once-and-cache scheme as getInteger, for double.
        if (m_double == null && m_dataLength > 0)
        {
            try
            {
                m_double = Platform.createDouble(getString(), true);
            }
            catch (Exception ex)
            {
                throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, getString(), "double", ex);
            }
        }
        return m_double;
    }

    //----------------------------------------------------------------------
    public ILong getLong() throws DataSourceException
    {
        // Same parse-once-and-cache scheme as getInteger, for long.
        if (m_long == null && m_dataLength > 0)
        {
            try
            {
                m_long = Platform.createLong(getString(), true);
            }
            catch (Exception ex)
            {
                throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, getString(), "long", ex);
            }
        }
        return m_long;
    }

    //----------------------------------------------------------------------
    public IDate getTime(boolean isUTC) throws DataSourceException
    {
        // Empty data gives null. Local and UTC results are cached separately, each parsed by a new
        // PageStorageDataSegmentIntegerParser that reads digits straight from m_data starting at
        // byte 0, so the decode cursor is not involved.
        return (m_dataLength == 0) ? null : (isUTC ? (m_utcTime == null ? (m_utcTime = IntegerParser
                .parseTimeString(new PageStorageDataSegmentIntegerParser(this), true)) : m_utcTime)
                : (m_time == null ? (m_time = IntegerParser
                        .parseTimeString(new PageStorageDataSegmentIntegerParser(this), false))
                        : m_time));
    }

    //----------------------------------------------------------------------
    public IDate getDate(boolean isUTC) throws DataSourceException
    {
        // Same scheme as getTime, parsing a date.
        return (m_dataLength == 0) ? null : (isUTC ? (m_utcDate == null ? (m_utcDate = IntegerParser
                .parseDateString(new PageStorageDataSegmentIntegerParser(this), true)) : m_utcDate)
                : (m_date == null ? (m_date = IntegerParser
                        .parseDateString(new PageStorageDataSegmentIntegerParser(this), false))
                        : m_date));
    }

    //----------------------------------------------------------------------
    public IDate getTimestamp(boolean isUTC) throws DataSourceException
    {
        // Same scheme as getTime, parsing a timestamp.
        return (m_dataLength == 0) ? null : (isUTC ? (m_utcTimestamp == null ? (m_utcTimestamp = IntegerParser
                .parseTimestampString(new PageStorageDataSegmentIntegerParser(this), true))
                : m_utcTimestamp)
                : (m_timestamp == null ? (m_timestamp = IntegerParser
                        .parseTimestampString(new PageStorageDataSegmentIntegerParser(this), false))
                        : m_timestamp));
    }

    //----------------------------------------------------------------------
    public byte[] getBytes() throws DataSourceException
    {
        // Decodes the stored text as Base64 once and caches the array; empty data returns null.
        if (m_bytes == null && m_dataLength > 0)
        {
            try
            {
                m_bytes = Platform.parseBase64String(getString());
            }
            catch (Exception ex)
            {
                throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, getString(), "Binary", ex);
            }
        }
        return m_bytes;
    }

    //----------------------------------------------------------------------
    protected void cleanup()
    {
        // After the base cleanup, the caches and lengths are cleared and the segment is marked
        // unallocated.
        super.cleanup();
        reset();
        m_isAllocated = false;
    }
}
//------------------------------------------------------------------------
