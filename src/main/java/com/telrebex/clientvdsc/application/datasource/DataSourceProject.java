package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.application.ApplicationWorker;
import com.telrebex.clientvdsc.application.services.ProjectService;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.IRunnable;

/**
 *  Top level entry point into a "Project" from the Client application.
 *
 *
 */
public class DataSourceProject extends ProjectService {
    protected final Application m_application;
    protected final String m_name;
    private String m_applicationID;

    /**
     *  Creates a Project and initializes its services.
     *
     * @param client The ApplicationClient used to initialize the services.
     * @param application The Application this Project is associated with.
     * @param applicationID The application ID, including its version.
     * @param name The Project's name. Used as its log channel name and properties name.
     */
    public DataSourceProject(
            final ApplicationClient client, final Application application,
            final String applicationID, final String name
    ) {
        // The fields are assigned before initServices runs, so template methods such as
        // getLogChannelName return the assigned values if they are called during initialization.
        m_application = application;
        m_name = name;
        m_applicationID = applicationID;
        this.initServices(client);
    }

    /**
     *  Returns the associated Application object.
     * @return The associated Application object.
     */
    public final Application getApplication() {
        return m_application;
    }

    /**
     *  Template method to be overriden by all subclasses. Must return a unique log
     *  channel specific to this object.
     * @return The log channel name for this object.
     */
    @Override
    protected final String getLogChannelName() {
        // The log channel name and the properties name are both the project name.
        return m_name;
    }

    @Override
    protected final String getPropertiesName() {
        return m_name;
    }

    /**
     *  Template method to ensure project level operations (e.g. close) occur on the
     *  application's main thread, if it is running on one.
     */
    @Override
    protected final void fireEvent(final IRunnable event) {
        // With an ApplicationWorker, the event is queued with invokeLater and may not have run
        // when this returns. In every other case it runs synchronously on the calling thread.
        if (m_application instanceof ApplicationWorker) {
            ((ApplicationWorker)m_application).invokeLater(event);
        }
        else {
            event.run();
        }
    }

    public final String getApplicationID() {
        return m_applicationID;
    }

    public final ApplicationVersion getApplicationVersion() {
        // The ID is parsed again on every call. It must be in a form that ApplicationInfo.parse
        // accepts.
        return ApplicationInfo.parse(m_applicationID).getVersion();
    }
}
