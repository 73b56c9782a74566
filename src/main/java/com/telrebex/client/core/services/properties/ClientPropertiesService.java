package com.telrebex.client.core.services.properties;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.PropertyNotFoundException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.PropertiesService;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

/**
 * The client-specific implementation of PropertiesService.
 * 
 */
public class ClientPropertiesService extends AbstractService implements PropertiesService, ServiceFactory {

	/**
	 * Constructor
	 * 
	 * @param client
	 *            owning client
	 * @param serviceName
	 *            service name
	 * @param icon
	 *            input connection to read the properties from
	 */
	public ClientPropertiesService(Client client, String serviceName, InputConnection icon) throws ClientException {
		// The service is always registered under this fixed name. The serviceName argument is used
		// only to look up the root properties, not to name the service.
		super("Properties Service");
		// get properties
		try {
			// The platform builds the root properties from the client, service name and input
			// connection. Every accessor below delegates to the object stored here.
			m_properties = ClientCorePlatformRegistry.getPlatform().getRootProperties(client, serviceName, icon);
		} catch (IOException ioException) {
			// A read failure is logged and rethrown, so no service is left without root properties.
			client.getLogService().println(ClientException.getErrorString(ioException, "ClientPropertiesService",
					"ClientPropertiesService"), LogConstants.ERROR);
			throw ClientException.wrap(ioException, "ClientPropertiesService", "ClientPropertiesService");
		}
	}

	// ------- Service Overrides ---------------------------------------------
	/**
	 * Create service instance.
	 */
	@Override
	public Service create() {
		// The service acts as its own factory. Every create() call returns this same instance, so
		// all callers share one root properties object.
		return this;
	}

	// ------- Properties Support --------------------------------------------
	/**
	 * Retrieve the string value of the named property.
	 * 
	 * @param name
	 *            name of the desired string property
	 * @param def
	 *            string-valued default
	 * @return string value or <code>def</code> if the name is unknown or
	 *         invalid.
	 */
	@Override
	public String getString(String name, String def) {
		// Default values and not-found handling are decided entirely by the root properties
		// object. This class adds no checks or conversions of its own.
		return m_properties.getString(name, def);
	}

	/**
	 * Retrieve the string value of the named property.
	 * 
	 * @param name
	 *            name of the desired string property
	 * @return string value of the named property
	 * @throws PropertyNotFoundException
	 *             if the name is unknown or invalid
	 */
	@Override
	public String getStringWithCheck(String name) throws PropertyNotFoundException {
		return m_properties.getStringWithCheck(name);
	}

	/**
	 * Set the value of the named property.
	 * 
	 * @param name
	 *            name of the desired string property
	 * @param value
	 *            string value
	 * @return string value of the name property.
	 */
	@Override
	public String setString(String name, String value) {
		// Whatever the root properties object returns for the write is passed straight back;
		// nothing is checked here.
		return m_properties.setString(name, value);
	}

	/**
	 * Retrieve the array of string values associated with the named property.
	 * 
	 * @param name
	 *            name of the desired string property
	 * @param defaultVals
	 *            string-valued defaults
	 * @return string values of <code>defaultVals</code> if the name is unknown
	 *         or invalid
	 */
	@Override
	public String[] getStringArray(String name, String[] defaultVals) {
		return m_properties.getStringArray(name, defaultVals);
	}

	/**
	 * Retrieve the array of string values associated with the named property.
	 * 
	 * @param name
	 *            name of the desired string property
	 * 
	 * @return string values
	 * 
	 * @throws PropertyNotFoundException
	 *             if the name is unknown or invalid
	 */
	@Override
	public String[] getStringArrayWithCheck(String name) throws PropertyNotFoundException {
		return m_properties.getStringArrayWithCheck(name);
	}

	/**
	 * Set the array of string values associated with the named property.
	 * 
	 * @param name
	 *            name of the desired string property
	 * @param vals
	 *            string-values
	 * @return string value of the name property.
	 */
	@Override
	public String[] setStringArray(String name, String[] vals) {
		return m_properties.setStringArray(name, vals);
	}

	/**
	 * Retrieve the long value of the named property.
	 * 
	 * @param name
	 *            name of the desired long property
	 * @param def
	 *            long-valued default
	 * @return long value of the name property or <code>def</code> if the name
	 *         is unknown or invalid.
	 */
	@Override
	public long getLong(String name, long def) {
		return m_properties.getLong(name, def);
	}

	/**
	 * Retrieve the long value of the named property.
	 * 
	 * @param name
	 *            name of the desired long property
	 * @return long value of the named property
	 * @exception PropertyNotFoundException
	 *                if the name property does not exist
	 */
	@Override
	public long getLongWithCheck(String name) throws PropertyNotFoundException {
		return m_properties.getLongWithCheck(name);
	}

