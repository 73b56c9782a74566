/*
 * Names one string resource inside a Strings group. Each getString call passes that name and up to
 * two arguments to the group, which looks the text up through its ProjectService.
 */
package com.telrebex.clientvdsc.application.strings;

public class StringResource {
    private final Strings m_parent;
    private String m_resourceName;

    public StringResource(Strings parent, String resourceName) {
        m_resourceName = resourceName;
        m_parent = parent;
    }

    public String getString(String arg1, String arg2) {
        return getStrings().getString(getName(), arg1, arg2);
    }

    public String getString(String arg1) {
        return getStrings().getString(getName(), arg1);
    }

    public String getString() {
        return getStrings().getString(getName());
    }

    protected Strings getStrings() {
        return m_parent;
    }

    public String getName() {
        return m_resourceName;
    }
}
