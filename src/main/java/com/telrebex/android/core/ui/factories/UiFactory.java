/*
 * Implements the toolkit's client UI factory on Android, routing platform requests to Android
 * APIs: math functions, image and text loading, content references, intents for calls, email,
 * maps, URLs and contacts, SMS, a notification LED, vibration, media playback and device
 * information. Most device actions obtain their Context from the AndroidClient singleton, which
 * supplies resources, system services, the package manager and startActivity. That singleton must
 * therefore exist before those methods run. File loading for images and text shares
 * readBytesFromFile, and bundle images are resolved through the same drawable lookup as named
 * resources. The platform checks are constants that report Android only, and several queries
 * return null or fixed values.
 */
package com.telrebex.android.core.ui.factories;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.SmsManager;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.BatteryManagerImpl;
import com.telrebex.android.core.ui.CachedImageImpl;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.FontMetricsImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.MemoryImageImpl;
import com.telrebex.android.core.ui.SecureToken;
import com.telrebex.android.core.ui.XmlParserImpl;
import com.telrebex.android.core.ui.controls.BrowserControlImpl;
import com.telrebex.android.core.ui.location.LocationManagerImpl;
import com.telrebex.android.core.ui.media.SoundEffectImpl;
import com.telrebex.android.core.ui.messaging.MessagingApplicationImpl;
import com.telrebex.android.core.util.BackgroundExecutor;
import com.telrebex.android.core.util.formats.DateTimeFormat;
import com.telrebex.android.core.util.formats.TextFormat;
import com.telrebex.application.toolkit.bl.images.BundleReference;
import com.telrebex.application.toolkit.bl.images.ImageBundle;
import com.telrebex.application.toolkit.bl.printer.ILinePrinter;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IApplicationUI;
import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;
import com.telrebex.application.toolkit.ui.platform.IBatteryManager;
import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;
import com.telrebex.application.toolkit.ui.platform.IContentReference;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IMemoryImage;
import com.telrebex.application.toolkit.ui.platform.ISoundEffect;
import com.telrebex.application.toolkit.ui.platform.IXMLParser;
import com.telrebex.application.toolkit.ui.platform.addressbook.IAddressBookApplication;
import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplication;
import com.telrebex.application.toolkit.ui.platform.location.ILocationManager;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneManager;
import com.telrebex.application.toolkit.ui.platform.pim.IPIM;
import com.telrebex.application.toolkit.ui.platform.radio.IRadioManager;
import com.telrebex.application.toolkit.ui.platform.secure.ISecureToken;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.cldc2.core.platform.IClassImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.toolkit.INumberFormat;
import com.telrebex.clientvdsc.application.toolkit.NumberFormat;
import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.platform.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

