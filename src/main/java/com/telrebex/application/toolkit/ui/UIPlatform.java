/*
 * Gives static access to platform services by forwarding each call to an object looked up in a
 * registry, and holds no fields or state of its own. Most methods fetch the client UI factory
 * through getFactory on every call, so nothing is cached here and whichever factory the registry
 * holds at call time answers. The control and panel factories come straight from the same registry
 * rather than through that factory. The network, WiFi, suspension and storage queries go to a
 * separate core platform registry instead. Callers therefore need the registries populated before
 * the first call, and no return value is checked, wrapped or converted on the way through.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.BundleReference;
import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.printer.ILinePrinter;
import com.telrebex.application.toolkit.ui.platform.IApplicationUI;
import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;
import com.telrebex.application.toolkit.ui.platform.IBatteryManager;
import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;
import com.telrebex.application.toolkit.ui.platform.IContentReference;
import com.telrebex.application.toolkit.ui.platform.IControlFactory;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IMemoryImage;
import com.telrebex.application.toolkit.ui.platform.IPanelFactory;
import com.telrebex.application.toolkit.ui.platform.ISoundEffect;
import com.telrebex.application.toolkit.ui.platform.IXMLParser;
import com.telrebex.application.toolkit.ui.platform.addressbook.IAddressBookApplication;
import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplication;
import com.telrebex.application.toolkit.ui.platform.location.ILocationManager;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneManager;
import com.telrebex.application.toolkit.ui.platform.radio.IRadioManager;
import com.telrebex.application.toolkit.ui.platform.secure.ISecureToken;
import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.toolkit.INumberFormat;
import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;

/**
 * The UIPlatform class is a pass through providing access to the platform's
 * IClientUIFactory methods.
 */
public class UIPlatform
{
	/**
	 * Looked up on every call rather than stored in a field, so each forwarding method below
	 * reaches whatever client UI factory CoreClientUIRegistry holds at that moment, and a later
	 * change in the registry takes effect at once.
	 */
	private static IClientUIFactory getFactory()
	{
		return CoreClientUIRegistry.getClientUIFactory(); 
	}

	/**
	 * Asks the registry directly instead of going through getFactory, so this result does not come
	 * from the client UI factory object.
	 */
	public static IControlFactory getControlFactory()
	{
		return CoreClientUIRegistry.getControlFactory();
	}

	public static IPanelFactory getPanelFactory()
	{
		return CoreClientUIRegistry.getPanelFactory();
	}

    public static IXMLParser createParser()
    {
    	return getFactory().createParser();
    }

    public static ISecureToken createSecureToken(Client client, String alias, String walletPassword)
    {
    	return getFactory().createSecureToken(client, alias, walletPassword);
    }

    /**
     * The thrown type is the toolkit's own ClassNotFoundException, written fully qualified so it
     * is not confused with java.lang.ClassNotFoundException, which every Java file sees without an
     * import.
     */
    public static IClass findClass(UIApplication application, String className)
            throws com.telrebex.common.toolkit.bl.ClassNotFoundException
    {
    	return getFactory().findClass(application, className);
    }

    public static IDate getNextDate(int nrOfDaysFromToday)
    {
    	return getFactory().getNextDate(nrOfDaysFromToday);
    }

    public static IFormat createDateTimeFormat(int style)
    {
    	return getFactory().createDateTimeFormat(style);
    }

    public static IFormat createTextComponentFormat(int length)
    {
    	return getFactory().createTextComponentFormat(length);
    }

    public static IFormat createTextComponentFormat(String text)
    {
    	return getFactory().createTextComponentFormat(text);
    }

    public static INumberFormat createNumberFormat(int style, String locale[])
    {
    	return getFactory().createNumberFormat(style, locale);
    }

    /**
     * Forwards to the factory's words method, so how the string is split into tokens is decided
     * entirely by the platform factory, not here.
     */
    public static String[] tokenize(String string)
    {
    	return getFactory().words(string);
    }

    public static int getSupportedImageConversionEncodings()
    {
    	return getFactory().getSupportedImageConversionEncodings();
    }

    /**
     * Produces the ImageBundle that createImageFromBundle below takes, so images named inside a
     * bundle are reached by resolving the reference first and then asking for an image by name.
     */
    public static ImageBundle resolveBundle(BundleReference ref)
    {
    	return getFactory().resolveBundle(ref);
    }

    public static IImage createImageFromBundle(ImageBundle bundle, String imageName)
    {
    	return getFactory().createImageFromBundle(bundle, imageName);
    }

    public static IImage createImageFromResource(UIApplication application, String resourceName)
    {
    	return getFactory().createImageFromResource(application, resourceName);
    }

    public static ISoundEffect createSoundEffectFromResource(UIApplication application, String resourceName)
    {
    	return getFactory().createSoundEffectFromResource(application, resourceName);
    }

    public static IContentReference resolveContentResourceReference(UIApplication application, String applicationName, String contentName)
    {
    	return getFactory().resolveContentResourceReference(application, applicationName, contentName);
    }

    public static IImage createImageFromBytes(UIApplication application, byte[] imageData)
    {
    	return getFactory().createImageFromBytes(application, imageData);
    }

