/*
 * Requests upgrade downloads into a per-device repository and loads what it receives through the
 * platform loader. The constructor binds to the repository transfer service, registers for its
 * events, and creates the repository. start asks for a download when the message connection is
 * valid. Transfer events for that repository set m_allowUpgrade, which together with the started
 * state gates checkForUpgrade and upgrade. m_accessLock guards state and repository access, while
 * listener notifications run outside it.
 */
package com.telrebex.client.core.bl.upgrade;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.client.toolkit.bl.upgrade.ClientUpgradeServiceListener;
import com.telrebex.client.toolkit.bl.upgrade.UpgradeException;
import com.telrebex.client.toolkit.platform.ClientErrorCodes;
import com.telrebex.client.toolkit.platform.ClientPlatform;
import com.telrebex.client.toolkit.platform.PlatformLoader;
import com.telrebex.client.toolkit.services.ClientService;
import com.telrebex.client.toolkit.services.ClientUpgradeService;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.DuplicateTransferException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.RepositoryTransferEvent;
import com.telrebex.common.toolkit.services.RepositoryTransferService;
import com.telrebex.common.toolkit.services.RepositoryTransferServiceListener;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceListener;
import com.telrebex.common.toolkit.services.TransferEvent;
import com.telrebex.common.toolkit.services.TransferService;

/**
 * The client upgrade service.
 */
