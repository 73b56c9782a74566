/*
 * Creates and caches client data transfer services for two kinds of source. A client service gets
 * one shared transfer service, built on the first request. Each message service gets its own,
 * cached under the message service's key. All are built from the owning client's log, properties
 * and repository services. Stopping the factory stops every cached transfer service, ignoring
 * their failures, before the factory's own stop.
 */
package com.telrebex.client.core.services.transfer;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.client.toolkit.services.ClientService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public class ClientDataTransferServiceFactory extends AbstractService implements ServiceFactory {
    
	/**
	 * The single shared instance for client-service requests; null until first requested and again
	 * after stop.
	 */
	private ClientDataTransferServiceImpl m_clientServiceTransfer;
    private final ClientImpl m_client;
    /**
     * Maps a message-service key to its transfer service.
     */
    private final IHashtable m_services;
    
    public ClientDataTransferServiceFactory(ClientImpl client) {
        super("Data Transfer Service Factory");
        m_client = client;
        m_services = Platform.createHashtable();
    }
    
    /**
     * @see com.telrebex.common.toolkit.services.ServiceFactory#create()
     */
    public Service create() {
        return this;
    }
    
    /**
     * Holds the factory lock, so no instance is created during the sweep. Only the shared instance
     * is reset to null, so the next client-service request builds a fresh one.
     */
    private synchronized void stopAll() {
        IEnumeration enm = m_services.elements();
        while ( enm.hasMoreElements() ) {
            stop( (ClientDataTransferServiceImpl)enm.nextElement() );
        }
        if ( m_clientServiceTransfer != null ) {
        	stop( m_clientServiceTransfer );
        	m_clientServiceTransfer = null;
        }
    }
    
    private void stop(ClientDataTransferServiceImpl service) {
        try {
            service.stop();
        } catch ( Exception e ) {
            // let's ignore it
        }
    }
    
    /**
     * @see com.telrebex.common.toolkit.services.Service#stop()
     */
    public void stop() {
        stopAll();
        super.stop();
    }
    
    synchronized ClientDataTransferServiceImpl getInstance(ClientMessageServiceImpl messageService) throws TransferException {
        return getInstance( messageService.getKey(), messageService );
    }
    
    /**
     * The instance is built on the source passed with the first call; later calls return that
     * instance whatever source they pass.
     */
    synchronized ClientDataTransferServiceImpl getInstance(ClientServiceImpl sourceService) {
        if ( m_clientServiceTransfer == null ) {
        	m_clientServiceTransfer = new ClientDataTransferServiceImpl(
        			m_client.getLogService(), m_client.getPropertiesService(),
        			m_client.getRepositoryService(), sourceService);
        }
        return m_clientServiceTransfer;
    }
    
    /**
     * Not synchronized itself; its only caller is the synchronized overload, which makes the
     * check-then-put atomic. A second message service with the same key receives the first one's
     * transfer service.
     */
    private ClientDataTransferServiceImpl getInstance( String key, ClientMessageServiceImpl connectionService ) {
        ClientDataTransferServiceImpl ret = (ClientDataTransferServiceImpl) m_services.getItem( key );
        if ( ret == null ) {
            ret = new ClientDataTransferServiceImpl(m_client.getLogService(),
            		m_client.getPropertiesService(), m_client.getRepositoryService(),
                    connectionService);
            m_services.putItem( key, ret );
        }
        return ret;
    }

    /**
     * The argument must be a ClientMessageServiceImpl, otherwise the cast throws
     * ClassCastException; likewise ClientServiceImpl below.
     */
    public ClientDataTransferServiceImpl getTransferService(ClientMessageService messageService) throws TransferException {
        return getInstance((ClientMessageServiceImpl)messageService);
    }
    
    public ClientDataTransferServiceImpl getTransferService(ClientService clientService) throws TransferException {
		return getInstance((ClientServiceImpl)clientService);
	}
            
}