    /**
     * Width and height pass through untouched; no range check is made here, so any limits are the
     * factory's.
     */
    public static IMemoryImage createMemoryImage(int width, int height)
    {
    	return getFactory().createMemoryImage(width, height);
    }

    public static IImage loadImageFromFile(String fileName)
    {
    	return getFactory().loadImageFromFile(fileName);
    }

    public static String loadTextFromFile(String fileName)
    {
    	return getFactory().loadTextFromFile(fileName);
    }

    /**
     * The IApplicationUI returned here is the same type closeApplicationUI expects back, together
     * with the application that created it.
     */
    public static IApplicationUI createApplicationUI(UIApplication application)
    {
    	return getFactory().createApplicationUI(application);
    }

    /**
     * Forwards the application to the factory's shutdown; this class keeps no record of created
     * UIs or open applications, so any cleanup state lives in the factory.
     */
    public static void shutdown(UIApplication application)
    {
    	getFactory().shutdown(application);
    }

    public static void closeApplicationUI(UIApplication application, IApplicationUI ui)
    {
    	getFactory().closeApplicationUI(application, ui);
    }

    public static boolean hasRequiredPermissions()
    {
    	return getFactory().hasRequiredPermissions();
    }

    public static IPhoneManager getPhoneManager()
    {
    	return getFactory().getPhoneManager();
    }

    public static ILocationManager getLocationManager()
    {
    	return getFactory().getLocationManager();
    }

    public static IRadioManager getRadioManager()
    {
    	return getFactory().getRadioManager();
    }

    public static IBatteryManager getBatteryManager()
    {
    	return getFactory().getBatteryManager();
    }

    public static IMessagingApplication getMessagingApplication(UIApplication application)
    {
    	return getFactory().getMessagingApplication(application);
    }

    public static IAddressBookApplication getAddressBookApplication(UIApplication application)
    {
    	return getFactory().getAddressBookApplication(application);
    }

    public static void call(String number)
    {
    	getFactory().call(number);
    }

    public static boolean showMap(String street, String city, String state, String zip, String country)
    {
    	return getFactory().showMap(street, city, state, zip, country);
    }

    public static boolean showAddressBook()
    {
    	return getFactory().showAddressBook();
    }

    public static String[] getApplicationList()
    {
    	return getFactory().getApplicationList();
    }

    /**
     * Returns the factory's int result unchanged; this class attaches no meaning to it.
     */
    public static int runApplication(String applicationName, String[] args)
    {
    	return getFactory().runApplication(applicationName, args);
    }

    public static String barcode()
    {
    	return getFactory().barcode();
    }

    /**
     * Starting and stopping the barcode device are separate calls on the factory, and this class
     * does not track whether the device is running between them or between barcode reads.
     */
    public static void initializeBarcodeDevice()
    {
    	getFactory().initializeBarcodeDevice();
    }

    public static void stopBarcodeDevice()
    {
    	getFactory().stopBarcodeDevice();
    }

    public static ILinePrinter getLinePrinter()
    {
    	return getFactory().getLinePrinter();
    }

    public static String getSystemPropertyValue(String propertyName)
    {
    	return getFactory().getSystemPropertyValue(propertyName);
    }

    public static void url(String url)
    {
    	getFactory().url(url);
    }

    public static boolean playMovie(String fileName)
    {
    	return getFactory().playMovie(fileName);
    }

    public static void composeSMS(String destinationPhoneNumber, String message)
    {
    	getFactory().composeSMS(destinationPhoneNumber, message);
    }

    public static void email(String to, String subject, String content)
    {
    	getFactory().email(to, subject, content);
    }

    public static String getBrowserUserAgent()
    {
    	return getFactory().getBrowserUserAgent();
    }

	public static String getEmailFromAddress()
	{
    	return getFactory().getEmailFromAddress();
	}
	
	/**
	 * Unlike the methods above, this and the next three queries read ClientCorePlatformRegistry's
	 * platform, so they do not touch the client UI factory at all.
	 */
	public static boolean isNetworkAvailable()
	{
		return ClientCorePlatformRegistry.getPlatform().isNetworkAvailable();
	}
	
    public static boolean isWiFiAvailable()
    {
    	return ClientCorePlatformRegistry.getPlatform().isWiFiAvailable();
    }
    
    public static boolean isNetworkSuspended()
    {
    	return ClientCorePlatformRegistry.getPlatform().isNetworkSuspended();
    }
    
    /**
     * The long value is passed through exactly as the core platform reports it, with no conversion
     * of units.
     */
    public static long getAvailableStorageSpace()
    {
    	return ClientCorePlatformRegistry.getPlatform().getAvailableStorageSpace();
    }
    
    /**
     * The runnable and linkedObject are handed to the factory as given; how they are tied together
     * and on which thread the work runs is the factory's concern.
     */
    public static void backgroundRun(IBackgroundRunnable runnable, Object linkedObject)
    {
    	getFactory().backgroundRun(runnable, linkedObject);
    }
    
    /**
     * Returns font metrics for the current platform.
     * 
     * @return IFontMetrics the font metrics object.
     */
    public static IFontMetrics getFontMetrics()
    {
    	// Fetched anew from the current factory on each call, with no copy kept in this class.
    	return getFactory().getFontMetrics();
    }

}
