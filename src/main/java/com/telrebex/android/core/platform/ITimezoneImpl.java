/*
 * Wraps the JVM default TimeZone as a platform ITimezone and hands it to IFormatImpl through
 * getFormatObject. The zone is captured at construction, so a later change of default is not seen
 * by an existing instance.
 */
package com.telrebex.android.core.platform;

import com.telrebex.cldc2.core.platform.HasFormatObject;
import com.telrebex.common.toolkit.bl.ITimezone;

import java.util.TimeZone;

public final class ITimezoneImpl implements ITimezone, HasFormatObject
{
    private final TimeZone m_timezone;
    public ITimezoneImpl()
    {
        m_timezone = TimeZone.getDefault();
    }
    
    public int hashCode()
    {
        return m_timezone.hashCode();
    }
    
    public String toString()
    {
        return String.valueOf( m_timezone );
    }
    
    public boolean equals( Object obj )
    {
        boolean equals = ( this == obj );
        // Equal only to another ITimezoneImpl wrapping an equal TimeZone.
        if( !equals && obj instanceof ITimezoneImpl )
        {
            ITimezoneImpl tz = (ITimezoneImpl)obj;
            equals = m_timezone.equals( tz.m_timezone );
        }
        return equals;
    }
    
    public String getDisplayName()
    {
        // Returns the zone ID, such as "UTC", rather than a localized name.
        return m_timezone.getID();
    }
    
    public Object getFormatObject()
    {
        return m_timezone;
    }
}
