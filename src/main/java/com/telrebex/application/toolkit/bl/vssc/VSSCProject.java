/*
 * Opens a VSSC project over a client message service and supplies the VSSC driver that requests
 * use. open(msgSrv) opens on the calling thread and returns whether it succeeded. openOnBackground
 * starts a platform thread whose run() opens in the same way. Opening registers this project with
 * the message service and with the VSSC service from the client, reads the connection parameters,
 * starts the project and fires an opened event. Availability follows the message service status
 * read at open and then the serverAvailable and serverUnavailable callbacks; the other message
 * callbacks do nothing.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.application.datasource.DataSourceProject;
import com.telrebex.clientvdsc.application.datasource.DataSourceProjectOpenedEvent;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCService;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

public class VSSCProject
extends DataSourceProject
implements VSSCProjectCallback, 
    ClientMessageServiceListener, 
    IRunnable {
    private VSSCDriver m_driver;
    /**
     * Volatile because a background open writes it while other threads test isStarted.
     */
    private volatile VSSCConnectionParameters m_parameters;
    private volatile ClientVSSCService m_vsscService;
    /**
     * Must be assigned before open() runs, as open reads it directly; both public open methods set
     * it first.
     */
    private ClientMessageService m_msgSrv;
    /**
     * True while the server is reachable: first taken from the status read at open, then updated
     * by the server callbacks.
     */
    private volatile boolean m_available;
    
    public VSSCProject(ApplicationClient client, Application application, String applicationId, String projectName) {
        super(client, application, applicationId, projectName);
    }

    public final boolean isStarted() {
        // A project counts as started only when the base project is started and the connection
        // parameters have been read.
        return m_parameters != null && super.isStarted();
    }
    
    public boolean isAvailable() {
        return isStarted() && m_available;
    }

    private void open() {
        try { 
            clearError();

            // Open runs until the project is started; once it is, later calls only clear the
            // error state. Any exception is reported rather than thrown.
            if(!isStarted()) {
                // The service lookup and listener registration happen once; a later open that
                // follows a failure reuses them and only reads the parameters and starts again.
                if(m_vsscService == null) {
                // status 1 means the message service is running
                m_available = m_msgSrv.getMessageServiceStatus() == 1;
                m_msgSrv.addServiceListener(this);
                m_vsscService = getClient().getVSSCService(m_msgSrv); 
                m_vsscService.addServiceListener(this);
                }
                m_parameters = m_vsscService.getConnectionParameters(m_application, getApplicationID());

                start();

                // Fired only by the open call that actually starts the project.
                fireEvent(new DataSourceProjectOpenedEvent(this));
            }
        } catch(Throwable e) {
            reportError(e, "open");
        }
    }

    public final boolean open(final ClientMessageService msgSrv) {
        m_msgSrv = msgSrv;
        open();
        // Open reports errors instead of throwing, so the result comes from isSuccess after the
        // attempt.
        return isSuccess();
    }
    
    public final void openOnBackground(final ClientMessageService msgSrv) {
        m_msgSrv = msgSrv;
        // Returns at once; the thread, named by the application ID, runs run() and so open(), and
        // its outcome shows through the opened event or the reported error.
        Platform.startThread(getApplicationID(), this);
    }

    /**
     * Package-visible so that VSSCRequest can fire its request events through this project.
     */
    void _fireEvent(IRunnable runnable) {
        super.fireEvent(runnable);
    }
    
    private void checkIfOpened() throws DataSourceException {
        if(!isStarted()) throw new DataSourceException("Project is not opened");
        
    }
    
    /**
     * Throws until the project is started; after that it creates the driver from the connection
     * parameters on the first call, under the project lock, so all requests share one driver.
     */
    VSSCDriver getDriver() throws DataSourceException {
        checkIfOpened();

        synchronized(this) {
            if(m_driver == null && m_parameters != null) {
                m_driver = m_vsscService.getDriver(m_parameters);
            }
            return m_driver;
        }
    }

    /**
     * Message service callbacks that this project ignores; only the availability changes below are
     * tracked.
     */
    public void messageBounced(ClientMessageService sender, Message msg, int param) {}
    public void messageDelivered(ClientMessageService sender, Message msg) {}
    public void messageReceived(ClientMessageService sender, Message msg) {}
    public void messageStatusChanged(ClientMessageService sender, Message msg) {}
    public void pushNotificationRegistrationCancelled(ClientMessageService sender) {}
    public void pushNotificationRegistrationFailed(ClientMessageService sender, int errorCode, String errorMsg) {}
    public void pushNotificationRegistrationSucceeded(ClientMessageService sender) {}
    public void pushedDataWereReceived(ClientMessageService sender, IProperty req, int pushId) {}
    public void serverConnectionRequestAttempted(ClientMessageService sender) {}
    public void serverConnectionRequestGranted(ClientMessageService sender, ApplicationPermission permission) {}
    public void serverConnectionRequestDenied(ClientMessageService sender, ApplicationPermission permission) {}
    public void serverConnectionRequestFailed(ClientMessageService sender, int errorCode) {}
    public void serverRecovering(ClientMessageService sender) {}
    public void serverStarting(ClientMessageService sender) {}
    public void serverAvailable(ClientMessageService sender) { m_available = true; }
    public void serverUnavailable(ClientMessageService sender, int reason) { m_available = false; }

    public final void addListener(VSSCProjectListener listener) {
        super.addServiceListener(listener);
    }

    public final void removeListener(VSSCProjectListener listener) {
        super.removeServiceListener(listener);
    }

    public void run() {
        open();
    }
}
