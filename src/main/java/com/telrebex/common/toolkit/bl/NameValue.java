package com.telrebex.common.toolkit.bl;

/**
 * An concrete class for INameValue objects.
 */
public class NameValue implements INameValue
{
    static final int NAME = 0;
    static final int VALUE = 1;

    /**
     * Basic Constructor.
     * The syntax is "name=value".
     * @param pair Name value pair input.
     */
    public NameValue(String pair)
    {
        // Splits at the first '=' only, so "a=b=c" gives name "a" and value "b=c". Without '=' the
        // value stays null.
        int nDelimPos = pair.indexOf('=');
        if (nDelimPos == -1)
            // no value
            m_name = pair;
        else
        {
            m_name = pair.substring(0, nDelimPos);
            m_value = pair.substring(nDelimPos + 1);
        }
    }

    /**
     * Constructor from name and value.
     * @param name The name field.
     * @param value The value field.
     */
    public NameValue(String name, String value)
    {
        m_name = name;
        m_value = value;
    }

    /**
     * Text display
     */
    public final String toString()
    {
        // '=' is always written and a null side writes nothing, so a null value and an empty one
        // print alike.
        StringBuffer sb = new StringBuffer();
        if (m_name != null)
            sb.append(m_name);
        sb.append('=');
        if (m_value != null)
            sb.append(m_value);
        return sb.toString();
    }

    /**
     * Get the name field.
     */
    public final String getName()
    {
        return m_name;
    }

    /**
     * Get the value field.
     */
    public final String getValue()
    {
        return m_value;
    }

    /**
     * Mutator of name field.
     */
    public final void setName(String name)
    {
        m_name = name;
    }

    /**
     * Mutator of value field.
     */
    public final void setValue(String value)
    {
        m_value = value;
    }

    private String m_name;
    private String m_value;
}
