/*
 * Declares the one platform-facing service that toolkit code calls for device facts, hardware
 * switches, resource and image loading, formatting, application lifecycle, communication requests
 * and basic math. It only declares methods, so each platform implementation decides the behaviour.
 * Several getters hand out further platform interfaces, such as battery, radio, location, phone,
 * PIM and line printer services. Methods that take a UIApplication tie the work, such as loading a
 * resource or image, to that application, while the rest act on the device as a whole.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.bl.images.BundleReference;
import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.printer.ILinePrinter;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.addressbook.IAddressBookApplication;
import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplication;
import com.telrebex.application.toolkit.ui.platform.location.ILocationManager;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneManager;
import com.telrebex.application.toolkit.ui.platform.pim.IPIM;
import com.telrebex.application.toolkit.ui.platform.radio.IRadioManager;
import com.telrebex.application.toolkit.ui.platform.secure.ISecureToken;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.toolkit.INumberFormat;
import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;

public interface IClientUIFactory {	
	// BEGIN Device Information and Available Capabilities
	public String getPlatformVersion();
	public String getSoftwareVersion();
	public String getDeviceName();
	public String getManufacturerName();
	public String getEmailFromAddress();
	/**
	 * Each platform is its own boolean query, and nothing in the signatures ties them together, so
	 * code that branches on platform checks them one by one.
	 */
	public boolean isBlackberry();
	public boolean isIPhone();
	public boolean isIPodTouch();
	public boolean isIPad();
	public boolean isWindowsMobile();
	public boolean isAndroid();
	public boolean isNetDesktop();
	public boolean isJavaDesktop();
	public boolean hasRequiredPermissions();
	public boolean hasTouchScreen();
	public boolean hasPhotoCamera();
	public boolean hasVideoCamera();
	public int getScreenOrientation();
	public int getScreenWidth();
	public int getScreenHeight();
	public int getSupportedImageConversionEncodings();
	public String getSystemPropertyValue(String name);
	public String getBrowserUserAgent();
	// END Device Information and Available Capabilities

	// BEGIN Device Power
	public IBatteryManager getBatteryManager();
	/**
	 * The led and vibration calls take no duration or pattern, so the caller bounds each effect by
	 * pairing an on call with its off call.
	 */
	public void ledOn();
	public void ledOff();
	public void vibrateOn();
	public void vibrateOff();
	// END Device Power

	// BEGIN Device Connectivity
	public IRadioManager getRadioManager();
	/**
	 * Barcode support is declared as a start, read and stop trio, with the read returning a
	 * String.
	 */
	public void initializeBarcodeDevice();
	public String barcode();
	public void stopBarcodeDevice();
	// END Device Connectivity

	// BEGIN Basic Application Support
	public IXMLParser createParser();
	public String loadTextFromFile(String fileName);
	public IImage loadImageFromFile(String fileName);
	/**
	 * The exception is written with its full package name because the simple name
	 * ClassNotFoundException would otherwise resolve to the implicitly imported java.lang class.
	 */
	public IClass findClass(UIApplication application, String className) throws com.telrebex.common.toolkit.bl.ClassNotFoundException;
	// END Basic Application Support

	// BEGIN Secure Application Support
	public ISecureToken createSecureToken(Client client, String address, String name);
	// END Secure Application Support

	// BEGIN Keybased Localization Support
	public String[] words(String text);
	public IDate getNextDate(int dayOfWeek);
	// END Keybased Localization Support

	// BEGIN Application Lifecycle Support
	public IApplicationUI createApplicationUI(UIApplication application);
	public void closeApplicationUI(UIApplication application, IApplicationUI ui);
	public void shutdown(UIApplication application);
	// END Application Lifecycle Support

	// BEGIN Bundle Management Support
	public IContentReference resolveContentResourceReference(UIApplication application, String category, String key);
	/**
	 * The ImageBundle returned here is the type createImageFromBundle accepts, and that image
	 * creator takes no UIApplication.
	 */
	public ImageBundle resolveBundle(BundleReference reference);
	public String[] getApplicationList();
	public int runApplication(String applicationName, String args[]);
	// END Bundle Management Support

	// BEGIN UI Support
	public IFormat createDateTimeFormat(int style);
	public INumberFormat createNumberFormat(int type, String pattern[]);
	/**
	 * The extra argument is typed Object, so any value can travel with the runnable.
	 */
	public void backgroundRun(IBackgroundRunnable runnable, Object argument);
	public IFontMetrics getFontMetrics();
	public IMemoryImage createMemoryImage(int width, int height);
	public IImage createImageFromResource(UIApplication application, String resourcePath);
	public IImage createImageFromBytes(UIApplication application, byte[] imageData);
	public IImage createImageFromBundle(ImageBundle bundle, String resourcePath);
	public ISoundEffect createSoundEffectFromResource(UIApplication application, String resourcePath);
	public boolean playMovie(String resourcePath);
	/**
	 * Two overloads: one picks a text format by an int type, the other by a String pattern.
	 */
	public IFormat createTextComponentFormat(int type);
	public IFormat createTextComponentFormat(String pattern);
	public ILinePrinter getLinePrinter();
	public ILocationManager getLocationManager();
	public void initializeNativeStyle(VisualStyle style);
	public ContainerStyle getNativeContainerStyle();
	// END UI Support
	
	// BEGIN Communication Support
	public IPIM getPIM();
	public IPhoneManager getPhoneManager();
	public IAddressBookApplication getAddressBookApplication(UIApplication application);
	/**
	 * showAddressBook and showMap return a boolean, while the SMS, call, url and email requests
	 * below return nothing.
	 */
	public boolean showAddressBook();
	public boolean showMap(String street, String city, String region, String postalCode, String country);
	public IMessagingApplication getMessagingApplication(UIApplication application);
	public void composeSMS(String number, String message);
	public void call(String telephoneNumber);
	public void url(String url);
	public void email(String name, String address, String message);
	// END Communication Support
	
	// BEGIN Math Support
	public double cos(double d);
	public double sin(double d);
	public double tan(double d);
	public double atan(double d);
	public double sqrt(double d);
	public double pow(double d, double exponent);
	public double round(double d);
	// END Math Support
}
