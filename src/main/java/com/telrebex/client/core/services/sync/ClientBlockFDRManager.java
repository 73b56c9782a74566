package com.telrebex.client.core.services.sync;

import com.telrebex.client.core.bl.repository.DataStorageRepositoryEntry;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.services.ClientBlockFDRListener;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.RepositoryConnectionTransferEvent;
import com.telrebex.common.toolkit.services.RepositoryTransferEvent;
import com.telrebex.common.toolkit.services.RepositoryTransferService;
import com.telrebex.common.toolkit.services.RepositoryTransferServiceListener;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.TransferEvent;
import com.telrebex.common.toolkit.services.TransferService;

/**
 * Drives one block FDR download into the repository for this connection's sync document. When it
 * finishes, it updates the data manager's LSD, validation time and lease, and it relays
 * completion, failure and progress to the registered listeners.
 */
class ClientBlockFDRManager implements RepositoryTransferServiceListener {

    ClientBlockFDRManager(WrapperLog log, Client client, ClientMessageService messageService, ConnectionParameters connectionParameters) throws SyncException
    {
        // Any failure here is converted to a SyncException, including a repository that is not a
        // DataStorageRepositoryEntry.
        try{
        m_log = log;
        m_vecListeners  = Platform.createVector();
        m_connectionParameters = connectionParameters;
        m_client = client;
        m_transfer = m_client.getRepositoryTransferService(messageService);
        m_transfer.addTransferServiceListener(this);
        
        // repository URL from the sync document name; the device ID is the transfer token
        m_url = "data://" + m_connectionParameters.getConfig().getRealSyncDocumentName() + "/";
        m_token = m_client.getClientService().getDeviceID();
        
        // get the repository
        Credentials creds = m_client.getClientService().getUserCredentials();
        m_repository = m_client.getRepositoryService().createRepository(m_url, creds);

        // Associate the connection parameters to the repository.
        ((DataStorageRepositoryEntry) m_repository).setDataStorage(m_connectionParameters);
        }catch(Throwable t){
            throw SyncException.convertToSyncException(t);
        }
        
    }
    
    void startFDRDownload(boolean isResume) throws TransferException
    {
        String msgAction = (isResume) ? "resumed" : "started";
        try
        {
            if(m_log.isPrintable(LogConstants.INFO))
            {
                m_log.println(LogConstants.INFO,"Block FDR data transfer "+ msgAction);
            }
            // backup lease before download
            m_savedLeaseExpirationTime = m_connectionParameters.getDataManager().getLeaseExpirationTime();
            // The lease is saved just above so that handleFDRDownloadCompleted can restore it
            // after the transfer. Any failure, including one from startDownload, reaches the
            // caller as a TransferException.
            m_transfer.startDownload(m_token,1,Long.MAX_VALUE,m_repository);
        }
        catch(Throwable error)
        {
            throw new TransferException(error);
        }
    }

    void resetDowloadState()
    {
        try
        {
            // clear the validation time.
            m_connectionParameters.getDataManager().setValidationTime(0);
            // The commit persists the cleared time, so isLastDownloadIncomplete reports false
            // afterwards even if LSD is still 0. Failures are only logged.
            m_connectionParameters.getDataManager().commit();
        }
        catch(Throwable error)
        {
            if(m_log.isPrintable(LogConstants.WARNING))
            {
                m_log.println(LogConstants.WARNING,"Cannot reset block FDR download state: ",error);
            }
        }
    }

    boolean isLastDownloadIncomplete()
    {
        boolean result = false;
        try
        {
            // Incomplete means a validation time was recorded but never moved into LSD. Completion
            // copies that time to LSD and zeroes it, so a download that completed with a nonzero
            // validation time no longer matches. Read errors yield false.
            if((m_connectionParameters.getDataManager().getLSD() == 0)
                    && (m_connectionParameters.getDataManager().getValidationTime() > 0))
            {
                result = true;
            }
        }
        catch(Throwable error)
        {
            if(m_log.isPrintable(LogConstants.WARNING))
            {
                m_log.println(LogConstants.WARNING,"Cannot determine last block FDR download state: ",error);
            }
        }
        return result;
    }

