/*
 * Formats date values with a java.text.DateFormat chosen from a DateComponentStyles constant,
 * using the default locale. The constructor first lets EmptyFormat install its pass-through
 * formatter and then replaces it, so m_format holds a DateFormat here. format unwraps the value
 * through IDateImpl.getFormatObject and falls back to the plain string form on any failure.
 */
package com.telrebex.android.core.util.formats;

import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.cldc2.core.platform.IDateImpl;

import java.text.DateFormat;

public class DateTimeFormat extends EmptyFormat
{
    public DateTimeFormat(int style)
    {
        super();
        m_format = getFormat(style);
    }
    
    private DateFormat getFormat(int style)
    {
        DateFormat format;
        
        // Styles fall into three groups: date only, time only, and date plus time; each DEFAULT
        // variant uses DateFormat's default style for that group.
        if (style == DateComponentStyles.DATE_DEFAULT)
        {
            format = DateFormat.getDateInstance();
        }
        else if (style == DateComponentStyles.DATE_SHORT)
        {
            format = DateFormat.getDateInstance(DateFormat.SHORT);
        }
        else if (style == DateComponentStyles.DATE_MEDIUM)
        {
            format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        }
        else if (style == DateComponentStyles.DATE_LONG)
        {
            format = DateFormat.getDateInstance(DateFormat.LONG);
        }
        else if (style == DateComponentStyles.DATE_FULL)
        {
            format = DateFormat.getDateInstance(DateFormat.FULL);
        }
        else if (style == DateComponentStyles.TIME_DEFAULT)
        {
            format = DateFormat.getTimeInstance();
        }
        else if (style == DateComponentStyles.TIME_SHORT)
        {
            format = DateFormat.getTimeInstance(DateFormat.SHORT);
        }
        else if (style == DateComponentStyles.TIME_MEDIUM)
        {
            format = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        }
        else if (style == DateComponentStyles.TIME_LONG)
        {
            format = DateFormat.getTimeInstance(DateFormat.LONG);
        }
        else if (style == DateComponentStyles.TIME_FULL)
        {
            format = DateFormat.getTimeInstance(DateFormat.FULL);
        }
        else if (style == DateComponentStyles.DATETIME_DEFAULT)
        {
            format = DateFormat.getDateTimeInstance();
        }
        else if (style == DateComponentStyles.DATETIME_SHORT)
        {
            format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        }
        else if (style == DateComponentStyles.DATETIME_MEDIUM)
        {
            format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        }
        else if (style == DateComponentStyles.DATETIME_LONG)
        {
            format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
        }
        else if (style == DateComponentStyles.DATETIME_FULL)
        {
            format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
        }
        else
        {
            format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
        }
        

        return format;
    }
    

    @Override
    public String format(Object value)
    {
        String result;
        
        try 
        {
            // A value that is not an IDateImpl fails the cast and lands in the catch; a null value
            // throws when getFormatObject is called, so the result is "null".
            result = m_format.format(((IDateImpl)value).getFormatObject());
        }
        catch (Exception e) 
        {
            // Returning the string form instead of throwing means callers never have to handle
            // formatting errors.
            result = String.valueOf(value);
        }

        return result;
    }
    
}
