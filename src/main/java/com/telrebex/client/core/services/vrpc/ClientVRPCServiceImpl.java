/*
 * Hands out VRPC connection parameters for one message service, caching one parameter object per
 * application ID and qualifier so repeated requests share the same instance. Drivers are fetched
 * from those parameter objects rather than kept here. Any failure while building parameters or
 * fetching a driver reaches the caller as ClientVRPCServiceException.
 */
package com.telrebex.client.core.services.vrpc;

import com.telrebex.client.core.bl.vrpc.VRPCConnectionParametersImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCServiceException;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public class ClientVRPCServiceImpl 
	extends		AbstractService 
	implements	ClientVRPCService, ServiceFactory
{
	private	VRPCDriver					m_driver;
	/**
	 * Maps "applicationID@qualifier" keys to connection parameters; guarded by locking on the
	 * table itself, not on the service.
	 */
	private	final IHashtable			m_metadata;
	private	final Client				m_client;
	private	final ClientMessageService	m_messageService;

	public ClientVRPCServiceImpl(String key, Client client, ClientMessageService messageService) {
		// The base service gets the factory's key plus a suffix, so key "k1" yields "k1 VRPC
		// Service".
		super(key + " VRPC Service");
		m_metadata = Platform.createHashtable();
		m_client = client;
		m_messageService = messageService;
	}

	public Client getClient() {
		return m_client;
	}
	
	public ClientMessageService getMessageService() {
		return m_messageService;
	}
	
	public VRPCConnectionParameters getConnectionParameters(Application application) throws ClientVRPCServiceException {
		// Same result as calling the two-argument form with a null qualifier.
		return getConnectionParameters(application, null);
	}
	
	public VRPCConnectionParameters getConnectionParameters(Application application, String qualifier) throws ClientVRPCServiceException {
		try {
			// Java concatenation turns a null qualifier into "null": application "A" with no
			// qualifier gives "A@null", with qualifier "x" gives "A@x".
			String key = application.getApplicationID() + "@" + qualifier;
			// Holding the table's lock makes lookup and insert one step, so two threads asking for
			// the same key receive one shared object.
			synchronized (m_metadata) {
				VRPCConnectionParameters parameters = (VRPCConnectionParameters)m_metadata.getItem(key);
				if (parameters == null) {
					// If this constructor throws, nothing is cached and the next call for the key
					// retries.
					parameters = new VRPCConnectionParametersImpl(m_messageService, m_client, application, qualifier);
					m_metadata.putItem(key, parameters);
				}
				return parameters;
			}
		}
		catch (Exception e) {
			// A null application lands here too, its NullPointerException wrapped the same way.
			throw new ClientVRPCServiceException(e);
		}
	}
	
	public VRPCDriver getDriver(VRPCConnectionParameters connectionParameters) throws ClientVRPCServiceException {
		try {
			// Parameters from another implementation fail the cast; that ClassCastException, like
			// any Throwable from getDriver, is wrapped.
			return ((VRPCConnectionParametersImpl)connectionParameters).getDriver();
		}
		catch (Throwable t) {
			throw new ClientVRPCServiceException(t);
		}
	}

	// Service interface
	
	public void stop() {
		// Only the base stop runs; cached parameters stay in the table.
		super.stop();
	}

	// ServiceFactory interface
	
	public Service create() {
		return this;
	}
}
