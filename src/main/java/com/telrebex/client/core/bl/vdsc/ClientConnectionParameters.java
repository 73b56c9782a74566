package com.telrebex.client.core.bl.vdsc;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.services.ClientLoginEvent;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.common.core.bl.datastorage.DataPassword;
import com.telrebex.common.core.bl.datastorage.DataStorageFactory;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.core.bl.vdsc.util.VDSCLog;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.TextObfuscator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.services.Service;

/**
 * The Class ClientConnectionParameters.
 */
public final class ClientConnectionParameters
		extends
			ConnectionParameters
		implements
			ClientServiceListener
{
	/** The file extension for the password file. */
	private static final String PASSWORD_EXTENSION = ".vpf";

	/** The file extension for the storage file. */
	private static final String STORAGE_EXTENSION = ".vsf";

	/** The password string. It could be derived instead of stored. */
	private String m_passwordString;

	/** Whether the parameters have been initialized. */
	private boolean m_initialized;

	/** How the password is computed (0 derives it from the current login). */
	private int m_passwordMode = 1;

	/** The password for this storage. */
	private DataPassword m_password;

	/** The complete path of the storage file. */
	private String m_path;

	/** The complete path of the password file. */
	private String m_passwordPath;

	/** The DSF for the storage and password. */
	private DataStorageFactory m_dsf;

	/** The client. */
	private final Client m_client;

	/**
	 * The service to which this parameters object
	 * listens for login/logout
	 * and other event callbacks.
	 */
	private final ClientServiceImpl m_clientService;

	/** The log. */
	private final VDSCLog m_log;

	/**
	 * Create the parameters for the specified datasource
	 * in the specified application but without open up
	 * the data store. Until initialized, the system will not
	 * access the store.
	 * 
	 * @param client
	 *            the client
	 * @param application
	 *            the application
	 * @param element
	 *            the element
	 * @throws DataSourceException
	 *             the data source exception
	 */
	public ClientConnectionParameters(
		final Client client,
		final Application application,
		final String element)
			throws DataSourceException
	{
		// Only configuration is read here; the storage and password files are not opened until
		// initialize.
		super();
		try
		{
			m_client = client;
			m_clientService =
				(ClientServiceImpl) client.getClientService();
			m_log = new VDSCLog(client.getLogService());

			Properties properties =
				client.getPropertiesService().getPropertiesWithCheck(
					application.getApplicationID());
			if (element != null)
			{
				// With an element, settings come from that nested section of the application's
				// properties.
				properties = properties.getPropertiesWithCheck(element);
			}

			m_passwordString =
				properties.getString("PASSWORD", null);
			// A configured password is kept encoded; if it cannot be decoded it is treated as
			// absent, and initialize then uses the caller's password.
			if (m_passwordString != null)
			{
				try
				{
					m_passwordString =
						TextObfuscator.decode(m_passwordString);
				}
				catch (IOException ignore)
				{
					m_passwordString = null;
				}
			}

			final String data =
				properties.getStringWithCheck("DATA");
			// Both files share the DATA base name: "inbox" gives "inbox.vsf" for storage and
			// "inbox.vpf" for the password.
			m_path = data + STORAGE_EXTENSION;
			m_passwordPath = data + PASSWORD_EXTENSION;

			m_dsf = ClientCorePlatformRegistry.getPlatform()
				.getDataStorageFactory(null);
		}
		catch (final Exception e)
		{
			throw new DataSourceException(e);
		}
	}

	/**
	 * Create the parameters for the specified datasource
	 * in the specified application and initialize them.
	 * 
	 * @param client
	 *            the client
	 * @param application
	 *            the application
	 * @param passwordMode
	 *            0 derives the password from the currently logged on
	 *            user, any other value uses the stored password
	 * @param password
	 *            the password
	 * @param hasDefault
	 *            whether there is a default data
	 * @param element
	 *            the element
	 * @throws DataSourceException
	 *             the data source exception
	 */
	public ClientConnectionParameters(
		final Client client,
		final Application application,
		final int passwordMode,
		final String password,
		final boolean hasDefault,
		final String element)
			throws DataSourceException
	{
		this(client, application, element);
		initialize(
			application,
			passwordMode,
			password,
			hasDefault,
			element);
	}

	/**
	 * Initializes the connection parameters.
	 * 
	 * @param application
	 *            the application
	 * @param passwordMode
	 *            the password mode
	 * @param password
	 *            the password
	 * @param hasDefault
	 *            the has default
	 * @param element
	 *            the element
	 * @throws DataSourceException
	 *             the data source exception
	 */
	public void initialize(
		final Application application,
		final int passwordMode,
		final String password,
		final boolean hasDefault,
		final String element)
			throws DataSourceException
	{
		// Runs once only; later calls are ignored whatever their arguments. The listener is added
		// and the flag set only after storage opens, so a failed attempt can be retried.
		if (!m_initialized)
		{
			try
			{
				final VDSCConfig config =
					ClientCorePlatformRegistry
						.getPlatform()
						.getConfig(m_client, application, element);

				// A password from the properties takes precedence over the one passed in.
				if (m_passwordString == null)
				{
					m_passwordString = password;
				}
				m_passwordMode = passwordMode;

				final int type =
					m_clientService.getDataEncryptionTypeIndex();

				try
				{
					m_password =
						m_dsf.openDataPassword(
							m_passwordPath,
							getPasswordString(m_passwordString));

					// Re-key with the current credentials when logged in
					if (m_clientService.isLoggedIn()
						&& m_password != null
						&& m_passwordString != null)
					{
						// In mode 0 this derives a new key from the current login; in any other
						// mode getPasswordString(null) returns m_passwordString, the same value.
						m_password
							.changePassword(getPasswordString(null));
					}

					initialize(
						application,
						config,
						m_dsf.openDataStorage(m_path, m_password),
						hasDefault);
				}
				catch (final InputNotFoundException e)
				{
					// A missing file leads to fresh storage; with encryption type 0 no password
					// file is created and the storage gets whatever m_password already holds.
					if (type != 0)
					{
						if (m_password != null)
						{
							m_password.close();
						}
						m_password =
							m_dsf.createDataPassword(
								m_passwordPath,
								getPasswordString(null),
								type);
					}

					initialize(
						application,
						config,
						m_dsf.createDataStorage(m_path, m_password),
						hasDefault);
				}
				catch (final DataSourceException e)
				{
					// Unreadable storage is replaced only when a default exists; otherwise the
					// error propagates and nothing is registered.
					if (!hasDefault)
					{
						throw e;
					}

					if (type != 0)
					{
						if (m_password != null)
						{
							m_password.close();
						}
						m_password =
							m_dsf.createDataPassword(
								m_passwordPath,
								getPasswordString(null),
								type);
					}

					initialize(
						application,
						config,
						m_dsf.createDataStorage(m_path, m_password),
						hasDefault);
				}
				m_clientService.addServiceListener(this);
				m_initialized = true;
			}
			catch (final DataSourceException e)
			{
				// Rethrown unchanged so it is not wrapped twice.
				throw e;
			}
			catch (final Exception e)
			{
				throw new DataSourceException(e);
			}
		}
	}

	/**
	 * Possibly combines the password passed in or retrieved from
	 * current user/domain information.
	 * 
	 * @param password
	 *            the password
	 * @return the password string
	 */
	private String getPasswordString(final String password)
	{
		String passwordString;

		// Mode 0 key: upper-cased user, then upper-cased domain, then the password. For example,
		// "user1", "dom" and "pw" give "USER1DOMpw". An empty result becomes null.
		if (m_passwordMode == 0)
		{
			final StringBuffer buffer = new StringBuffer();
			String str;
			str = m_clientService.getCurrentUser();

			if (str != null)
			{
				buffer.append(str.toUpperCase());
			}
			str = m_clientService.getCurrentUserDomain();

			if (str != null)
			{
				buffer.append(str.toUpperCase());
			}

			if (password != null)
			{
				buffer.append(password);
			}
			else
			{
				buffer.append(m_clientService.getCurrentPassword());
			}

			passwordString =
				buffer.length() == 0 ? (String) null : buffer.toString();
		}
		else
		{
			passwordString = m_passwordString;
		}
		return passwordString;
	}

	/**
	 * Gets the client.
	 * 
	 * @return the client
	 */
	public Client getClient()
	{
		return m_client;
	}

	/**
	 * {@inheritDoc}
	 */
	public void close()
		throws IOException
	{
		// The storage is closed before its password file.
		super.close();
		if (m_password != null)
		{
			m_password.close();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void delete()
		throws IOException
	{
		// The storage is deleted before its password file.
		super.delete();
		if (m_password != null)
		{
			m_password.delete();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPassword(final String password)
		throws DataSourceException
	{
		final DataPassword pwd = m_password;
		try
		{
			// Without a password file this does nothing.
			if (pwd != null)
			{
				switch (m_passwordMode)
				{
				// Mode 0 always re-keys with the derived key.
				case 0:
					m_password.changePassword(getPasswordString(password));
					break;
				default:
					// Other modes re-key only when the new password differs from the stored one,
					// with null counted as a distinct value.
					if (password == null && m_passwordString != null
						|| password != null
							&& !(password.equals(m_passwordString)))
					{
						m_passwordString = password;
						m_password.changePassword(m_passwordString);
					}
					break;
				}
			}
		}
		catch (final Exception e)
		{
			throw new DataSourceException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void clientLoggedIn()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void clientLoggedOut(final int reason)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void loginStarting()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void loginFailed(final ClientLoginEvent event)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void loginCompleted(final ClientLoginEvent event)
	{
		try
		{
			// Only mode 0 depends on the login, so each completed login re-keys the store.
			// Failures are logged, not thrown, so the login itself goes on.
			if (m_passwordMode == 0)
			{
				setPassword(null);
			}
		}
		catch (final Exception e)
		{
			m_clientService.getLog().println("Exception while changing password", LogConstants.ERROR, e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void usernameChanged()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void dayChanged()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void serviceStarted(final Service service)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void serviceStopped(final Service service)
	{
	}

	/**
	 * Gets the log.
	 * 
	 * @return the log
	 */
	public VDSCLog getLog()
	{
		return m_log;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasData()
		throws DataSourceException
	{
		try
		{
			return m_dsf.hasData(m_path);
		}
		catch (final Exception e)
		{
			throw new DataSourceException(e);
		}
	}
}
