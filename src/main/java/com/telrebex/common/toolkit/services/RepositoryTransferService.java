/*
 * Offers the same download, upload, stop, status and listing calls as DataTransferService, but
 * keys each call on a Repository instead of a RepositoryConnection.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.transfer.TransferException;

public interface RepositoryTransferService extends TransferService
{
   public boolean startDownload(String id, int operation, long timeout, Repository doc) throws TransferException;

   public boolean startUpload(String id, int operation, long timeout, Repository doc) throws TransferException;

   public boolean stopDownload(Repository doc) throws TransferException;

   public int getDownloadStatus(Repository doc) throws TransferException;
   
   public Repository[] getTransfers(Credentials credentials);
}
