/*
 * Reads numeric fields directly from a PageStorageDataSegment's raw bytes for IntegerParser's
 * time, date and timestamp parsing. It keeps its own cursor starting at byte 0, so the segment's
 * decode cursor is untouched. next consumes a run of ASCII digits and skip consumes one expected
 * separator, so "12:30" yields next() = 12, skip(':') = true, next() = 30.
 */
package com.telrebex.common.core.platform.pagestorage;

import com.telrebex.common.core.platform.IntegerParser;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class PageStorageDataSegmentIntegerParser extends IntegerParser
{
    private final PageStorageDataSegment m_data;
    private int                          m_offset;

    public PageStorageDataSegmentIntegerParser(PageStorageDataSegment data)
    {
        m_data = data;
        m_offset = 0;
    }

    //----------------------------------------------------------------------
    public int next()
    {
        // -1 means no digit was found; it becomes 0 at the first digit, so "007" gives 7 rather
        // than -1.
        int result = -1;

        int dataLength = m_data.m_dataLength;
        while (m_offset < dataLength)
        {
            int value = (m_data.m_data[m_offset] & 0xFF) - '0';
            // Stops at the first non-digit byte without consuming it, leaving it for skip.
            if (value < 0 || value > 9)
            {
                break;
            }
            if (result == -1)
            {
                result = 0;
            }
            result = result * 10 + value;
            ++m_offset;
        }

        return result;
    }

    //----------------------------------------------------------------------
    // Advance to the next character if the current character matches the
    // given character skipping over it and returning true the match is
    // successful. If not, stay put and return false.
    public boolean skip(char c)
    {
        // The raw byte is compared with c, so only chars up to 127, which are stored as a single
        // byte, can match.
        boolean result = m_offset < m_data.m_dataLength && m_data.m_data[m_offset] == c;
        if (result)
        {
            ++m_offset;
        }
        return result;
    }

    //----------------------------------------------------------------------
    public String getString() throws DataSourceException
    {
        // Delegates to the segment, which decodes its stored text.
        return m_data.getString();
    }
}
//------------------------------------------------------------------------
