package com.telrebex.client.toolkit.platform;

import com.telrebex.client.core.platform.ClientCorePlatform;
import com.telrebex.client.toolkit.bl.gps.GpsDeviceService;
import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.common.toolkit.bl.ILocale;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.ITimezone;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class is an extension of the {@link Platform} with specific functions
 * for client side development.
 * 
 * @see Platform
 */
public class ClientPlatform extends Platform
{
    /**
     * Every method here casts the installed platform to ClientCorePlatform and delegates to it. If
     * a different Platform subclass is installed, each call throws ClassCastException.
     */
    public static InputConnection createResourceConnection(
            Object context, String resourceName) throws IOException
    {
        // The cast is repeated on each call rather than cached, so each call uses whatever
        // platform getPlatform() returns at that moment.
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.createResourceConnection(context, resourceName);
    }

    /**
     * Adds the specified platform logger to this platform.
     * 
     * @param logger    the platform logger.
     */
    public static void addLogger(PlatformLogger logger)
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        platform.addLogger(logger);
    }

    /**
     * Returns the unique sign of the device.
     * 
     * @return  the unique sign of the device.
     */
    public static String getDeviceId()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.getDeviceId();
    }

    /**
     * Returns a string identifier for the application client device type.
     * 
     * @return  the application client device type.
     */
    public static String getDeviceType()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.getDeviceType();
    }
    
    /**
     * Returns the locale extracted from the device operating system locale.
     *
     * @return  the locale extracted from the device operating system locale.
     */
    public static ILocale getLocale()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.getLocale();
    }
    
    /**
     * Returns the timezone reported by the installed client platform.
     */
    public static ITimezone getTimezone()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.getTimezone();
    }
    
    /**
     * Returns whether the device have any available network link.
     * 
     * @return  whether the device have any available network link.
     */
    public static boolean isNetworkAvailable()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.isNetworkAvailable();
    }

    /**
     * Returns whether the device network link is suspended.
     * 
     * @return  whether the device network link is suspended.
     */
    public static boolean isNetworkSuspended()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.isNetworkSuspended();
    }

    /**
     * Creates an instance of the platform loader.
     * 
     * @return  an instance of the platform loader.
     */
    public static PlatformLoader createLoader()
    {
        // Each call asks the platform for a loader; whether it is a new instance is up to the
        // platform.
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.createLoader();
    }

    /**
     * Returns the GPS device service that the installed client platform creates.
     */
    public static GpsDeviceService createGps()
    {
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.createGps();
    }

    /**
     * Starts an HTTP download.
     * 
     * @param url                   the HTTP url to download resource from.
     * @param target                the repository connection to the target resource.
     * @param headers               an array of <i>NameValue</i> used as HTTP headers.
     * @param listener              the client transfer listener to notify for download events.
     * @return                      the platform protocol handler.
     */
    public static Object startHttpDownload(String url,
            RepositoryConnection target, INameValue[] headers,
            ClientTransferListener listener)
    {
        // Keep the returned handler: it is the object stopHttpDownload needs to cancel this
        // download.
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.startHttpDownload(url, target, headers, listener);
    }

    /**
     * Stops the specified HTTP download.
     * 
     * @param protocolHandler       the platform protocol handler
     * @return                      whether the operation succeeded. 
     */
    public static boolean stopHttpDownload(Object protocolHandler)
    {
        // Pass the handler returned by startHttpDownload; the result says whether stopping
        // succeeded.
        ClientCorePlatform platform = (ClientCorePlatform)getPlatform();
        return platform.stopHttpDownload(protocolHandler);
    }
}
