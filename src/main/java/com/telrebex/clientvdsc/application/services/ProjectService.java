/*
 * Base for a project-level service that gets its client, log channel, properties and localized
 * strings bundle from initServices. All of these fields start null, so initServices must run
 * before any getter or getString call. Subclasses name the log channel and the properties set, and
 * the properties name also prefixes the strings bundle. Lookups flow from getString through
 * _getProjectString to ProjectStringService.
 */
package com.telrebex.clientvdsc.application.services;

import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.common.toolkit.bl.Properties;

public abstract class ProjectService extends ApplicationService {
    /**
     * Shared empty argument array for argument-free getString calls, so no array is allocated per
     * call.
     */
    private static final Object[] EMPTY = new Object[0];
    private ProjectLog m_log;
    private Properties m_properties;
    private ApplicationClient m_client;
    private ProjectStringService m_projectStrings;
    private Exception m_projectStringsError;

    protected abstract String getLogChannelName();
    protected abstract String getPropertiesName();

    protected void initServices(final ApplicationClient client) {
        m_client = client;
        m_log = new ProjectLog(getLogChannelName(), m_client.getLog());
        m_properties = m_client.getPropertiesService().getProperties(getPropertiesName(), true);
        try {
            // The default strings locale is this project's DEFAULT_STRINGS property, else the
            // CLIENTSERVICE properties' DEFAULT_STRINGS, else "en".
            String defaultStrings = m_properties.getString("DEFAULT_STRINGS", m_client.getPropertiesService().getProperties("CLIENTSERVICE", true).getString("DEFAULT_STRINGS", "en"));
            m_projectStrings = new ProjectStringService(this, defaultStrings);
        }
        catch(Exception e) {
            // A failed bundle does not stop initialization; the exception is logged at FINEST and
            // kept so later lookups can report it as the cause.
            m_log.println(ProjectLog.FINEST, "Error initializing Project strings bundle. ", e);
            m_projectStringsError = e;
        }
    }

    public ApplicationClient getClient() {
        return m_client;
    }

    public final ProjectLog getLog() {
        return m_log;
    }

    public Properties getProperties() {
        return m_properties;
    }

    public ProjectStringService getProjectStrings() {
        return m_projectStrings;
    }

    public final String getString(String[] keys) {
        return _getProjectString(keys, EMPTY);
    }

    public final String getString(String[] keys, String arg1) {
        return _getProjectString(keys, new Object[]{arg1});
    }

    public final String getString(String[] keys, String arg1, String arg2) {
        return _getProjectString(keys, new Object[]{arg1, arg2});
    }

    protected String _getProjectString(String[] keys, Object[] args) {
        // When bundle creation failed, a lookup throws IllegalStateException carrying the saved
        // exception as its cause.
        if (m_projectStrings == null && m_projectStringsError != null) {
            throw new IllegalStateException("Project strings bundle is not available.", m_projectStringsError);
        }
        return m_projectStrings.getString(keys, args );
    }
}
