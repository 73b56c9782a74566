/*
 * Delivers one ApplicationError to a service's listeners as a runnable task.
 * ApplicationService.reportError builds it and hands it to that service's fireEvent, so when it
 * runs depends on fireEvent.
 */
package com.telrebex.clientvdsc.application.error;

import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;
import com.telrebex.clientvdsc.application.services.ProjectLog;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.services.ServiceListener;

public class ApplicationErrorEvent implements IRunnable {
    private final ApplicationError m_error;
    private final ApplicationService m_service;

    public ApplicationErrorEvent(ApplicationService service, ApplicationError error) {
        m_error = error;
        m_service = service;
    }

    /**
     * Any exception from a listener is caught and logged at ERROR, so one failing listener does
     * not stop delivery to the rest.
     */
    private void reportError(ApplicationServiceListener l, ApplicationError e) {
        try {
            l.onError(m_service, e);
        }
        catch(Exception e1) {
            m_service.getLog().println(ProjectLog.ERROR, "Exception in ApplicationErrorEvent.run", e1);
        }
    }

    public void run() {
        // Only listeners implementing ApplicationServiceListener are told; other ServiceListener
        // kinds are skipped.
        for(ServiceListener l : m_service.getListeners()) {
            if(l instanceof ApplicationServiceListener) {
                ApplicationServiceListener asl = (ApplicationServiceListener)l;
                reportError(asl, m_error);
            }
        }
    }
}
