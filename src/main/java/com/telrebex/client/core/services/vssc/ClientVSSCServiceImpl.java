/*
 * Supplies VSSC connection parameters for one message service, caching one parameter object per
 * application ID and qualifier so later requests get the same instance. Drivers come from those
 * parameter objects rather than being stored here. Failures while creating parameters or getting a
 * driver are reported as ClientVSSCServiceException.
 */
package com.telrebex.client.core.services.vssc;

import com.telrebex.client.core.bl.vssc.VSSCConnectionParametersImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCServiceException;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public class ClientVSSCServiceImpl 
	extends		AbstractService 
	implements	ClientVSSCService, ServiceFactory
{
	private	VSSCDriver					m_driver;
	/**
	 * Holds "applicationID@qualifier" keys mapped to connection parameters; access is guarded by
	 * locking the table itself.
	 */
	private	final IHashtable			m_metadata;
	private	final Client				m_client;
	private	final ClientMessageService	m_messageService;

	public ClientVSSCServiceImpl(String key, Client client, ClientMessageService messageService) {
		// The base service name is the factory's key plus a suffix, so key "k2" becomes "k2 VSSC
		// Service".
		super(key + " VSSC Service");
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
	
	public VSSCConnectionParameters getConnectionParameters(Application application) throws ClientVSSCServiceException {
		// Equivalent to the two-argument form with a null qualifier.
		return getConnectionParameters(application, null);
	}
	
	public VSSCConnectionParameters getConnectionParameters(Application application, String qualifier) throws ClientVSSCServiceException {
		try {
			// A null qualifier concatenates as "null", so application "B" without a qualifier
			// gives "B@null" and with qualifier "y" gives "B@y".
			String key = application.getApplicationID() + "@" + qualifier;
			// Locking the table joins lookup and insert into one step, so concurrent callers with
			// the same key share one object.
			synchronized (m_metadata) {
				VSSCConnectionParameters parameters = (VSSCConnectionParameters)m_metadata.getItem(key);
				if (parameters == null) {
					// A throwing constructor leaves the table unchanged, so a later call for the
					// key tries again.
					parameters = new VSSCConnectionParametersImpl(m_messageService, m_client, application, qualifier);
					m_metadata.putItem(key, parameters);
				}
				return parameters;
			}
		}
		catch (Exception e) {
			// A null application is also caught here, its NullPointerException wrapped like any
			// other exception.
			throw new ClientVSSCServiceException(e);
		}
	}
	
	public VSSCDriver getDriver(VSSCConnectionParameters connectionParameters) throws ClientVSSCServiceException {
		try {
			// A parameter object of another implementation fails the cast; that error, like any
			// Throwable from getDriver, is wrapped.
			return ((VSSCConnectionParametersImpl)connectionParameters).getDriver();
		}
		catch (Throwable t) {
			throw new ClientVSSCServiceException(t);
		}
	}

	// Service interface
	
	public void stop() {
		// Only the base stop is done; the cached parameters remain in the table.
		super.stop();
	}

	// ServiceFactory interface
	
	public Service create() {
		return this;
	}
}
