package com.telrebex.client.core.bl.vdsc;

import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.toolkit.services.ClientLoginEvent;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.core.bl.MainConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCLeaseExpiredException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.datasource.config.ConfigImpl;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.PropertyNotFoundException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEventType;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceDoesNotExistException;

/**
 * The Class ClientMainConnection.
 */
public final class ClientMainConnection
		extends
			MainConnection
		implements
			ClientServiceListener,
			ClientTimerServiceListener
{
	/** The lease expired UID. */
	private long m_leaseExpiredUID = Platform.createUID();
	
	/** The lease about to expire UID. */
	private long m_leaseAboutToExpireUID = Platform.createUID();
	
	/**
	 * Cached lease state: -1 unknown, 0 not expired, 1 expired.
	 */
	private int m_isLeaseExpiredFlag = -1;
	
	/**
	 * Creates the main connection and starts tracking the lease.
	 * 
	 * @param config
	 *            the config
	 * @param configProperties
	 *            the config properties
	 * @param clear
	 *            whether to clear the store after creation
	 * @param connectionParameters
	 *            the connection parameters
	 * @throws DataSourceException
	 *             the data source exception
	 * @throws VScriptException
	 *             the v script exception
	 */
	public ClientMainConnection(
		final ConfigImpl config,
		final Properties configProperties,
		final boolean clear,
		final ClientConnectionParameters connectionParameters)
			throws DataSourceException, VScriptException
	{
		super(
			connectionParameters.getLog(),
			connectionParameters.getDataManager(),
			config,
			configProperties,
			clear,
			connectionParameters);
		// Sets up the lease from the current login state before listening for later logins.
		loginCompleted(null);
		connectionParameters
			.getClient().getClientService().addServiceListener(this);
		if (clear)
		{
			// The store is cleared only after the lease is set up.
			clear(true);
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
	public void clientLoggedOut(final int action)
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
	public synchronized void loginCompleted(final ClientLoginEvent event)
	{
		// Reset the lease expiration.
		try
		{
			final long priorExpirationTime = getLeaseExpirationTime();
			final long lastExpirationTime =
				getLeaseExpirationTime(priorExpirationTime);
			
			// Unless the login status is 3, the expiration is unchanged and nothing is
			// rescheduled.
			if (priorExpirationTime != lastExpirationTime)
			{
				DataSourceEvent dsEvt = null;
				final long time = Platform.getCurrentTime();
				
				// LEASE_RENEWED only when the old lease has run out and the new one has not; it
				// fires after the new time, flag and timers are in place.
				if (time >= priorExpirationTime
					&& time < lastExpirationTime)
				{
					dsEvt =
						new DataSourceEvent(DataSourceEventType.LEASE_RENEWED);
				}

				setLeaseExpirationTime(lastExpirationTime);
				// -1 makes checkIfLeaseExpired compare against the new time.
				setLeaseExpiredFlag(-1);
				scheduleLeaseExpired();
				scheduleLeaseAboutToExpire();

				if (dsEvt != null)
				{
					fireDataSourceEvent(dsEvt);
				}
			}
		}
		catch (final Exception e)
		{
			DataSourceException.println(
				getWrapperLog(),
				"loginCompleted",
				this,
				e);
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
	 * Gets the lease expiration time.
	 * 
	 * @param lastExpirationTime
	 *            the last expiration time
	 * @return the lease expiration time
	 */
	private long getLeaseExpirationTime(final long lastExpirationTime)
	{
		long result = lastExpirationTime;
		final ClientConnectionParameters p =
			(ClientConnectionParameters) getConnectionParameters();
		final ClientServiceImpl cs =
			((ClientServiceImpl) p
				.getClient().getClientService());
		if (cs.getLoginEventStatus() == 3)
		{
			final Application app = (Application) p.getApplication();
			final long time = Platform.getCurrentTime();
			final long interval =
				cs.getLeaseExpirationInterval(app.getApplicationID());
			// The interval is in seconds: 3600 puts expiration one hour from now, in milliseconds.
			result = time + interval * 1000L;
		}
		return result;
	}

	/**
	 * Schedule the lease expired callback.
	 * 
	 * @throws DataSourceException
	 *             the data source exception
	 */
	private void scheduleLeaseExpired()
		throws DataSourceException
	{
		final long lastExpirationTime = getLeaseExpirationTime();
		final long time = Platform.getCurrentTime();
		final long interval = lastExpirationTime - time;

		// An expiration already in the past schedules nothing; checkIfLeaseExpired then detects it
		// from the clock.
		if (interval > 0)
		{
			((ClientConnectionParameters) getConnectionParameters())
				.getClient()
					.getTimerService()
						.schedule(
							m_leaseExpiredUID,
							(int) interval,
							false,
							false,
							this);
		}
	}

	/**
	 * Schedule lease about to expire callback.
	 * 
	 * @throws ServiceDoesNotExistException
	 *             the service does not exist exception
	 * @throws DataSourceException
	 *             the data source exception
	 * @throws PropertyNotFoundException
	 *             the property not found exception
	 */
	private void scheduleLeaseAboutToExpire()
		throws ServiceDoesNotExistException,
			DataSourceException,
			PropertyNotFoundException
	{
		final ClientConnectionParameters p =
			(ClientConnectionParameters) getConnectionParameters();
		final long lastExpirationTime = getLeaseExpirationTime();
		final Properties props =
			p
				.getClient()
					.getPropertiesService()
						.getPropertiesWithCheck(
							((Application) p.getApplication())
								.getApplicationID());
		// The warning lead time defaults to 300 seconds. A lease ending 3,600,000 ms from now
		// warns after 3,300,000 ms; a lease shorter than the lead time gets no warning.
		final long interval =
			props.getInt("LEASE_EXPIRATION_WARNING", 300) * 1000L;
		final long time = Platform.getCurrentTime();
		
		final long expirationInterval =
			lastExpirationTime - interval - time;
		if (expirationInterval > 0)
		{
			p
				.getClient()
					.getTimerService()
						.schedule(
							m_leaseAboutToExpireUID,
							(int) expirationInterval,
							false,
							false,
							this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void timerFired(final ClientTimerEvent event)
	{
		final long timerID = event.getTimerID();
		try
		{
			// Both timer IDs are UIDs unique to this instance; any other timer ID is ignored.
			if (timerID == m_leaseExpiredUID)
			{
				// The flag is set before the event, so listeners that call checkIfLeaseExpired
				// already see it as expired.
				setLeaseExpiredFlag(1);
				fireDataSourceEvent(new DataSourceEvent(
					DataSourceEventType.LEASE_EXPIRED));
			}
			else if (timerID == m_leaseAboutToExpireUID)
			{
				fireDataSourceEvent(new DataSourceEvent(
					DataSourceEventType.LEASE_ABOUT_TO_EXPIRE));
			}
		}
		catch (final Exception e)
		{
			DataSourceException.println(
				getWrapperLog(),
				"timerFired",
				this,
				e);
		}
	}

	/**
	 * Sets the flag that determines whether
	 * the lease is expired.
	 * 
	 * @param isExpired
	 *            the is expired
	 */
	private synchronized void setLeaseExpiredFlag(
		final int isExpired)
	{
		m_isLeaseExpiredFlag = isExpired;
	}

	/**
	 * Checks the lease expiration and throws exception if passed.
	 * 
	 * @throws DataSourceException
	 *             the data source exception
	 */
	protected void checkIfLeaseExpired()
		throws DataSourceException
	{
		// Check with current time if not known.
		if (m_isLeaseExpiredFlag == -1)
		{
			// The result is cached until the expiry timer or a renewing login resets it.
			m_isLeaseExpiredFlag =
				Platform.getCurrentTime() >= getLeaseExpirationTime() ? 1
					: 0;
		}
		if (m_isLeaseExpiredFlag == 1)
		{
			throw new VDSCLeaseExpiredException();
		}
	}
}
