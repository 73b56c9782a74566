package com.telrebex.application.toolkit.ui;

import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.application.services.ProjectStringService;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsService;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * Super class to simplify access to shared objects like client, log, configuration and such.
 */
public class UIObject
{
    /**
     * Fixed at construction and still readable after destroy(), unlike everything reached through
     * the application.
     */
    private final String    m_id;
    private UIApplication m_application;


    /**
     * Constructor.
     * 
     * @param application the parent Application.
     * @param id the unique ID of this instance.
     */
    protected UIObject(UIApplication application, String id)
    {
        // Nearly every accessor below delegates to this reference, so a null application makes
        // them throw NullPointerException.
        m_application = application;
        m_id = id;
    }


    /**
     * Returns the name of this UIObjects parent Application. Use this to lookup application resources like properties
     * files and the like.
     * 
     * @return the name of the Application
     */
    protected String getApplicationName()
    {
        // Throws NullPointerException once destroy() has run, as do all the other
        // application-backed accessors.
        return m_application.getPropertiesName();
    }


    /**
     * Returns the parent Application.
     * 
     * @return the parent Application.
     */
    public final UIApplication getApplication()
    {
        return m_application;
    }


    /**
     * Returns the unique ID of this instance.
     * 
     * @return the unique ID of this instance.
     */
    public final String getId()
    {
        return m_id;
    }


    /**
     * Returns the log object.
     * 
     * @return the log object.
     */
    public final ILog getLog()
    {
        return m_application.getLog();
    }


    /**
     * Returns the client.
     * 
     * @return the client.
     */
    public final ApplicationClient getClient()
    {
        return m_application.getClient();
    }


    /**
     * Convenience method to retrieve the configured Application ID.
     * 
     * @return the configured Application ID.
     */
    public final String getApplicationID()
    {
        return m_application.getApplicationID();
    }


    /**
     * Convenience method to retrieve the configured project strings.
     * 
     * @return the configured project strings.
     */
    public final ProjectStringService getProjectStrings()
    {
        return m_application.getProjectStrings();
    }


    /**
     * Convenience method to retrieve a Client string.
     * @param id the Client Strings id.
     * @return the Client string for the given id.
     */
    public final String getClientString(String id)
    {
        return m_application.getClientString(id);
    }


    /**
     * Two-argument form. Parameter substitution is left entirely to the application.
     */
    public final String getClientString(String id, String parameter1, String parameter2)
    {
        return m_application.getClientString(id, parameter1, parameter2);
    }


    public final String getClientString(String id, String parameter1)
    {
        return m_application.getClientString(id, parameter1);
    }


    public final ClientStringsService getStrings()
    {
        return m_application.getStrings();
    }


    /**
     * Releases the reference to the parent Application.
     */
    public void destroy()
    {
        // After this only getId() keeps working. Every delegating accessor fails on the null
        // reference.
        m_application = null;
    }

}
