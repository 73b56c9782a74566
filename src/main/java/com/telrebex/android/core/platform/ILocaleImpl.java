/*
 * Wraps a java.util.Locale as a platform ILocale. It exposes the language, country and variant,
 * and it passes the Locale itself to IFormatImpl through getFormatObject. Hashing and equality
 * follow the wrapped Locale.
 */
package com.telrebex.android.core.platform;

import com.telrebex.cldc2.core.platform.HasFormatObject;
import com.telrebex.common.toolkit.bl.ILocale;

import java.util.Locale;

public final class ILocaleImpl implements ILocale, HasFormatObject
{
    /**
     * Package-private, so equals can read another instance's Locale directly.
     */
    final Locale m_locale;
    
    ILocaleImpl( Locale locale )
    {
        m_locale = locale;
    }
    
    public String getLanguage()
    {
        return m_locale.getLanguage();
    }
    
    public String getCountry()
    {
        return m_locale.getCountry();
    }
    
    public String getVariant()
    {
        return m_locale.getVariant();
    }
    
    public int hashCode()
    {
        return m_locale.hashCode();
    }
    
    public String toString()
    {
        return String.valueOf( m_locale );
    }
    
    public boolean equals( Object obj )
    {
        // Equal only to itself or to another ILocaleImpl whose wrapped Locale is equal.
        boolean equals = ( this == obj );
        if( !equals && obj instanceof ILocaleImpl )
        {
            ILocaleImpl locale = (ILocaleImpl)obj;
            equals = m_locale.equals( locale.m_locale );
        }
        return equals;
    }
    
    public Object getFormatObject()
    {
        return m_locale;
    }
}
