package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.services.RepositoryTransferService;

/**
 * This class downloads all files in a drive from the remote
 * machine to the local host.
 * 
 */
public final class ApplicationRepositoryDownload extends ApplicationFileDownload {
    /**
     * The Repository Transfer Service.
     */
    private final RepositoryTransferService m_transfer;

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
     * Failed to retrieve the transfer service.
     */
    public ApplicationRepositoryDownload(UIApplication app,
                                         String url
                                         )
                                  throws TransferException,
                                         RepositoryException, 
                                         ClientDataServiceException {
        // The parent registers with the data transfer service; the repository transfer service
        // fetched here goes into this class's own m_transfer, apart from the parent's private
        // field of the same name.
        super(app, url);

        /*
         * Get the transfer service.
         */
        m_transfer = ((Client)app.getClient()).getRepositoryTransferService(app.getMessageService().getService());
    }

    /**
     * This method starts downloading the contents of a repository
     * to a local drive.
     * 
     * @return
     * A token which identifies the operation.
     * Returns null if the operation cannot be started.
     */
    public synchronized String startDownload() {
        // The whole repository is transferred, so no entry path is built and no remote name is
        // taken.
        try {
            /* Validate the input. */
            if (!m_available) {
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Transfer is not available.");
                }
                return null;
            }
            // The same token is passed to the service and returned, so the caller can match later
            // reports to it.
            String id = createToken();
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Starting download.");
            }
            // m_transfer here is the repository transfer service; the inherited per-file methods
            // still use the data transfer service.
            m_transfer.startDownload(id, 1, Long.MAX_VALUE, m_repository);
            return id;
        }
        catch (Throwable e) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "failed to start download.", e);
            }
        }   
        return null;
    }

    /**
     * This function stops a download.
     * 
     * @return
     * True if operation requested successfully.
     */
    public synchronized boolean stopDownload() {
        try {
            if (!m_available) {
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Transfer is not available.");
                }
                return false;
            }
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Stopping download.");
            }
            // Stops by repository, not by token, so the token from startDownload is not needed.
            return m_transfer.stopDownload(m_repository);
        }
        catch (Throwable e) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "failed to stop download.", e);
            }
        }
        return false;
    }
}
