/*
 * A runnable that tells the listeners registered on one project that the project has opened. Only
 * listeners that implement DataSourceProjectListener get onOpened; other listeners are skipped.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 *  Fired when a DataSourceProject is opened.
 *
 *
 */
public class DataSourceProjectOpenedEvent implements IRunnable {
    private final DataSourceProject m_project;

    public DataSourceProjectOpenedEvent(final DataSourceProject project) {
        m_project = project;
    }

    @Override
    public void run() {
        // Listeners are called in the order getListeners returns them, and each one is handed the
        // same project instance.
        for (ServiceListener listener : m_project.getListeners()) {
            if (listener instanceof DataSourceProjectListener) {
                ((DataSourceProjectListener)listener).onOpened(m_project);
            }
        }
    }
}