public class UiFactory implements IClientUIFactory
  {

  public double atan(double value)
    {
    return Math.atan(value);
    }

  public void backgroundRun(IBackgroundRunnable runnable, Object data)
    {
    BackgroundExecutor.execute(runnable, data);
    }

  public String barcode()
    {
    return null;
    }

  /**
   * The raw number is appended to a tel: URI unchanged. ACTION_CALL places the call directly
   * rather than opening the dialer. NEW_TASK lets the activity start even when the client context
   * is not an Activity.
   */
  public void call(String number)
    {
    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AndroidClient.getInstance().startActivity(intent);
    }

  public void closeApplicationUI(UIApplication uiApplication, IApplicationUI applicationUI)
    {
    // The cast requires an object created by createApplicationUI; any other IApplicationUI
    // implementation throws ClassCastException here.
    ApplicationUI aUI = (ApplicationUI) applicationUI;
    aUI.close();
    }

  public void composeSMS(String phone, String body)
    {
    SmsManager sm = SmsManager.getDefault();
    // The message is sent at once rather than opening a composer. A null service centre means the
    // default one, and with no sent or delivery intents nothing reports the outcome back.
    sm.sendTextMessage(phone, null, body, null, null);
    }

  public double cos(double value)
    {
    return Math.cos(value);
    }

  public IApplicationUI createApplicationUI(UIApplication uiApplication)
    {
    return new ApplicationUI(uiApplication);
    }

  public IFormat createDateTimeFormat(int style)
    {
    return new DateTimeFormat(style);
    }

  public IImage createImageFromBundle(com.telrebex.application.toolkit.bl.images.ImageBundle bundle, String resource)
    {
    // The bundle itself plays no part; only the resource name is looked up as a drawable, exactly
    // as createImageFromResource does.
    return createImageFromResource(null, resource);
    }

  public IImage createImageFromBytes(UIApplication uiApplication, byte[] bytes)
    {
    // If the bytes cannot be decoded, BitmapFactory yields null, and that null is wrapped in an
    // ImageImpl rather than returned as null.
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    return new ImageImpl(bitmap);
    }

  public IImage createImageFromResource(UIApplication uiApplication, String resource)
    {
    Resources r = AndroidClient.getInstance().getResources();
    // getIdentifier takes the resource name without its extension, so "icon" matches
    // res/drawable/icon.png. It returns 0 when no drawable has that name, and the id > 0 test
    // below turns that case into a null image.
    int id = r.getIdentifier(resource, "drawable", AndroidClient.getInstance().getPackageName());
    
    return id > 0 ? new ImageImpl(BitmapFactory.decodeResource(AndroidClient.getInstance().getResources(), id)) : null;

    }

  public IContentReference resolveContentResourceReference(UIApplication uiApplication, String scope, String resource)
    {
    return new AndroidContentRefernce("res://" + resource);
    }

  /**
   * Carries only the URL built above. Its private constructor means instances come only from
   * resolveContentResourceReference. As a non-static inner class, each instance keeps a reference
   * to the factory that made it.
   */
  public class AndroidContentRefernce implements IContentReference
    {

    private AndroidContentRefernce(String url)
      {
      m_url = url;
      }

    String m_url;

    public String getURL()
      {
      return m_url;
      }

    }

  public IMemoryImage createMemoryImage(int width, int height)
    {
    return new MemoryImageImpl(width, height);
    }

  /**
   * Returns null both when no file is found by readBytesFromFile and when its bytes are not a
   * decodable image. A decoded image is returned as a CachedImageImpl that also carries the
   * requested path.
   */
  public IImage loadImageFromFile(String file)
    {
    Bitmap bitmap = null;
    byte[] data = readBytesFromFile(file);
    if (data != null)
      {
      bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      if (bitmap != null)
        {
        return new CachedImageImpl(bitmap, file);
        }
      }
    return null;
    }

  public String loadTextFromFile(String file)
    {
    String text = null;
    byte[] data = readBytesFromFile(file);
    if (data != null)
      {
      try
        {
        // "UTF8" is Java's alias for the UTF-8 charset. If decoding fails, the error is logged and
        // null is returned, the same result as for a missing file.
        text = new String(data, "UTF8");
        }
      catch (UnsupportedEncodingException e)
        {
        Platform.printStackTrace(e, true);
        }
      }
    return text;
    }

  /**
   * Resolves the path in three places, in order: the path as given, then external storage when it
   * is mounted, then the app's private files directory. For example, if "/docs/a.txt" is not a
   * file as given, the leading slash is dropped and "docs/a.txt" is tried under each base
   * directory. Returns null when none of them is a regular file or reading fails.
   */
  public static byte[] readBytesFromFile(String path)
    {
    File file = new File(path);
    if (!file.isFile())
      {
      String internalPath = path.startsWith("/") ? path.substring(1, path.length()) : path;
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
        file = new File(Environment.getExternalStorageDirectory(), internalPath);
        }
      // When external storage is not mounted, file still holds the original path here, which
      // already failed isFile, so the files directory is tried next.
      if (!file.isFile())
        {
        file = new File(AndroidClient.getInstance().getFilesDir(), internalPath);
        }
      }

    if (file.isFile())
      {
      FileInputStream fis = null;
      try
        {
        fis = new FileInputStream(file);
        // The buffer is sized once from the file length, so its contents reflect the file as it
        // was at that moment.
        int size = (int) file.length();
        byte[] data = new byte[size];
        
        int got = 0;
        int last = 0;
        int total = 0;
        int len = size;

        // The loop ends when read returns -1 at end of stream, or 0 once len reaches 0 because the
        // buffer is full. For a 10-byte file, a first read of 6 leaves len 4, a read of 4 leaves
        // len 0, and the next read returns 0. If the stream ends early, the unread tail stays
        // zero.
        last = fis.read(data, got, len);
        while (last > 0)
          {
          got += last;
          total += last;
          len = size - total;

          last = fis.read(data, got, len);
          }
        return data;
        }
      catch (Throwable t)
        {
        // Any failure is logged and control falls through to the final return null.
        Platform.printStackTrace(t, true);
        }
      finally
        {
        // Closing happens in finally so the stream is released on both the success and the error
        // path. A failure on close is ignored, so it cannot replace data already being returned.
        try
          {
          if(fis != null)
            {
            fis.close();
            }
          }
        catch (Throwable t2)
          {
          
          }
        }
      }
    return null;
    }

  public INumberFormat createNumberFormat(int roundingMode, java.lang.String[] roundingModeStrings)
    {
    // Only the rounding mode reaches NumberFormat; the rounding-mode strings are not passed on.
    return new NumberFormat(roundingMode);
    }

  public IXMLParser createParser()
    {
    return new XmlParserImpl();
    }

  public ISecureToken createSecureToken(Client client, String hostname, String userId)
    {
    return new SecureToken(client, hostname, userId);
    }

  public ISoundEffect createSoundEffectFromResource(UIApplication uiApplication, String resource)
    {
    return new SoundEffectImpl(resource);
    }

  public IFormat createTextComponentFormat(int componentId)
    {
    return null;
    }

  public IFormat createTextComponentFormat(String format)
    {
    return new TextFormat(format);
    }

  public void email(String email, String subject, String body)
    {

    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    // EXTRA_EMAIL must be a String array, so the single address is wrapped in one.
    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    AndroidClient.getInstance().startActivity(emailIntent);

    }

  public IClass findClass(UIApplication uiApplication, String className) throws com.telrebex.common.toolkit.bl.ClassNotFoundException
    {
    IClassImpl result = null;

    try
      {
      // The class is loaded through the application object's own class loader, so classes packaged
      // with that application resolve. A null uiApplication fails inside the try and also yields
      // null.
      java.lang.Class c = uiApplication.getClass().getClassLoader().loadClass(className);
      result = new IClassImpl(c);
      }
    catch (Exception e)
      {
      // class not available: null is returned
      }

    return result;
    }

  public String[] getApplicationList()
    {
    return null;
    }

  public String getDeviceName()
    {
    return android.os.Build.MODEL;
    }

  public String getBrowserUserAgent()
    {
    return BrowserControlImpl.getUserAgent();
    }

  public String getEmailFromAddress()
    {
    return null;
    }

  public ILinePrinter getLinePrinter()
    {
    return null;
    }

  public String getManufacturerName()
    {
    return android.os.Build.MANUFACTURER;
    }

  public IMessagingApplication getMessagingApplication(UIApplication imServerImpl)
    {
    return MessagingApplicationImpl.getInstance();
    }

  public IAddressBookApplication getAddressBookApplication(UIApplication uiApplication)
    {
    return null;
    }

  public ContainerStyle getNativeContainerStyle()
    {
    return null;
    }

  public IDate getNextDate(int day)
    {
    return null;
    }

  public IPIM getPIM()
    {
    return null;
    }

  public IPhoneManager getPhoneManager()
    {
    return null;
    }

  public ILocationManager getLocationManager()
    {
    return new LocationManagerImpl();
    }

  public IBatteryManager getBatteryManager()
    {
    return new BatteryManagerImpl();
    }

  public String getPlatformVersion()
    {
    // SDK is the API level as a string, while getSoftwareVersion reports the release name.
    return android.os.Build.VERSION.SDK;
    }

  public IRadioManager getRadioManager()
    {
    return null;
    }

  public int getScreenHeight()
    {
    return Display.getHeight();
    }

  public int getScreenOrientation()
    {
    return Display.getOrientation();
    }

  public int getScreenWidth()
    {
    return Display.getWidth();
    }

  public String getSoftwareVersion()
    {
    return android.os.Build.VERSION.RELEASE;
    }

  public String getSystemPropertyValue(String property)
    {
    return null;
    }

  public boolean hasPhotoCamera()
    {
    PackageManager pm = AndroidClient.getInstance().getPackageManager();    
    // FEATURE_CAMERA reports a camera facing away from the screen.
    return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

  public boolean hasRequiredPermissions()
    {
    return true;
    }

  public boolean hasTouchScreen()
    {
    int config = AndroidClient.getInstance().getResources().getConfiguration().touchscreen;
    // Only finger and stylus screens count; NOTOUCH and UNDEFINED configurations give false.
    return config == Configuration.TOUCHSCREEN_FINGER || config == Configuration.TOUCHSCREEN_STYLUS;
    }

  public boolean hasVideoCamera()
    {
    return false;
    }

  public void initializeBarcodeDevice()
    {
    }

  public void initializeNativeStyle(VisualStyle visualStyle)
    {
    }

  public boolean isAndroid()
    {
    return true;
    }

  public boolean isBlackberry()
    {
    return false;
    }

  public boolean isIPhone()
    {
    return false;
    }

  public boolean isIPad()
    {
    return false;
    }

  public boolean isIPodTouch()
    {
    return false;
    }

  public boolean isJavaDesktop()
    {
    return false;
    }

  public boolean isNetDesktop()
    {
    return false;
    }

  public boolean isWindowsMobile()
    {
    return false;
    }

  public void ledOff()
    {
    NotificationManager notificationManager = (NotificationManager) AndroidClient.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancels the notification that ledOn posted under the same id, which turns its light off.
    notificationManager.cancel(LED_NOTIFICATION_ID);   
    }

  public void ledOn()
    {
    // The colour is packed as ARGB, here opaque red. It is set to blink with 250 ms on and 250 ms
    // off.
    int color = 0xFFFF0000;
    NotificationManager notificationManager = (NotificationManager) AndroidClient.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification lightsOnNotification = new Notification();
    lightsOnNotification.ledARGB = color;
    lightsOnNotification.flags = Notification.FLAG_SHOW_LIGHTS;
    lightsOnNotification.ledOnMS = 250;
    lightsOnNotification.ledOffMS = 250;
    // Posting again with the same id replaces the earlier LED notification instead of adding
    // another.
    notificationManager.notify(LED_NOTIFICATION_ID, lightsOnNotification);
    }
  
  /**
   * Shared by ledOn and ledOff so that the cancel targets the posted notification; it must not
   * collide with other notification ids in the app.
   */
  private static final int LED_NOTIFICATION_ID = 811297598;

  public boolean playMovie(String path)
    {
    MediaPlayer mp = null;
    try
      {
      // prepare is synchronous and blocks until the source is ready. The method returns true as
      // soon as playback starts, not when it ends. The completion listener releases the player
      // after normal playback, and the catch below releases it after a failure.
      mp = new MediaPlayer();
      mp.setDataSource(path);
      mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
        public void onCompletion(MediaPlayer player)
          {
          player.release();
          }
        });

      mp.prepare();
      mp.start();
      return true;
      }
    catch (Throwable e)
      {
      Platform.printStackTrace(e, true);
      if (mp != null)
        {
        mp.release();
        }
      }
    return false;
    }

  public double pow(double value1, double value2)
    {
    return Math.pow(value1, value2);
    }

  public ImageBundle resolveBundle(BundleReference br)
    {
    ImageBundle bundle = null;

    try
      {
      // The bundle class is expected in a subpackage, named after the bundle, of the package that
      // holds the images object, with a trailing underscore. For example, images of class p.Images
      // and bundle name "icons" give "p.icons.icons_". The class needs an accessible no-argument
      // constructor. It is initialized before being returned. Any failure is logged and null is
      // returned.
      String className = br.getImages().getClass().getName();
      String pack = className.substring(0, className.lastIndexOf('.'));

      StringBuffer name = new StringBuffer(256);

      name.append(pack).append('.').append(br.getName()).append('.').append(br.getName()).append('_');

      Class c = Class.forName(name.toString());
      bundle = (ImageBundle) c.newInstance();
      bundle.initialize();
      }
    catch (Throwable t)
      {
      Platform.printStackTrace("Error loading bundle: " + br.getName(), t, true);
      }

    return bundle;
    }

  public double round(double value)
    {
    // Math.round(double) returns a long, which is widened back to double here.
    return Math.round(value);
    }

  public int runApplication(String appName, String[] args)
    {
    return -1;
    }

  public boolean showMap(String street, String city, String state, String postalCode, String country)
    {
    // Each address part is URI-encoded and the parts are joined with '+' into a geo query. The 0,0
    // coordinates leave the map app to locate the result by the text query alone. The method
    // returns true once the intent is started, whatever the map app finds.
    StringBuffer buffer = new StringBuffer("geo:0,0?q=").append(Uri.encode(street)).append("+").append(Uri.encode(city)).append("+").append(Uri.encode(state))
        .append("+").append(Uri.encode(postalCode)).append("+").append(Uri.encode(country));

    final Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
    mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    AndroidClient.getInstance().startActivity(mapIntent);

    return true;
    }

  public boolean showAddressBook()
    {
    // This is the legacy contacts content URI. It opens the system contacts list through an intent
    // rather than reading any contacts.
    final Intent bookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://contacts/people/"));

    bookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    AndroidClient.getInstance().startActivity(bookIntent);

    return true;
    }

  public void shutdown(UIApplication uiApplication)
    {
    AndroidClient.getInstance().stop();
    }

  public double sin(double value)
    {
    return Math.sin(value);
    }

  public double sqrt(double value)
    {
    return Math.sqrt(value);
    }

  public void stopBarcodeDevice()
    {
    }

  public double tan(double value)
    {
    return Math.tan(value);
    }

  public void url(String url)
    {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    if (scheme == null || scheme.length() == 0)
      {
      uri = Uri.parse("http://" + url);
      }
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AndroidClient.getInstance().startActivity(intent);
    }

  public void vibrateOff()
    {
    Vibrator v = (Vibrator) AndroidClient.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    // Stops whatever vibration is running, including the pattern started by vibrateOn.
    v.cancel();
    }

  public void vibrateOn()
    {

    Vibrator v = (Vibrator) AndroidClient.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    // The first value is the delay before starting, and the rest alternate on and off: wait 100
    // ms, vibrate 500 ms, pause 1000 ms, vibrate 1500 ms. A repeat index of -1 plays the pattern
    // once.
    long[] pattern = {100, 500, 1000, 1500};
    v.vibrate(pattern, -1);
    }

  public String[] words(String str)
    {
    return null;
    }

  public IFontMetrics getFontMetrics()
    {
    return new FontMetricsImpl();
    }

  public int getSupportedImageConversionEncodings()
    {
    return 8;
    }

  }
