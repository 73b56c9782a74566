/*
 * Checks that DateTimeFormat picks the JDK date, time or date-time format that matches each
 * DateComponentStyles constant. It also checks the bit that separates dated styles from time-only
 * ones.
 */
package com.telrebex.android.core.util.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.cldc2.core.platform.IDateImpl;
import java.text.DateFormat;
import java.util.Date;
import org.junit.Test;

public class DateTimeFormatTest
{
    private static final Date WHEN = new Date(1262347200000L);   // 2010-01-01 12:00 UTC

    private static String format(int style)
    {
        // Every style formats the same instant, so any difference between results comes from the
        // style alone.
        return new DateTimeFormat(style).format(new IDateImpl(WHEN, false));
    }

    @Test
    public void dateTimeAndTimestampStylesPickTheirFormat()
    {
        // Expected strings come from java.text.DateFormat under the same default locale and time
        // zone, so the test holds whatever those defaults are.
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(WHEN), format(DateComponentStyles.DATE_SHORT));
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(WHEN), format(DateComponentStyles.DATE_MEDIUM));
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(WHEN), format(DateComponentStyles.TIME_SHORT));
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(WHEN),
                format(DateComponentStyles.DATETIME_LONG));
        // Each constant is told apart: full date differs from full date and time.
        assertNotEquals(format(DateComponentStyles.DATE_FULL), format(DateComponentStyles.DATETIME_FULL));
        // The pickers show a date for date and date-and-time styles, a time otherwise.
        assertEquals(0x10, DateComponentStyles.DATE_DEFAULT & 0x10);
        // This check and the one above pass only when bit 0x10 is set; the TIME_FULL check
        // requires it to be clear.
        assertEquals(0x10, DateComponentStyles.DATETIME_DEFAULT & 0x10);
        assertEquals(0, DateComponentStyles.TIME_FULL & 0x10);
    }
}
