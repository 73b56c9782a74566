/*
 * Keeps one VSSC service per message service key, creating it the first time a key is seen and
 * reusing it after that. getVSSCService casts to the concrete message service and calls the
 * synchronized getInstance, so the table is read and written under the factory's monitor. stop
 * takes the same monitor to stop each cached service and then stops the factory.
 */
package com.telrebex.client.core.services.vssc;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCServiceException;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public class ClientVSSCServiceFactory 
	extends		AbstractService 
	implements	ServiceFactory
{

	private	final ClientImpl			m_client;
	/**
	 * Maps message service keys to VSSC services; this class adds entries but never removes them.
	 */
	private	final IHashtable			m_services;

	public ClientVSSCServiceFactory(ClientImpl client) {
		super("VSSC Service Factory");
		m_client = client;
		m_services = Platform.createHashtable();
	}
	
	// ServiceFactory interface
    
    public Service create() {
        // The factory returns itself as the only service instance.
        return this;
    }

	// Service interface
	
    private synchronized void stopAll() {
		IEnumeration enumeration = m_services.elements();
		while (enumeration.hasMoreElements()) {
			// The cast is valid because getInstance alone puts values into the table.
			stop((ClientVSSCServiceImpl)enumeration.nextElement());
		}
	}
    
	/**
	 * Exceptions are dropped so that every cached service still gets its stop call.
	 */
	private void stop(ClientVSSCServiceImpl service) {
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
	
	synchronized ClientVSSCServiceImpl getInstance(ClientMessageServiceImpl messageService) throws ClientVSSCServiceException {
		return getInstance(messageService.getKey(), messageService);
	}
	
	/**
	 * Called only while the synchronized caller holds the factory's lock. The key also becomes the
	 * prefix of the new service's name.
	 */
	private ClientVSSCServiceImpl getInstance(String key, ClientMessageServiceImpl messageService) {
		ClientVSSCServiceImpl vsscService = (ClientVSSCServiceImpl)m_services.getItem(key);
		if (vsscService == null) {
			vsscService = new ClientVSSCServiceImpl(key, m_client, messageService);
			m_services.putItem(key, vsscService);
		}
		return vsscService;
	}
	
	public ClientVSSCService getVSSCService(ClientMessageService messageService) throws ClientVSSCServiceException
	{
		// A message service from another implementation causes a ClassCastException here.
		return getInstance((ClientMessageServiceImpl)messageService);
	}
}
