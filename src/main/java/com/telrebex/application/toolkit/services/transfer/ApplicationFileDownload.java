package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.client.core.bl.repository.BaseRepositoryEntry;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.services.DataTransferService;

/**
 * This class downloads a file from a remote host.
 * 
 */
public class ApplicationFileDownload extends ApplicationTransfer {
    /**
     * The Data Transfer Service.
     */
    private final DataTransferService m_transfer;

    /**
     * Constructs the control.
     * 
     * @param app
     * The application instance.
     * @param url
     * The URL used to create the repository.
     * @exception TransferException
     * Failed to retrieve the data transfer service.
     * @exception RepositoryException
     * Failed to create the repository.
     * @exception ClientDataServiceException
     * Failed to retrieve the data transfer service.
     */
    public ApplicationFileDownload(UIApplication app,
                                   String url
                                   )
                            throws TransferException,
                                   RepositoryException, 
                                   ClientDataServiceException {
        // The base class is built with the ".download." argument and the URL; the transfer service
        // is fetched and this object registered as its listener only after that returns.
        super(app, ".download.", url);

        /*
         * Get the transfer service.
         */
        m_transfer = ((Client)app.getClient()).getDataTransferService(app.getMessageService().getService());

        /*
         * Indicate interest in the transfer.
         */
        m_transfer.addTransferServiceListener(this);
    }

    /**
     * This method starts downloading a file from the remote
     * drive to a local drive.
     * 
     * @param remote
     * The name of the remote file.
     * 
     * @return
     * A token which identifies the operation.
     * Returns null if the operation cannot be started.
     */
    public String startDownload(String remote) {
        // Passes a null local file; the synchronized overload below does the work.
        return startDownload(remote, null);
    }

    /**
     * This method starts downloading a file from the remote
     * drive to a local drive.
     * 
     * @param remote
     * The name of the remote file.
     * 
     * @param local
     * The local file to download to.
     * 
     * @return
     * A token which identifies the operation.
     * Returns null if the operation cannot be started.
     */
    public synchronized String startDownload(String remote, String local) {
        // Any failure, including a repository that is not a BaseRepositoryEntry, is logged and
        // turned into a null token rather than thrown.
        try {
            /* Validate the input. */
            if (!m_available) {
                // The message is only built when the log would print it.
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Transfer is not available.");
                }
                return null;
            }
            // The token is created before the transfer starts, so the same id is given to the
            // service and returned to the caller.
            String id = createToken();
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Starting download of " + remote);
            }
            // The entry path is the repository URL, one slash, then the remote name: "u" and
            // "a.txt" give "u/a.txt". A null local name is passed on as is.
            m_transfer.startDownload(id, 
                                     1, 
                                     Long.MAX_VALUE, 
                                     ((BaseRepositoryEntry)m_repository).create(m_url + "/" + remote, local));
            return id;
        }
        catch (Throwable e) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "failed to start download of " + remote, e);
            }
        }   
        return null;
    }

    /**
     * This function stops a download.
     * 
     * @param remote
     * The remote file to be downloaded.
     * 
     * @return
     * True if operation requested successfully.
     */
    public synchronized boolean stopDownload(String remote) {
        // Starts as the bare remote name so the failure log has a value even if the full path was
        // never built.
        String path = remote;
        try {
            if (!m_available) {
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Transfer is not available.");
                }
                return false;
            }
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Stopping download of " + remote);
            }
            path = m_url + "/" + remote;
            // Short-circuit: a path that does not exist returns false without asking the service,
            // and open() is only called on an existing entry.
            return m_repository.exists(path) && m_transfer.stopDownload(m_repository.open(path));
        }
        catch (Throwable e) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "failed to stop download of " + path, e);
            }
        }
        return false;
    }
}
