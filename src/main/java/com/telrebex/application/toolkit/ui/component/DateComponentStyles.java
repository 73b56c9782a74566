package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.Styles;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.common.toolkit.bl.IFormat;

/**
 * The DateComponentStyles class provides style options for date, time and timestamp components.
 * Bit 0x10 marks a style that shows a date (date pickers test it), bit 0x20 one that shows a time;
 * the low bits give the length: default, short, medium, long, full.
 */
public class DateComponentStyles extends Styles {

    public static final int DATE_DEFAULT     = 0x10;
    public static final int DATE_SHORT       = 0x11;
    public static final int DATE_MEDIUM      = 0x12;
    public static final int DATE_LONG        = 0x13;
    public static final int DATE_FULL        = 0x14;

    public static final int TIME_DEFAULT     = 0x20;
    public static final int TIME_SHORT       = 0x21;
    public static final int TIME_MEDIUM      = 0x22;
    public static final int TIME_LONG        = 0x23;
    public static final int TIME_FULL        = 0x24;

    public static final int DATETIME_DEFAULT = 0x30;
    public static final int DATETIME_SHORT   = 0x31;
    public static final int DATETIME_MEDIUM  = 0x32;
    public static final int DATETIME_LONG    = 0x33;
    public static final int DATETIME_FULL    = 0x34;

    /**
     * Construction of the DateComponentStyles just adds the various styles.
     */
    public DateComponentStyles() {
        super(DATE_DEFAULT);

        addStyle("date",            DATE_DEFAULT);
        addStyle("date short",      DATE_SHORT);
        addStyle("date medium",     DATE_MEDIUM);
        addStyle("date long",       DATE_LONG);
        addStyle("date full",       DATE_FULL);
        addStyle("time",            TIME_DEFAULT);
        addStyle("time short",      TIME_SHORT);
        addStyle("time medium",     TIME_MEDIUM);
        addStyle("time long",       TIME_LONG);
        addStyle("time full",       TIME_FULL);
        addStyle("datetime",        DATETIME_DEFAULT);
        addStyle("datetime short",  DATETIME_SHORT);
        addStyle("datetime medium", DATETIME_MEDIUM);
        addStyle("datetime long",   DATETIME_LONG);
        addStyle("datetime full",   DATETIME_FULL);
    }

    /**
     * Returns the platform format for one of the style constants above.
     */
    public static IFormat createDateTimeFormat(int style) {
        return UIPlatform.createDateTimeFormat(style);
    }
}
