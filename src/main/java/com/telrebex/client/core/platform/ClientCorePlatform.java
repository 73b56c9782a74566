package com.telrebex.client.core.platform;

import com.telrebex.client.core.platform.push.ClientPushPlatform;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.client.toolkit.bl.gps.GpsDeviceService;
import com.telrebex.client.toolkit.platform.PlatformLoader;
import com.telrebex.client.toolkit.platform.PlatformLogger;
import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.core.bl.strings.StringsPlatform;
import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.core.bl.datastorage.DataStorageFactory;
import com.telrebex.common.core.bl.io.StreamConnectionNotifier;
import com.telrebex.common.core.bl.repository.RepositoryMetaData;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.toolkit.bl.IClosableTimer;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.ITimezone;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.services.ServiceFactory;

//--------------------------------- interfaces -------------------------------

/**
 * This interface defines the platform specific methods necessary or helpful for
 * client side core business logic.
 * 
 */
public interface ClientCorePlatform extends StringsPlatform, ClientPushPlatform
{
	/**
	 * Add the given logger to the platform.
	 * 
	 * @param logger
	 *            The logger.
	 */
	public void addLogger(PlatformLogger logger);

	/**
	 * Create a GPS device service.
	 * 
	 * @return A GPS device service.
	 */
	public GpsDeviceService createGps();

	/**
	 * Create a platform loader.
	 * 
	 * @return A loader.
	 */
	public PlatformLoader createLoader();

	/**
	 * Create the repository meta data object for the given arguments.
	 * 
	 * @param log
	 *            The repository update notifier to use.
	 * @param locale
	 *            The locale to use.
	 * @param client
	 *            The current client.
	 * @param applicationUid
	 *            The application UID.
	 * @return The repository meta data.
	 * @throws RepositoryException
	 */
	public RepositoryMetaData createRepositoryMetadata(RepositoryUpdateNotifier log, String locale, Client client,
			String applicationUid) throws RepositoryException;

	/**
	 * Create a stream connection notifier for the given socket options.
	 * 
	 * @param socketOptions
	 *            The options.
	 * @return A connection notifier.
	 * @throws IOException
	 */
	public StreamConnectionNotifier createStreamConnectionNotifier(SocketOptions socketOptions) throws IOException;

	/**
	 * Create a timer.
	 * 
	 * @return The timer.
	 */
	public IClosableTimer createTimer();

	/**
	 * Get the available storage space.
	 * 
	 * @return The available storage space, in bytes.
	 */
	public long getAvailableStorageSpace();

	/**
	 * Get a VDSC config for the given arguments.
	 * 
	 * @param client
	 *            The current client.
	 * @param application
	 *            The current application.
	 * @param configUid
	 *            The VDSC config UID to use.
	 * @return The VDSC config.
	 * @throws ClientException
	 */
	public VDSCConfig getConfig(Client client, Application application, String configUid) throws ClientException;

	/**
	 * Get the current network carrier to which the device is currently
	 * connected.
	 * 
	 * @return The carrier.
	 */
	public String getCurrentNetworkCarrier();

	/**
	 * Get the data storage factory for the given arguments.
	 * 
	 * @param factoryType
	 *            The data storage factory type.
	 * @return The factory.
	 * @throws IOException
	 */
	public DataStorageFactory getDataStorageFactory(String factoryType) throws IOException;

	/**
	 * Get the preferred data encryption type.
	 * 
	 * @return The preferred data encryption type.
	 */
	public int getDefaultDataEncryptionType();

	/**
	 * Get the device ID for this device.
	 * 
	 * @return The device ID, or null if not supported.
	 */
	public String getDeviceId();

	/**
	 * Get the device type for this device.
	 * 
	 * @return The device type, or null if not supported.
	 */
	public String getDeviceType();

	/**
	 * Get the home network carrier.
	 * 
	 * @return The carrier.
	 */
	public String getHomeNetworkCarrier();

	/**
	 * Get the maximum byte segment length required by this platform, or -1 if
	 * unlimited.
	 * 
	 * @return The maximum byte segment length.
	 */
	public int getMaxByteSegmentLength();

	/**
	 * Get the prefered communication compression type for this device.
	 * 
	 * @return The communication compression type.
	 */
	public byte getPreferredCommCompressionType();

	/**
	 * Get the root properties for the given arguments.
	 * 
	 * @param client
	 *            The current client.
	 * @param configUid
	 *            The properties config UID or null if not useful.
	 * @param configPropertiesConnection
	 *            The properties connection to use.
	 * @return The properties.
	 * @throws IOException
	 */
	public PropertiesImpl getRootProperties(Client client, String configUid,
			InputConnection configPropertiesConnection) throws IOException;

	/**
	 * Get the device's timezone.
	 * 
	 * @return The timezone.
	 */
	public ITimezone getTimezone();

	/**
	 * Initialize the given service factory for the given control group.
	 * 
	 * @param controlGroup
	 *            The control group.
	 * @param serviceFactory
	 *            The factory.
	 */
	public void initializeServiceFactory(String controlGroup, ServiceFactory serviceFactory);

	/**
	 * Returns an indication of the availability of network connections. It's
	 * OK to return true even if a network connection is not ready enough to
	 * support connections.
	 */
	public boolean isNetworkAvailable();

	/**
	 * Check if the network is suspended.
	 * 
	 * @return True if the network is suspended.
	 */
	public boolean isNetworkSuspended();

	/**
	 * Check if WiFi connectivity is available.
	 * 
	 * @return True if WiFi connectivity is available.
	 */
	public boolean isWiFiAvailable();

	/**
	 * Start HTTP download in a background (OS level) thread. A nodes from the
	 * repository will be received.
	 * 
	 * @param urlString
	 *            The ULR request string.
	 * @param under
	 *            The repository node under which downloaded nodes will be
	 *            processed.
	 * @param headers
	 *            Additional headers.
	 * @param listener
	 *            Asynchronous loading event listener.
	 * @return HTTP request handle.
	 */
	public Object startHttpDownload(String urlString, RepositoryConnection under, INameValue[] headers,
			ClientTransferListener listener);

	/**
	 * Stop HTTP Download.
	 * 
	 * @param httpRequest
	 *            The HTTP request to stop.
	 * @return True if and only if the request has been stopped.
	 */
	public boolean stopHttpDownload(Object httpRequest);
}

/* ------------------------------------------------------------------------ */
