package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.services.DataTransferService;

/**
 * This class uploads a file to a remote host.
 * 
 */
public class ApplicationFileUpload extends ApplicationTransfer {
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
    public ApplicationFileUpload(UIApplication app,
                                 String url
                                 )
                          throws TransferException,
                                 RepositoryException, 
                                 ClientDataServiceException {
        // The parent constructor gets the ".upload." argument; the service listener is registered
        // after it returns.
        super(app, ".upload.", url);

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
     * This method writes an image to a file.
     * 
     * @param rc
     *            The connection with the repository to use when saving the files.
     * @param data
     *            The image to write.
     * 
     * @return A true value if the file was saved; otherwise, a false is returned.
     * 
     * @exception RepositoryException
     *                Failed to save the document.
     * @exception IOException
     */
    private static  boolean write(RepositoryConnection rc,
                                  IImageData data
                                  )
                           throws IOException,
                                  RepositoryException { 
        // is byte encoding supported?
        if ((UIPlatform.getSupportedImageConversionEncodings() & 8) != 8) {
            // An unsupported encoding means the image is not saved, so the caller gets false
            // rather than an exception.
            return false;
        }
        // The same flag value checked above selects the form requested here.
        Object pixels = data.getBytes(8);
        if (pixels == null) {
            // Null data means nothing is written to the connection.
            return false;
        }
        // The stream is closed in finally so a failed write still releases it; an exception from
        // close itself reaches the caller.
        OutputStream os = null;
        try
        {
            os = rc.openOutputStream();
            // The cast holds only if the requested form comes back as a byte array; any other type
            // throws ClassCastException, which is caught neither here nor in saveToFile.
            os.write((byte[])pixels);
        }
        finally {
            if (os != null) {
                os.close();
            }
        }
        return true;
    }

    /**
     * This method writes an image to a file.
     * 
     * @param f
     *            The file to write to.
     * @param data
     *            The image data.
     * 
     * @return A true value if the file was saved; otherwise, a false is returned.
     * 
     * @exception IOException
     */
    public boolean saveToFile(String f,
                              IImageData data
                              )
                       throws IOException { 
        // Only RepositoryException becomes a false return; IOException from the write reaches the
        // caller. The connection is closed on both paths.
        RepositoryConnection rc = null;

        try
        {
            // Same path rule as the transfers: URL "u" and name "img" give "u/img".
            String fpath = getUrl() + "/" + f;
            rc = getRepository().create(fpath);
            return write(rc, data);
        }
        catch (RepositoryException re) {
            if (getLog().isPrintable(LogConstants.WARNING)) {
                getLog().println(LogConstants.WARNING, "failed to create a file:" + f, re);
            }
        }
        finally {
            if (rc != null) {
                rc.close();
            }
        }
        return false;
    }
    
    /**
     * This method starts uploading a file from the local
     * drive to a remote drive.
     * 
     * @param remote
     * The name of the remote file.
     * 
     * @return
     * A token which identifies the operation.
     * Returns null if the operation cannot be started.
     */
    public synchronized String startUpload(String remote) {
        // Any failure is logged and reported as a null token rather than thrown.
        try {
            /* Validate the input. */
            if (!m_available) {
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Transfer is not available.");
                }
                return null;
            }
            // The token is created before the transfer starts, so the same id is given to the
            // service and returned to the caller.
            String id = createToken();
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Starting upload of " + remote);
            }
            // Unlike the download, create() takes only the path and the repository is not cast.
            m_transfer.startUpload(id, 
                                   1, 
                                   Long.MAX_VALUE, 
                                   m_repository.create(m_url + "/" + remote));
            return id;
        }
        catch (Throwable e) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "failed to start upload of " + remote, e);
            }
        }   
        return null;
    }
}
