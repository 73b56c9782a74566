/*
 * Parses date, time and timestamp text through a small abstract tokenizer. Subclasses supply next,
 * which returns the next number or -1 when none can be read, skip, which reports whether the
 * expected separator character is next, and getString, which gives the source text for error
 * messages. Each static method drives the tokenizer in a fixed order of numbers and separators and
 * builds an IDate from the calendar that bUTC selects.
 */
package com.telrebex.common.core.platform;

import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class IntegerParser {

    public abstract String getString() throws DataSourceException;

    public abstract int next();

    public abstract boolean skip(final char ch);

    public static IDate parseDateString(final IntegerParser parser, final boolean bUTC) throws DataSourceException
    {
        // true picks Platform.UTC_CALENDAR, false picks Platform.CALENDAR; the other two methods
        // choose the same way.
        final ICalendar calendar = bUTC ? Platform.UTC_CALENDAR : Platform.CALENDAR;

        try
        {
            // Each number must be read, and followed by its separator, before the next one is
            // tried. The first failure drops out of the nested ifs to the throw at the end. Text
            // after the day is not checked here.
            final int y = parser.next();
            if( y != -1 && parser.skip('-') )
            {
                final int m = parser.next();
                if( m != -1 && parser.skip('-') )
                {
                    final int d = parser.next();
                    if( d != -1 )
                    {
                        // The month goes from 1-based text to the calendar's 0-based value: for
                        // text with year y, month 3 and day 7, the call is getDate(y, 2, 7, 0, 0,
                        // 0, 0), which is midnight of that day.
                        return calendar.getDate(y, m - 1, d, 0, 0, 0, 0);
                    }
                }
            }
        }
        catch( final Exception e )
        {
            // Any exception from the parser or the calendar, unchecked ones included, is wrapped
            // with the source text and the target type name, and kept as the cause.
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, parser.getString(), "Date", e);
        }

        // Reached when a number is missing or a separator does not match; this exception has no
        // cause.
        throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, parser.getString(), "Date");
    }

    public static IDate parseTimeString(final IntegerParser parser, final boolean bUTC) throws DataSourceException
    {
        final ICalendar calendar = bUTC ? Platform.UTC_CALENDAR : Platform.CALENDAR;

        try
        {
            final int h = parser.next();
            if( h != -1 && parser.skip(':') )
            {
                final int m = parser.next();
                if( m != -1 && parser.skip(':') )
                {
                    final int s = parser.next();
                    if( s != -1 )
                    {
                        // A time alone is placed on year 1970, month 0, day 1, with zero
                        // milliseconds, so only the hour, minute and second carry meaning.
                        return calendar.getDate(1970, 0, 1, h, m, s, 0);
                    }
                }
            }
        }
        catch( final Exception e )
        {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, parser.getString(), "Time", e);
        }
        throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, parser.getString(), "Time");
    }

    public static IDate parseTimestampString(final IntegerParser parser, final boolean bUTC) throws DataSourceException
    {
        final ICalendar calendar = bUTC ? Platform.UTC_CALENDAR : Platform.CALENDAR;

        try
        {
            final int y = parser.next();
            if( y != -1 && parser.skip('-') )
            {
                final int m = parser.next();
                if( m != -1 && parser.skip('-') )
                {
                    final int d = parser.next();
                    // A single space separates the date from the time, so all six numbers must be
                    // read, with the separators '-', '-', ' ', ':' and ':' in that order.
                    if( d != -1 && parser.skip(' ') )
                    {
                        final int h = parser.next();
                        if( h != -1 && parser.skip(':') )
                        {
                            final int mi = parser.next();
                            if( mi != -1 && parser.skip(':') )
                            {
                                final int s = parser.next();
                                if( s != -1 )
                                {
                                    // Same shift of the month to 0-based as in parseDateString;
                                    // milliseconds are always 0.
                                    return calendar.getDate(y, m - 1, d, h, mi, s, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch( final Exception e )
        {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, parser.getString(), "Timestamp", e);
        }
        throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, parser.getString(), "Timestamp");
    }

}
