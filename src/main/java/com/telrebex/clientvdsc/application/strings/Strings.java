/*
 * Groups string resources under an id; each lookup sends the key path {id, key}, with up to two
 * arguments, to the project's getString.
 */
package com.telrebex.clientvdsc.application.strings;

import com.telrebex.clientvdsc.application.services.ProjectService;

public class Strings {
    private final ProjectService m_project;
    private String m_id;

    public Strings(ProjectService project, String id) {
        m_id = id;
        m_project = project;
    }

    /**
     * The lookups are package-private, so they are called from within this package, such as from
     * StringResource.
     */
    String getString(String key, String arg1, String arg2) {
        return getProject().getString(new String[]{m_id, key},arg1, arg2);
    }

    String getString(String key, String arg1) {
        return getProject().getString(new String[]{m_id, key},arg1);
    }

    String getString(String key) {
        return getProject().getString(new String[]{m_id, key});
    }

    protected ProjectService getProject() {
        return m_project;
    }

    public String getName() {
        return m_id;
    }
}
