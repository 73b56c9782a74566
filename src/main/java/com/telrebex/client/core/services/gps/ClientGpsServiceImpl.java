/*
 * Exposes the platform's GPS device as a client service. The constructor asks ClientPlatform for a
 * device once, and every device call is forwarded to it, with fixed fallbacks (0, -1, null, or no
 * action) when the platform returned none. create() hands back this same instance, so the service
 * factory and the service are one object. stop() stops the device before the base service stops.
 */
package com.telrebex.client.core.services.gps;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.toolkit.bl.gps.GpsDeviceException;
import com.telrebex.client.toolkit.bl.gps.GpsDeviceService;
import com.telrebex.client.toolkit.bl.gps.GpsPosition;
import com.telrebex.client.toolkit.platform.ClientPlatform;
import com.telrebex.client.toolkit.services.ClientGpsService;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

/**
 * GPS service that delegates to the platform's GPS device, if one is available.
 */
public class ClientGpsServiceImpl extends AbstractService implements ServiceFactory, ClientGpsService
{
	private final ClientImpl		m_client;
	/**
	 * May be null when the platform offers no GPS device, which is why every method below checks
	 * it before use.
	 */
	private final GpsDeviceService	m_device;

	public ClientGpsServiceImpl(ClientImpl client)
	{
		super("GPS Service");
		m_client = client;
		m_device = ClientPlatform.createGps();
	}

	/**
	 * @return The client
	 */
	public ClientImpl getClient()
	{
		return m_client;
	}

	/**
	 * Lookup the client service
	 * 
	 * @return The ClientGpsService instance
	 */
	@Override
	public Service create()
	{
		return this;
	}

	@Override
	public long getLastDataReceived() throws GpsDeviceException
	{
		return m_device != null ? m_device.getLastDataReceived() : 0L;
	}

	/**
	 * Interface method
	 * 
	 * @throws GpsDeviceException
	 */
	@Override
	public int getStatus() throws GpsDeviceException
	{
		// -1 is the status reported when there is no device at all.
		return m_device != null ? m_device.getStatus() : -1;
	}

	/**
	 * Interface method
	 * 
	 * @param timeout
	 *            in milliseconds
	 * @throws GpsDeviceException
	 */
	@Override
	public GpsPosition getPosition(long timeout) throws GpsDeviceException
	{
		// Without a device the timeout is ignored and null comes back at once.
		return m_device != null ? m_device.getPosition(timeout) : null;
	}

	@Override
	public void startDevice() throws GpsDeviceException
	{
		if (m_device != null)
		{
			m_device.startDevice();
		}
	}

	@Override
	public void stopDevice() throws GpsDeviceException
	{
		if (m_device != null)
		{
			m_device.stopDevice();
		}
	}

	@Override
	public void stop()
	{
		try
		{
			if (m_device != null)
			{
				m_device.stopDevice();
			}
		} catch (Throwable t)
		{
		}
		// Reached even when stopping the device failed, because the catch above discards every
		// Throwable, so the base service is always stopped.
		super.stop();
	}

}
