package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.services.RepositoryTransferService;

/**
 * This class uploads all files in a drive from the local
 * machine to the remote host.
 * 
 */
public class ApplicationRepositoryUpload extends ApplicationFileUpload {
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
    public ApplicationRepositoryUpload(UIApplication app,
                                       String url
                                       )
                                throws TransferException,
                                       RepositoryException, 
                                       ClientDataServiceException {
        // The parent registers with the data transfer service; the repository transfer service
        // stored here is a separate field from the parent's private m_transfer.
        super(app, url);

        /*
         * Get the transfer service.
         */
        m_transfer = ((Client)app.getClient()).getRepositoryTransferService(app.getMessageService().getService());
    }

    /**
     * This method starts uploading the contents of a repository
     * to the remote host.
     * 
     * @return
     * A token which identifies the operation.
     * Returns null if the operation cannot be started.
     */
    public synchronized String startUpload() {
        // Any failure is logged and reported as a null token rather than thrown.
        try {
            /* Validate the input. */
            if (!m_available) {
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Transfer is not available.");
                }
                return null;
            }
            // The token is created only once availability passes and is both passed to the service
            // and returned.
            String id = createToken();
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Starting upload.");
            }
            // Sends the whole repository through the repository transfer service; the inherited
            // per-file upload still uses the data transfer service.
            m_transfer.startUpload(id, 1, Long.MAX_VALUE, m_repository);
            return id;
        }
        catch (Throwable e) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "failed to start upload.", e);
            }
        }   
        return null;
    }
}
