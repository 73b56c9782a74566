package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.MutableMap;
import com.telrebex.client.core.bl.repository.BaseRepositoryEntry;
import com.telrebex.client.toolkit.platform.ClientPlatform;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.NameValue;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

/**
 * This class downloads a file from a remote host using the HTTP protocol.
 * 
 */
public final class ApplicationHttpDownload extends ApplicationTransfer {
    /**
     * Constructs the control.
     * 
     * @param app
     * The application instance.
     * @param url
     * The URL used to create the repository.
     * @exception RepositoryException
     * Failed to create the repository.
     * @exception ClientDataServiceException
     * Failed to access the client data service.
     */
    public ApplicationHttpDownload(UIApplication app,
                                   String url
                                   )
                            throws RepositoryException, 
                                   ClientDataServiceException {
        // Nothing here registers with the data transfer service; each download goes through the
        // client platform, which is handed this object.
        super(app, ".http.download.", url);
    }

    /**
     * This method is called when the transfer is being closed.
     */
    @Override
    protected void notifyTransferNotAvailable() {
    }

    /**
     * This method is called when the transfer can open.
     */
    @Override
    protected void notifyTransferAvailable() {
    }

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.services.transfer.ApplicationTransfer#isAvailable()
	 */
	@Override
	public boolean isAvailable() {
		// Always reports available, whatever the base class state; the start methods below never
		// check m_available.
		return true;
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
    public Object startDownload(String remote) {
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
    public Object startDownload(String remote,
    		                    String local) {
        return startDownload(remote, local, null);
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
     * @param map
     * Name/value pairs passed along with the download.
     * 
     * @return
     * A token which identifies the operation.
     * Returns null if the operation cannot be started.
     */
    public Object startDownload(String remote,
    		                    String local,
    		                    MutableMap map) {
        try {
        	// Stays null for a null or empty map, so the platform gets null rather than an empty
        	// array.
        	INameValue[] params = null;
            if (map != null) {
            	int count = map.size();
                if (count > 0) {
                    // The array is sized from size() before enumerating, so keys() must yield
                    // exactly that many entries.
                    params = new INameValue[count];
                    IEnumeration en = map.keys();
                    for (int ii = 0; en.hasMoreElements(); ++ii) {
                    	// Every key must be a String; any other type throws ClassCastException,
                    	// which the catch below does not handle.
                    	String key = (String)en.nextElement();
                    	params[ii] = new NameValue(key, map.getValue(key));
                    }
                }
            }
            // The returned token is whatever the platform gives back, typed Object, and is the
            // value stopDownload expects. These methods are not synchronized, and only
            // RepositoryException is caught here.
            return ClientPlatform.startHttpDownload(remote, ((BaseRepositoryEntry)getRepository()).create(getUrl() + "/" + remote, local), params, this);
        }
        catch (RepositoryException re) {
            if (getLog().isPrintable(LogConstants.WARNING)) {
                getLog().println(LogConstants.WARNING, "failed to create document: " + remote, re);
            }
        }   
        return null;
    }

    /**
     * This function stops a download.
     * 
     * @param download
     * The value returned by start download.
     * 
     * @return
     * True if operation requested successfully.
     */
    public boolean stopDownload(Object download) {
    	// The argument must be the object returned by startDownload, not a file name.
    	return ClientPlatform.stopHttpDownload(download);
    }
}