    /**
     * Notifies the listener the service is unavailable
     * 
     * @param credentials
     *            the credentials concerned
     * @param service
     *            the service that is no longer providing transfer capabilities.
     */
    @Override
    public void serviceUnavailable(Credentials credentials, TransferService service)
    {
    }

    /**
     * Notifies the listener the service is available
     * 
     * @param credentials
     *            the credentials concerned
     * @param service
     *            the service that is now providing transfer capabilities.
     */
    @Override
    public void serviceAvailable(Credentials credentials, TransferService service)
    {
    }

    /**
     * Notifies this listener that a service has been started &#8212; meaning it
     * is now available for service.
     * 
     * @param service
     *            The TransferService that has been started.
     */
    @Override
    public void serviceStarted(Service service)
    {
    }

    /**
     * Notifies this listener that a service has been stopped &#8212; meaning
     * that is no longer available for service.
     * 
     * @param service
     *            The TransferService that has been stopped.
     */
    @Override
    public void serviceStopped(Service service)
    {
    }

    /**
     * Handles events.
     * 
     * @param event
     *            the event to handle
     * @param token
     *            the token associated with the event
     * @param source
     *            the source of the event (e.g., the TransferService generating the events)
     */
    @Override
    public void handleEvent(TransferEvent event, String token, TransferService source)
    {
        int id = event.getEvtState();

        if (event instanceof RepositoryTransferEvent)
        {
            RepositoryTransferEvent repEvent = (RepositoryTransferEvent) event;
            
            // Ignore events that don't correspond to m_repository.
            
            if (repEvent.getRepository().equals(m_repository))
            {
                // Only states 4, 3 and 6 act here; other events for this repository are ignored.
                if(id == 4) 
                {
                    handleFDRDownloadCompleted();
                }
                else if((id == 3) 
                        || (id == 6))
                {
                    handleFDRDownloadFailed(repEvent.toString());
                }
            }
        }
        // Report progress to the listeners as data of this download is transferred.
        
        else if (event instanceof RepositoryConnectionTransferEvent)
        {
            RepositoryConnectionTransferEvent repConEvent = (RepositoryConnectionTransferEvent) event;
            RepositoryConnection rcon = repConEvent.getDocument();

            if (id == 7)
            {
                try
                {
                    // Both the URL and the token must match, so transfers of other documents or
                    // tokens never report progress to these listeners.
                    if (   m_url.equals(rcon.getUrl())
                        && m_token.equals(token))
                    {
                        // Counts are whole blocks, found by integer division: size 5000, total
                        // 12500 and block size 1000 report 5 of 12. A zero block size throws
                        // ArithmeticException, which the catch below logs.
                        notifyFDRDownloadProgress(
                             (int) (repConEvent.getSize() / repConEvent.getBlockSize()),
                             (int) (repConEvent.getTotalSize() / repConEvent.getBlockSize()));
                    }
                }catch(Throwable t)
                {
                    if (m_log.isPrintable(LogConstants.WARNING))
                    {
                        m_log.println(LogConstants.WARNING, "Failed to handle repository transfer event: ", t);
                    }
                }
            } 
        }
    }

    /**
     * Adds a listener to the manager
     * 
     * @param listener
     *            to be added
     */
    void addListener(ClientBlockFDRListener listener)
    {
        m_vecListeners.addElement(listener);
    }

    /**
     * Removes a listener from the list
     * 
     * @param listener
     *            to be removed
     */
    void removeListener(ClientBlockFDRListener listener)
    {
        m_vecListeners.removeElement(listener);
    }
    
