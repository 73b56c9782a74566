/*
 * Formats values with a java.text.MessageFormat built from the given pattern; for example, "{0} of
 * {1}" with {3, 10} gives "3 of 10". When formatting throws, it returns the string form of the
 * input instead.
 */
package com.telrebex.android.core.util.formats;

import java.text.MessageFormat;

public class TextFormat extends EmptyFormat
{
    public TextFormat( String pattern )
    {
        super();
        m_format = new MessageFormat(pattern);
    }

    @Override
    public String format(Object value)
    {
        String result;
        
        try 
        {
            // MessageFormat takes its arguments as an array, so a single non-array value can throw
            // here and fall back to its string form.
            result = m_format.format(value);
        }
        catch (Exception e) 
        {
            result = String.valueOf(value);
        }

        return result;
    }

    @Override
    public String format(Object[] values)
    {
        String result;
        
        try 
        {
            result = m_format.format(values);
        }
        catch (Exception e) 
        {
            result = String.valueOf(values);
        }

        return result;
    }
    
}
