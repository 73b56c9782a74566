/*
 * Serves client data access by caching connection parameters per application and config, and by
 * handing out user connections built on those parameters. getConnectionParameters and hasData
 * share the m_parameters cache, while getConnection looks connections up in m_connections and
 * creates a main connection only when the lookup finds none. create returns this same instance, so
 * every factory call shares both caches.
 */
package com.telrebex.client.core.services;

import com.telrebex.client.core.bl.vdsc.ClientConnectionParameters;
import com.telrebex.client.core.bl.vdsc.ClientMainConnection;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.core.bl.UserConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.services.ClientDataService;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.common.core.bl.datasource.config.ConfigImpl;
import com.telrebex.common.core.bl.vdsc.types.DateType;
import com.telrebex.common.core.bl.vdsc.types.TimeType;
import com.telrebex.common.core.bl.vdsc.types.TimestampType;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

//--------------------------------- classes ----------------------------------

final public class ClientDataServiceImpl extends AbstractService implements ClientDataService, ServiceFactory
{
	/***************************************************** attributes ***/

	final private Array m_connections = new Array();

	/**
	 * Keyed by application ID plus "@" plus config UID; a null config UID gives a key such as
	 * "A@null" for application "A".
	 */
	final private IHashtable m_parameters = Platform.createHashtable();

	final private Client m_client;

	/***************************************************** methods ***/

	public ClientDataServiceImpl(Client client)
	{
		super("Data Service");
		m_client = client;
		// The date, time and timestamp type singletons are initialized before start() so the
		// service runs with them ready.
		DateType.getInstance().initialize();
		TimeType.getInstance().initialize();
		TimestampType.getInstance().initialize();
		start();
	}

	/**
	 * Gets the service.
	 */
	@Override
	public Service create()
	{
		return this;
	}

	@Override
	public VDSCConnectionParameters getConnectionParameters(final Application application, final int accessRestriction,
			final String applicationUidAlternative, final boolean attachChildApplicationObjects, final String configUid)
					throws ClientDataServiceException
	{
		String parametersKey;
		try
		{
			parametersKey = application.getApplicationID() + "@" + configUid;
			// A cached entry can come from hasData's shorter constructor; the initialize call
			// below then applies this call's full arguments.
			ClientConnectionParameters parameters = (ClientConnectionParameters) m_parameters.getItem(parametersKey);
			if (parameters == null)
			{
				parameters = new ClientConnectionParameters(m_client, application, accessRestriction,
						applicationUidAlternative, attachChildApplicationObjects, configUid);
				m_parameters.putItem(parametersKey, parameters);
			}
			// Runs on both new and cached parameters, so the returned object always carries the
			// arguments of the latest call for that key.
			parameters.initialize(application, accessRestriction, applicationUidAlternative,
					attachChildApplicationObjects, configUid);
			return parameters;
		}
		catch (Exception e)
		{
			// Any failure, including a failed cast of a cached entry, reaches callers as
			// ClientDataServiceException.
			throw new ClientDataServiceException(e);
		}
	}

	@Override
	public VDSCConnectionParameters getConnectionParameters(final Application application)
			throws ClientDataServiceException
	{
		// Defaults are access restriction 0, no alternative UID, no child application objects and
		// a null config UID, so the cache key ends in "@null".
		return getConnectionParameters(application, 0, null, false, null);
	}

	@Override
	public VDSCConfig getConfig(final VDSCConnectionParameters parameters)
	{
		return ((ClientConnectionParameters) parameters).getConfig();
	}

	@Override
	public VDSCConnection getConnection(final VDSCConnectionParameters parameters) throws ClientDataServiceException
	{
		// Uses the application's own ID as the alternative UID, unencrypted and without rolling
		// back changes.
		return getConnection(parameters, ((Application) ((ClientConnectionParameters) parameters).getApplication())
				.getApplicationID(), false, false);
	}

	/**
	 * Synchronized so the lookup in m_connections and any creation that follows happen as one step
	 * for concurrent callers on this instance.
	 */
	public synchronized VDSCConnection getConnection(final VDSCConnectionParameters parameters,
			final String applicationUidAlternative, final boolean encrypted, final boolean rollbackChanges)
					throws ClientDataServiceException
	{
		ClientMainConnection mainConnection;
		try
		{
			final ConfigImpl config = (ConfigImpl) getConfig(parameters);
			UserConnection connection = UserConnection.getConnection(m_connections, config.getUID(),
					applicationUidAlternative, encrypted, rollbackChanges, parameters);
			// A null result means no existing connection matched the config UID, alternative UID
			// and flags, so a new main connection is built.
			if (connection == null)
			{
				mainConnection = new ClientMainConnection(config, null, rollbackChanges, (ClientConnectionParameters) parameters);

				// The overload taking the new main connection supplies the user connection that is
				// returned.
				connection = UserConnection.getConnection(m_connections, mainConnection, parameters,
						applicationUidAlternative, encrypted);
			}
			return connection;
		}
		catch (Exception e)
		{
			throw new ClientDataServiceException(e);
		}
	}

	@Override
	public boolean hasData(final Application application, final String configUid) throws ClientDataServiceException
	{
		String parametersKey;
		try
		{
			parametersKey = application.getApplicationID() + "@" + configUid;
			ClientConnectionParameters parameters = (ClientConnectionParameters) m_parameters.getItem(parametersKey);
			if (parameters == null)
			{
				parameters = new ClientConnectionParameters(m_client, application, configUid);
				m_parameters.putItem(parametersKey, parameters);
			}
			// Caches the parameters even when only data presence is asked, so later
			// getConnectionParameters calls reuse them.
			return parameters.hasData();
		}
		catch (Exception e)
		{
			throw new ClientDataServiceException(e);
		}
	}

	@Override
	public long getLSD(final VDSCConnectionParameters parameters) throws ClientDataServiceException
	{
		try
		{
			return ((ClientConnectionParameters) parameters).getDataManager().getLSD();
		}
		catch (Exception e)
		{
			throw new ClientDataServiceException(e);
		}

	}
}

/* ------------------------------------------------------------------------ */