    private void handleFDRDownloadCompleted()
    {
        try
        {  
            // Refresh first so the data manager values read below are current before they are
            // rewritten.
            m_connectionParameters.refresh();
            
            // the validation time becomes the LSD.
            DataManager dm = m_connectionParameters.getDataManager();
            // LSD must be taken before the validation time is zeroed; reversing the two steps
            // would store 0 as LSD.
            dm.setLSD(dm.getValidationTime());
            
            // Reset the validation time and restore the lease saved before the download.
            dm.setValidationTime(0);
            // The saved value is 0 if startFDRDownload never reached the save, and then the
            // current lease is left unchanged.
            if(m_savedLeaseExpirationTime > 0)
            {
                dm.setLeaseExpirationTime(m_savedLeaseExpirationTime);
            }
            dm.commit();
            if(m_log.isPrintable(LogConstants.INFO))
            {
                m_log.println(LogConstants.INFO,"Block FDR data transfer complete");
            }
            notifyFDRDownloadComplete();
        }catch(Throwable t)
        {
            // Any failure while recording completion is reported as a download failure instead,
            // and listeners get no completion call. The message may be null.
            handleFDRDownloadFailed(t.getMessage());
        }
    }

    private void handleFDRDownloadFailed(String reason)
    {
        if(m_log.isPrintable(LogConstants.WARNING))
        {
            m_log.println(LogConstants.WARNING,"Block FDR data transfer failed: " + reason);
        }
        // Notify listeners.
        notifyFDRDownloadFailed(reason);
    }

    /**
     * Notifies the listeners that the download is complete
     */
    private void notifyFDRDownloadComplete()
    {
        // Each listener is called inside its own try block, so one listener that throws does not
        // stop the rest from being notified.
        for(int i=0; i<m_vecListeners.size(); i++)
        {
            ClientBlockFDRListener listener = (ClientBlockFDRListener) m_vecListeners.elementAt(i);
            try
            {
                listener.downloadBlockFDRComplete();
            }
            catch(Throwable t)
            {
                if (m_log.isPrintable(LogConstants.WARNING))
                {
                    m_log.println(LogConstants.WARNING, "Failed to notify listener: " + Platform.getClass(listener).getName(), t);
                }
            }
        }
    }

    /**
     * Notifies the listeners that the download has failed
     * 
     * @param reason
     *            the reason for failing
     */
    private void notifyFDRDownloadFailed(String reason)
    {
        for(int i=0; i<m_vecListeners.size(); i++)
        {
            ClientBlockFDRListener listener = (ClientBlockFDRListener) m_vecListeners.elementAt(i);
            try
            {
                listener.downloadBlockFDRFailed(reason);
            }
            catch(Throwable t)
            {
                if (m_log.isPrintable(LogConstants.WARNING))
                {
                    m_log.println(LogConstants.WARNING, "Failed to notify listener: " + Platform.getClass(listener).getName(), t);
                }
            }
        }
    }

    /**
     * Notifies the listeners that the download is currently in progress
     * @param done - the blocks transferred
     * @param total - total number of blocks
     */
    private void notifyFDRDownloadProgress(int done, int total)
    {
        for(int i=0; i<m_vecListeners.size(); i++)
        {
            ClientBlockFDRListener listener = (ClientBlockFDRListener) m_vecListeners.elementAt(i);
            try
            {
                listener.downloadBlockFDRProgress(done, total);
            }
            catch(Throwable t)
            {
                if (m_log.isPrintable(LogConstants.WARNING))
                {
                    m_log.println(LogConstants.WARNING, "Failed to notify listener: " + Platform.getClass(listener).getName(), t);
                }
            }
        }
    }
    
    private final RepositoryTransferService m_transfer;
    private final Client m_client;
    private final WrapperLog m_log;
    private Repository m_repository;
    private IVector m_vecListeners;
    private String m_url;
    private String m_token;
    private ConnectionParameters m_connectionParameters;
    private long m_savedLeaseExpirationTime;
}
