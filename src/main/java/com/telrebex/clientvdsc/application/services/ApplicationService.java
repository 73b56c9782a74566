/*
 * Base for services that keep their most recent error and broadcast it. reportError wraps a
 * throwable in an ApplicationError, stores it as the last error and passes an
 * ApplicationErrorEvent to the subclass's fireEvent. The stored error stays until clearError, so
 * isSuccess, getError and getErrorMessage describe the last report since then. Subclasses also
 * supply the log used for the service start and stop messages.
 */
package com.telrebex.clientvdsc.application.services;

import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.error.ApplicationErrorEvent;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceListener;

public abstract class ApplicationService extends AbstractService {
    /**
     * Null means no error since the last clearError; getError then yields 0 and getErrorMessage
     * null.
     */
    protected ApplicationError m_error;

    protected final void clearError() {
        m_error = null;
    }

    protected final boolean isSuccess() {
        return m_error == null;
    }

    public final ApplicationError getLastError() {
        return m_error;
    }

    public final int getError() {
        return m_error == null ? 0 : m_error.getError();
    }

    public final String getErrorMessage() {
        return m_error == null ? null : m_error.getErrorMessage();
    }

    protected void reportError(Throwable t, String source) {
        ApplicationError e = new ApplicationError(source, t);
        reportError(e);
    }

    /**
     * The error is stored before the event is fired, so a listener calling getLastError on this
     * service sees the new error.
     */
    private void reportError(ApplicationError e) {
        m_error = e;
        fireEvent(new ApplicationErrorEvent(this, e));
    }

    protected abstract void fireEvent(IRunnable e);

    protected ApplicationService() {
        ;
    }

    public abstract ProjectLog getLog();

    public synchronized ServiceListener[] getListeners() {
        return super.getListeners();
    }

    /**
     * The isPrintable check skips building the message string when INFO output is off.
     */
    public final void serviceStarted(Service s) {
        if(getLog().isPrintable(ProjectLog.INFO)) {
            getLog().println(ProjectLog.INFO, "Service started:"+s.toString());
        }
    }

    public final void serviceStopped(Service s) {
        if(getLog().isPrintable(ProjectLog.INFO)) {
            getLog().println(ProjectLog.INFO, "Service stopped:"+s.toString());
        }
    }
}
