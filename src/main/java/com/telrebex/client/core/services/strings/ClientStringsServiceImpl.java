package com.telrebex.client.core.services.strings;

import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.clientvdsc.core.bl.strings.StringsBundle;
import com.telrebex.clientvdsc.core.bl.strings.StringsBundleException;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsService;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsServiceException;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

/**
 * An implementation of ClientStringsService that provides localized strings
 * for the Client application from a strings bundle.
 * 
 */
public final class ClientStringsServiceImpl extends AbstractService implements ClientStringsService, ServiceFactory {

	/**
	 * Constructor
	 * 
	 * @param logSvc
	 *            a ref to the ClientLogService
	 * @param caller
	 *            needed for instantiating object and for obtaining ref to the
	 *            resource
	 */
	public ClientStringsServiceImpl(final Log logSvc, final Object caller) {
		super("Strings Service");
		m_log = logSvc;

		// The bundle is created here but gets its bundle name only in initialize().
		m_bundle = new StringsBundle(caller, null, false);
	}

	/**
	 * create
	 * 
	 * @return this
	 * @see com.telrebex.common.toolkit.services.ServiceFactory#create()
	 */
	@Override
	public Service create() {
		return this;
	}

	/**
	 * start
	 * 
	 * @see com.telrebex.common.core.services.AbstractService#start()
	 */
	@Override
	public void start() {
		// Any failure from the base start is logged and swallowed, so callers, initialize()
		// included, never see it.
		try {
			super.start();
		} catch (Throwable t) {
			m_log.println(ClientException.getErrorString(t, "start", "ClientStringsService"), LogConstants.ERROR);
		}
	}

	/**
	 * stop
	 * 
	 * @see com.telrebex.common.core.services.AbstractService#stop()
	 */
	@Override
	public void stop() {
		try {
			super.stop();
		} catch (Throwable t) {
			m_log.println(ClientException.getErrorString(t, "stop", "ClientStringService"), LogConstants.ERROR);
		}
	}

	/**
	 * Initialize the strings bundle and start the service.
	 * 
	 * @param bundleName
	 *            name of the bundle properties file
	 * 
	 * @throws ClientException
	 *             if an error occurs during initialization
	 */
	public void initialize(String bundleName) throws ClientException {
		try {

			// The bundle is loaded before start(), so the service is not started when loading
			// fails. Any failure is wrapped as a ClientException.
			m_bundle.initialize(bundleName);
			start();

		} catch (Throwable t) {
			throw ClientException.wrap(t, "initialize", "ClientStringService");
		}

	}

	@Override
	public String getString(String[] key, Object[] args) throws ClientStringsServiceException {
		// Unlike getClientString, a lookup failure here is rethrown to the caller as a
		// ClientStringsServiceException.
		try {
			return m_bundle.getString(key, args);
		} catch (StringsBundleException sbe) {
			throw ClientStringsServiceException.toStringServiceException(sbe);
		}
	}

	/**
	 * Retrieves a string from a bundle file. If the string cannot be obtained,
	 * the given key appended to "ERR:" is returned (so that the user will see
	 * when strings are missing and what strings are missing).
	 * 
	 * @param key
	 *            is used to look up the localized string
	 * @param args
	 *            is an array of the substitution parameters
	 * @return The string for the given key, or "ERR:" followed by the key if
	 *         it cannot be obtained
	 * 
	 */
	@Override
	public String getClientString(String key, Object[] args) {

		String theString = null;

		try {
			theString = m_bundle.getString(key, args);
		} catch (StringsBundleException sbe) {
			m_log.println("getClientString: ", LogConstants.ERROR, sbe);
			// A missing string stays visible instead of failing: key "title" yields "ERR:title".
			theString = "ERR:" + key;
		}

		return theString;
	}

	/** pointers to services that are used by this service */
	private final Log m_log;

	private final StringsBundle m_bundle;
}
