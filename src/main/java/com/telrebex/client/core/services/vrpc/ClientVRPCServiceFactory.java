/*
 * Keeps one VRPC service per message service key, building it on first use and returning the
 * cached one on later calls. getVRPCService casts to the concrete message service and goes through
 * the synchronized getInstance, so lookup and insert happen under the factory's monitor. stop
 * holds the same monitor while it stops each cached service, then stops the factory.
 */
package com.telrebex.client.core.services.vrpc;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCServiceException;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public class ClientVRPCServiceFactory 
	extends		AbstractService 
	implements	ServiceFactory
{

	private	final ClientImpl			m_client;
	/**
	 * Maps message service keys to VRPC services; entries are only ever added in this class.
	 */
	private	final IHashtable			m_services;

	public ClientVRPCServiceFactory(ClientImpl client) {
		super("VRPC Service Factory");
		m_client = client;
		m_services = Platform.createHashtable();
	}
	
	// ServiceFactory interface
    
    public Service create() {
        // The factory is its own service instance.
        return this;
    }

	// Service interface
	
    private synchronized void stopAll() {
		IEnumeration enumeration = m_services.elements();
		while (enumeration.hasMoreElements()) {
			// Elements can only be VRPC service implementations, since getInstance is the sole
			// writer.
			stop((ClientVRPCServiceImpl)enumeration.nextElement());
		}
	}
    
	/**
	 * Exceptions are swallowed so one failing service does not prevent stopping the rest.
	 */
	private void stop(ClientVRPCServiceImpl service) {
		try {
			service.stop();
		}
		catch (Exception e) {
		}
	}

	public void stop() {
		stopAll();
		super.stop();
	}

	// my interface
	
	synchronized ClientVRPCServiceImpl getInstance(ClientMessageServiceImpl messageService) throws ClientVRPCServiceException {
		return getInstance(messageService.getKey(), messageService);
	}
	
	/**
	 * Runs under the lock taken by the synchronized caller. The key is passed on so the new
	 * service's base name is built from it.
	 */
	private ClientVRPCServiceImpl getInstance(String key, ClientMessageServiceImpl messageService) {
		ClientVRPCServiceImpl vrpcService = (ClientVRPCServiceImpl)m_services.getItem(key);
		if (vrpcService == null) {
			vrpcService = new ClientVRPCServiceImpl(key, m_client, messageService);
			m_services.putItem(key, vrpcService);
		}
		return vrpcService;
	}
	
	public ClientVRPCService getVRPCService(ClientMessageService messageService) throws ClientVRPCServiceException
	{
		// Passing a message service that is not a ClientMessageServiceImpl raises a
		// ClassCastException.
		return getInstance((ClientMessageServiceImpl)messageService);
	}
}
