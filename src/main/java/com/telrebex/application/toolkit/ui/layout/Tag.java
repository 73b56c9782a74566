package com.telrebex.application.toolkit.ui.layout;

/**
 * A name used in constraint strings ("colSpan", "fill", ...). Names match without regard to case,
 * so "colspan=2" finds the colSpan tag.
 */
final class Tag
{
    private final String m_name;

    Tag(String name)
    {
        m_name = name;
    }

    boolean isTheSame(String key)
    {
        return key != null && m_name.equalsIgnoreCase(key.trim());
    }

    public String toString()
    {
        return m_name;
    }
}