public final class ClientUpgradeServiceImpl extends AbstractService
		implements ClientUpgradeService, RepositoryTransferServiceListener
{
	/** Guards operations. */
	private final Object m_accessLock = new Object();
	
	/** The client message service. */
	private final ClientMessageServiceImpl m_msgr;
	
	/** The log. */
	private final Log m_log;
	
	/** The message service ID. */
	private final String m_id;
	
	/** The repository transfer service. */
	private final RepositoryTransferService m_transfer;
	
	/** The repository to transfer to. */
	private final Repository m_repository;
	
	/** Platform specific loader. */
	private final PlatformLoader m_loader;
	
	/** True if upgrades are allowed. */
	private boolean m_allowUpgrade;

	/**
	 * Instantiates a new client upgrade service.
	 * 
	 * @param client
	 *            the client
	 * @param msgr
	 *            the msgr
	 * @throws UpgradeException
	 *             the upgrade exception
	 */
	public ClientUpgradeServiceImpl(
		final ClientImpl client,
		final ClientMessageServiceImpl msgr)
			throws UpgradeException
	{
		super("Upgrade Service");
		// Any Throwable from the steps below, runtime errors included, is rethrown wrapped in an
		// UpgradeException.
		try
		{
			m_msgr = msgr;
			final ClientService service = client.getClientService();

			m_log = client.getLogService();
			m_id = msgr.getID();
			m_transfer = client.getRepositoryTransferService(msgr);
			// Registering here lets handleEvent change m_allowUpgrade before start is called;
			// isServiceAvailable still requires the started state as well.
			m_transfer.addTransferServiceListener(this);
			
			m_repository =
				client
						.getRepositoryService()
						.createRepository(
							"upgrade://" + service.getDeviceType(),
							service.getUserCredentials());
			
			m_loader = ClientPlatform.createLoader();
		}
		catch (final Throwable e)
		{
			throw new UpgradeException(e);
		}
	}

	/**
	 * Checks for updates.
	 * 
	 * @throws TransferException
	 *             the transfer exception
	 */
	private synchronized void _checkUpdates()
		throws TransferException
	{
		// Callers treat DuplicateTransferException as success and any other TransferException as
		// failure.
		m_transfer
			.startDownload(m_id, 1, Long.MAX_VALUE, m_repository);
	}

	/**
	 * Checks for updates.
	 * 
	 * @return true, if successful
	 */
	private boolean checkUpdates()
	{
		boolean rc = true;
		try
		{
			_checkUpdates();
			rc = true;
		}
		catch (final DuplicateTransferException e)
		{
			// ok
		}
		catch (final TransferException e)
		{
			rc = false;
		}
		
		return rc;
	}

	/**
	 * Stop updates.
	 * 
	 * @return true, if successful
	 */
	private synchronized boolean stopUpdates()
	{
		boolean rc = true;
		try
		{
			// The transfer service's result is returned as it is; a DuplicateTransferException
			// leaves rc true, and other TransferExceptions give false.
			rc =
				m_transfer
					.stopDownload(m_repository);
		}
		catch (final DuplicateTransferException e)
		{
			// ok
		}
		catch (final TransferException e)
		{
			rc = false;
		}
		
		return rc;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isStarted()
	{
		synchronized (m_accessLock)
		{
			return super.isStarted();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isServiceAvailable()
	{
		synchronized (m_accessLock)
		{
			// isStarted takes m_accessLock again, which Java monitors allow, so both conditions
			// are read in one lock hold.
			return isStarted() && m_allowUpgrade;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isUpgradeAvailable()
		throws UpgradeException
	{
		try
		{
			return _hasUpdates();
		}
		catch (final RepositoryException e)
		{
			throw new UpgradeException(e);
		}
	}

	/**
	 * Do notify.
	 * 
	 * @param serviceAvailable
	 *            the service available
	 * @return true, if successful
	 */
	private boolean doNotify(final boolean serviceAvailable)
	{
		synchronized (m_accessLock)
		{
			final boolean rc;

			// The compare and the set happen together under the lock, so only a real change
			// returns true. For example, two calls with true starting from false return true and
			// then false, which gives one notification.
			if (m_allowUpgrade != serviceAvailable)
			{
				m_allowUpgrade = serviceAvailable;
				rc = true;
			}
			else
			{
				rc = false;
			}
			return rc;
		}
	}

	/**
	 * Sets whether upgrades are allowed and notifies listeners on change.
	 * 
	 * @param allowUpgrade
	 *            true if upgrades are allowed
	 */
	public void setAllowUpgrade(final boolean allowUpgrade)
	{
		if (doNotify(allowUpgrade))
		{
			// The notification runs after doNotify has released m_accessLock, so listeners are not
			// called while this object's lock is held.
			notifySericeAvailable(allowUpgrade);
		}
	}

	/**
	 * Starts.
	 */
	private void _start()
	{
		synchronized (m_accessLock)
		{
			// Without a valid message connection no download is requested here; serviceAvailable
			// requests one later if the service has started by then.
			if (m_msgr.isValidConnection())
			{
				checkUpdates();
			}
			// The base start comes after the download request, so isStarted is still false while
			// checkUpdates runs.
			super.start();
		}
	}

	/**
	 * Stops.
	 */
	private void _stop()
	{
		synchronized (m_accessLock)
		{
			// Both steps run under m_accessLock, so the locked part of checkForUpgrade cannot run
			// between them.
			stopUpdates();
			super.stop();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void start()
	{
		_start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stop()
	{
		_stop();
	}

	/**
	 * {@inheritDoc}
	 */
	public void checkForUpgrade()
		throws UpgradeException
	{
		// Unless the service is started and upgrades are allowed, the call fails with
		// ERR_UPGRADE_SERVICE_NOT_AVAILABLE; upgrade uses the same gate.
		if (!isServiceAvailable())
		{
			throw new UpgradeException(ClientErrorCodes.ERR_UPGRADE_SERVICE_NOT_AVAILABLE);
		}

		try
		{
			synchronized (m_accessLock)
			{
				// With no valid connection the request is skipped without error, so a normal
				// return does not mean a download was requested.
				if (m_msgr.isValidConnection())
				{
					try
					{
						_checkUpdates();
					}
					catch (final DuplicateTransferException e)
					{
						// ok
					}
				}
			}
		}
		catch (final Throwable e)
		{
			throw new UpgradeException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean upgrade()
		throws UpgradeException
	{
		if (!isServiceAvailable())
		{
			throw new UpgradeException(ClientErrorCodes.ERR_UPGRADE_SERVICE_NOT_AVAILABLE);
		}

		try
		{
			return _load();
		}
		catch (final Throwable e)
		{
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println(Platform.toString(e), LogConstants.FINE);
			}
			throw new UpgradeException(e);
		}
	}

	/**
	 * Checks for updates.
	 * 
	 * @return true, if successful
	 * @throws RepositoryException
	 *             the repository exception
	 */
	private boolean _hasUpdates()
		throws RepositoryException
	{
		synchronized (m_accessLock)
		{
			final RepositoryConnection[] connections = m_repository.list();
			
			// An upgrade counts as available when the repository lists at least one connection; a
			// null or empty list means none.
			return connections != null && connections.length > 0;
		}
	}

	/**
	 * Upgrades the application.
	 * 
	 * @return true, if successful
	 * @throws RepositoryException
	 *             the repository exception
	 * @throws IOException
	 *             the IO exception
	 */
	private boolean _load()
		throws RepositoryException, IOException
	{
		synchronized (m_accessLock)
		{
			final RepositoryConnection[] connections = m_repository.list();

			boolean ok = true;

			// Every connection is tried even after one is refused. An exception from the loader,
			// however, leaves the loop and skips the rest.
			for (int i = 0; i < connections.length; i++)
			{
				final RepositoryConnection c = connections[i];
				
				if (!(_load(c)))
				{
					if (m_log.isPrintable(LogConstants.INFO))
					{
						m_log.println(
							"Refused to load:" + Platform.toString(c),
							LogConstants.INFO);
					}
					
					// With three connections where only the second is refused, the first and third
					// still load, one INFO line is logged, and the result is false.
					ok = false;
				}
			}

			return ok;
		}
	}

	/**
	 * Load a single connection.
	 * 
	 * @param connection
	 *            the connection
	 * @return true, if successful
	 * @throws RepositoryException
	 *             the repository exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private boolean _load(final RepositoryConnection connection)
		throws RepositoryException, IOException
	{
		return m_loader.load(connection);
	}

	/**
	 * {@inheritDoc}
	 */
	public void handleEvent(
		final TransferEvent event,
		final String transferID,
		final TransferService service)
	{
		if (event instanceof RepositoryTransferEvent)
		{
			final int evtState = event.getEvtState();
			
			// Only states 0, 4 and 5 for this service's own repository are acted on; all other
			// events are ignored.
			if ((evtState == 0
				|| evtState == 4 || evtState == 5)
					&& ((RepositoryTransferEvent) event).getRepository()
						.equals(m_repository))
			{
				// State 0 disallows upgrades, and states 4 and 5 allow them. Listeners hear
				// serviceAvailable only when this changes the flag.
				setAllowUpgrade(evtState != 0);

				// Only state 4 also announces a pending upgrade, and it does so after any
				// availability notice has been sent.
				if (evtState == 4)
				{
					notifyUpgradePending();
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void serviceAvailable(
		final Credentials credentials,
		final TransferService service)
	{
		synchronized (m_accessLock)
		{
			// The download is requested again when the transfer service becomes available, but
			// only once this service has started; before that, _start makes the request.
			if (isStarted())
			{
				checkUpdates();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void serviceUnavailable(
		final Credentials credentials,
		final TransferService service)
	{
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	public void serviceStarted(final Service service)
	{
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	public void serviceStopped(final Service service)
	{
		// Do nothing
	}

	/**
	 * Notify upgrade pending.
	 */
	private void notifyUpgradePending()
	{
		for (final ServiceListener listener : this.getListeners())
		{
			try
			{
				// Listeners of other types registered with the base service are skipped.
				if (listener instanceof ClientUpgradeServiceListener)
				{
					((ClientUpgradeServiceListener) listener)
						.upgradePending();
				}
			}
			catch (final Throwable t)
			{
				// Each call is caught separately, so a throwing listener is logged at ERROR level
				// and the remaining listeners are still notified.
				m_log
					.println(
						"Error while calling upgradeAvailable",
						LogConstants.ERROR,
						t);
			}
		}
	}

	/**
	 * Notify sericeAvailable.
	 * 
	 * @param serviceAvailable
	 *            the service available
	 */
	private void notifySericeAvailable(final boolean serviceAvailable)
	{
		for (final ServiceListener listener : this.getListeners())
		{
			try
			{
				if (listener instanceof ClientUpgradeServiceListener)
				{
					((ClientUpgradeServiceListener) listener)
						.serviceAvailable(serviceAvailable);
				}
			}
			catch (final Throwable t)
			{
				m_log
					.println(
						"Error while calling serviceAvailable",
						LogConstants.ERROR,
						t);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void addUpgradeServiceListener(
		final ClientUpgradeServiceListener listener)
	{
		// Upgrade listeners go into the base service's shared listener list, which both notify
		// methods filter by type.
		addServiceListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeUpgradeServiceListener(
		final ClientUpgradeServiceListener listener)
	{
		removeServiceListener(listener);
	}
}
