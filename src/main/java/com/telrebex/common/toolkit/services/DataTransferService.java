/*
 * Declares transfer calls keyed by a RepositoryConnection: start a download or upload with an id,
 * an operation code and a timeout, stop a download, poll its status as an int, and list
 * connections for given credentials. Listener registration and stopAll come from TransferService.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.transfer.TransferException;

public interface DataTransferService extends TransferService
{
    public boolean startDownload(String id, int operation, long timeout, RepositoryConnection connection) throws TransferException;

    public boolean startUpload(String id, int operation, long timeout, RepositoryConnection connection) throws TransferException;

    public boolean stopDownload(RepositoryConnection connection) throws TransferException;

    public int getDownloadStatus(RepositoryConnection connection) throws TransferException;

    public RepositoryConnection[] getTransfers(Credentials credentials);
}
