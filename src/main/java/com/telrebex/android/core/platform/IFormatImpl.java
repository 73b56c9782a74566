/*
 * Adapts a java.text.Format to the platform IFormat interface. Platform values that carry a Java
 * object, such as ILocaleImpl and ITimezoneImpl, are replaced by that object before the underlying
 * Format sees them.
 */
package com.telrebex.android.core.platform;

import com.telrebex.cldc2.core.platform.HasFormatObject;
import com.telrebex.common.toolkit.bl.IFormat;

import java.text.Format;

public final class IFormatImpl implements IFormat
{
    private final Format m_format;

    IFormatImpl( Format format )
    {
        m_format = format;
    }
    
    /**
     * Values implementing HasFormatObject are swapped for their inner Java object; every other
     * value, including null, passes through unchanged.
     */
    private static Object toFormatObject( Object obj )
    {
        if( obj instanceof HasFormatObject )
        {
            obj = ((HasFormatObject)obj).getFormatObject();
        }
        return obj;
    }
    
    public String format( Object obj )
    {
        return m_format.format( toFormatObject( obj ) );
    }
    
    public String format( Object obj[] )
    {
        // Each element is unwrapped into a new array, so the caller's array is left untouched, and
        // a null array is passed on as null.
        Object javaObjs[] = null;
        if( obj != null )
        {
            int length = obj.length;
            javaObjs = new Object[length];
            for( int i = 0; i < length; i++ )
            {
                javaObjs[i] = toFormatObject( obj[i] );
            }
        }
        return m_format.format( javaObjs );
    }
}