	/**
	 * Set the long value of the named property.
	 * 
	 * @param name
	 *            name of the desired long property
	 * @param def
	 *            long value
	 * @return long value of the name property.
	 */
	@Override
	public long setLong(String name, long def) {
		return m_properties.setLong(name, def);
	}

	/**
	 * Retrieve the integer value of the named property.
	 * 
	 * @param name
	 *            name of the desired integer property
	 * @param def
	 *            int-valued default
	 * @return int value of the named property or <code>def</code> if the name
	 *         is unknown, otherwise invalid.
	 */
	@Override
	public int getInt(String name, int def) {
		return m_properties.getInt(name, def);
	}

	/**
	 * Retrieve the integer value of the named property.
	 * 
	 * @param name
	 *            name of the desired integer property
	 * @return int value of the named property
	 * @exception PropertyNotFoundException
	 *                if the name property does not exist
	 */
	@Override
	public int getIntWithCheck(String name) throws PropertyNotFoundException {
		return m_properties.getIntWithCheck(name);
	}

	/**
	 * Set the integer value of the named property.
	 * 
	 * @param name
	 *            name of the desired integer property
	 * @param def
	 *            int value
	 * @return int value of the named property.
	 */
	@Override
	public int setInt(String name, int def) {
		return m_properties.setInt(name, def);
	}

	/**
	 * Retrieve the boolean value of the named property.
	 * 
	 * @param name
	 *            name of the desired boolean property
	 * @param def
	 *            boolean-valued default
	 * @return boolean value of the name property or <code>def</code> if the
	 *         name is unknown or invalid.
	 */
	@Override
	public boolean getBoolean(String name, boolean def) {
		return m_properties.getBoolean(name, def);
	}

	/**
	 * Retrieve the boolean value of the named property.
	 * 
	 * @param name
	 *            name of the desired boolean property
	 * @return boolean value of the named property
	 * @exception PropertyNotFoundException
	 *                if the name property does not exist
	 */
	@Override
	public boolean getBooleanWithCheck(String name) throws PropertyNotFoundException {
		return m_properties.getBooleanWithCheck(name);
	}

	/**
	 * Set the boolean value of the named property.
	 * 
	 * @param name
	 *            name of the desired boolean property
	 * @param def
	 *            boolean value
	 * @return boolean value of the name property.
	 */
	@Override
	public boolean setBoolean(String name, boolean def) {
		return m_properties.setBoolean(name, def);
	}

	/**
	 * Retrieve the properties value of the named property.
	 * 
	 * @param name
	 *            name of the desired properties property
	 * @param create
	 *            true if properties should be created if not found
	 * @return properties value of the name property
	 */
	@Override
	public Properties getProperties(String name, boolean create) {
		return m_properties.getProperties(name, create);
	}

	/**
	 * Retrieve the properties value of the named property.
	 * 
	 * @param name
	 *            name of the desired properties property
	 * @return properties value of the name property
	 * @throws PropertyNotFoundException
	 *             if the name is unknown or invalid
	 */
	@Override
	public Properties getPropertiesWithCheck(String name) throws PropertyNotFoundException {
		return m_properties.getPropertiesWithCheck(name);
	}

	/**
	 * Remove the named property.
	 * 
	 * @param name
	 *            name of the property to remove
	 */
	@Override
	public void removeProperty(String name) {
		m_properties.removeProperty(name);
	}

	/**
	 * Determine if there is a property with the given name.
	 * 
	 * @param name
	 *            name of the property to check for
	 * @return true if the property with that name was found
	 */
	@Override
	public boolean containsProperty(String name) {
		return m_properties.containsProperty(name);
	}

	/**
	 * Determine if the properties have changed since the last time we saved
	 * them.
	 * 
	 * @return true if settings have changed
	 */
	@Override
	public boolean propertiesChanged() {
		// All setters and removeProperty in this class write to the same object this check reads
		// from.
		return m_properties.propertiesChanged();
	}

	// ------- Public Methods ------------------------------------------------
	/**
	 * Get a reference to the root Properties of the platform.
	 * 
	 * @return Properties -- <code>m_properties</code>
	 */
	public PropertiesImpl getRootProperties() {
		// Returns the very object the accessors delegate to, not a copy. Writes made through it
		// show up in this service's getters.
		return m_properties;
	}

	// ------- Member Variables ----------------------------------------------
	/** Properties for overall platform */
	private PropertiesImpl m_properties;
}
