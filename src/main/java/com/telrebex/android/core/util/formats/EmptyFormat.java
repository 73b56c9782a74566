/*
 * Base IFormat whose default formatter turns any value into String.valueOf(value). Subclasses swap
 * m_format in their constructors and reuse the same catch-and-fall-back pattern.
 */
package com.telrebex.android.core.util.formats;

import com.telrebex.common.toolkit.bl.IFormat;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class EmptyFormat implements IFormat 
{
    public EmptyFormat()
    {
        m_format = new EmptyFormatter();
    }

    public String format(Object value) 
    {
        String result;
        try 
        {
            result = m_format.format(value);
        }
        catch (Exception e) 
        {
            result = String.valueOf(value);
        }

        return result;
    }


    /**
     * Array formatting is not provided at this level and yields null; TextFormat supplies it.
     */
    public String format(Object[] values) 
    {
        return null;
    }

    /**
     * Set by each constructor; subclasses overwrite it after calling super.
     */
    protected Format m_format;

    protected class EmptyFormatter extends Format
    {        
        public EmptyFormatter()
        {
        }

        public StringBuffer format(Object value, StringBuffer buffer, FieldPosition position)
        {
            return buffer.append(String.valueOf(value));
        }

        public Object parseObject(String source, ParsePosition position) 
        {
            return null;
        }

    }
}
