/*
 * A service factory that returns itself and caches one ClientSyncServiceImpl per pair of message
 * service key and real-sync document name. getSyncService creates a service on first use, then
 * reuses it. stop stops every cached service, ignoring their exceptions, before stopping the
 * factory.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.client.toolkit.bl.sync.ClientSyncServiceFailedToCreateException;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncException;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncService;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public final class ClientSyncServiceFactory extends AbstractService implements ServiceFactory {
	private final ClientImpl m_client;
	private final IHashtable m_services;

	public ClientSyncServiceFactory(ClientImpl client) {
		super("Sync Service Factory");
		m_client = client;
		m_services = Platform.createHashtable();
	}

    @Override
    public Service create() {
        return this;
    }	

	/**
	 * Synchronized like getInstance, so no service is added during the sweep.
	 */
	private synchronized void stopAll() {
		for (IEnumeration enumer = m_services.elements(); enumer.hasMoreElements();) {
			stop((ClientSyncServiceImpl) enumer.nextElement());
		}
	}

	private void stop(ClientSyncServiceImpl service) {
		// An exception from one service is swallowed so the others still get stopped.
		try {
			// Must catch exceptions here else stopAll does not complete;
			service.stop();
		}
		catch (Exception e_) {
		}
	}

	@Override
	public void stop() {
		stopAll();
		super.stop();
	}

	synchronized ClientSyncServiceImpl getInstance(
		ClientMessageServiceImpl messageService,
		ConnectionParameters connParams)
		throws ClientSyncException
	{
		// For example, message service key "A" with document "Docs" gives key "A!!Docs".
		return getInstance(messageService.getKey()
			+ "!!" + connParams.getConfig().getRealSyncDocumentName(),
			messageService,
			connParams);
	}

	private ClientSyncServiceImpl getInstance(
		String key,
		ClientMessageServiceImpl messageService,
		ConnectionParameters connParams)
		throws ClientSyncException
	{
		ClientSyncServiceImpl service = (ClientSyncServiceImpl) m_services.getItem(key);
		if (service == null) {
			try {
				service = new ClientSyncServiceImpl(m_client, messageService, connParams);
			}
			catch (SyncException e) {
				// Nothing is cached on failure, so a later call tries again.
				throw new ClientSyncServiceFailedToCreateException(e);
			}
			m_services.putItem(key, service);
		}
		return service;
	}

	public ClientSyncService getSyncService(ClientMessageService service, VDSCConnectionParameters params)
        throws ClientSyncException 
    {
        // The arguments must be these implementation classes, or the casts throw.
        return getInstance((ClientMessageServiceImpl)service, (ConnectionParameters)params);
    }	

}
