/*
 * Serves as the abstract base for an application hosted by a client: it links the host's lifecycle
 * calls to a platform UI object and to registered ApplicationListener instances, and exposes
 * client, string, transfer, analytics and device helpers. init calls initServices, which caches
 * the client and its services. _UIApplication creates the UI and _I_UIApplication lets listeners
 * adjust the visual style. startApplication then runs initialize once, starts the UI, notifies
 * listeners and arms the inactivity timer, and stopApplication undoes those steps in reverse.
 * Client-service and timer callbacks become ApplicationEvent objects queued through the UI's
 * invokeLater, while most other members delegate directly to UIPlatform or to the UI object.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.MetaDataCache;
import com.telrebex.application.toolkit.bl.analytics.ApplicationAnalytics;
import com.telrebex.application.toolkit.bl.analytics.ApplicationAnalyticsEvent;
import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vssc.VSSCProject;
import com.telrebex.application.toolkit.services.messages.ApplicationMessageService;
import com.telrebex.application.toolkit.services.transfer.ApplicationFileDownload;
import com.telrebex.application.toolkit.services.transfer.ApplicationFileUpload;
import com.telrebex.application.toolkit.services.transfer.ApplicationHttpDownload;
import com.telrebex.application.toolkit.services.transfer.ApplicationRepositoryDownload;
import com.telrebex.application.toolkit.services.transfer.ApplicationRepositoryUpload;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.application.toolkit.ui.platform.IApplicationUI;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.reminders.ReminderManager;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.services.properties.ClientPropertiesService;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.activity.DeviceActivityMonitor;
import com.telrebex.client.toolkit.services.ClientLoginEvent;
import com.telrebex.client.toolkit.services.ClientService;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.application.ApplicationWorker;
import com.telrebex.clientvdsc.application.services.ProjectService;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.clientvdsc.application.toolkit.Password;
import com.telrebex.clientvdsc.application.toolkit.StringsServiceIsNotAvailableException;
import com.telrebex.clientvdsc.application.vdsc.VDSCProject;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsService;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.ILocale;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.ITimezone;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * Subclasses supply initialize and destroy, which this class runs from startApplication and
 * stopApplication, guarded so each runs once per start/stop pair.
 */
public abstract class UIApplication
  extends ProjectService
  implements ApplicationListenerCallback, ClientServiceListener, ApplicationWorker, ClientTimerServiceListener
{
  /**
   * Activity state codes with the values 0, 1 and 2.
   */
  public static final int
    ACTIVE_STATE               = 0,
    INACTIVE_STATE             = 1,
    BACKGROUND_STATE           = 2;

  /**
   * Key in the application properties that holds the inactivity timeout in minutes; a missing
   * value or 0 means no timeout is armed.
   */
  public static final String
    INACTIVITY_TIMEOUT = "INACTIVITY_TIMEOUT";
  
  /**
   * Distinct powers of two, so several types combine into one int mask; for example, BADGE | ALERT
   * is 5, and a type is tested with (mask & PUSH_NOTIFICATION_TYPE_SOUND) != 0.
   */
  public static final int
    PUSH_NOTIFICATION_TYPE_BADGE               =      1,
    PUSH_NOTIFICATION_TYPE_SOUND               =      2,
    PUSH_NOTIFICATION_TYPE_ALERT               =      4;
  
  /**
   * Also powers of two, combinable into one mask the same way; for example, JPG | PNG is 24.
   */
  public static final int 
    IMAGE_CONVERSION_ENCODING_BMP               =      2,
    IMAGE_CONVERSION_ENCODING_GIF               =      4,
    IMAGE_CONVERSION_ENCODING_JPG               =      8,
    IMAGE_CONVERSION_ENCODING_PNG               =     16;

  // Timer ID for the periodic user inactivity check
  private final long                        INACTIVITYTIMERID            =      Platform.createUID();

  /**
   * This field and the three below it stay null until initServices runs, so methods that use them
   * (strings, timers, login state) must not be called before init.
   */
  private ClientService                     m_clientService;
  private ClientStringsService              m_strings;
  private ClientTimerService                m_timerService;
  private Client                            m_client;

  /**
   * Registers this object as a client service listener, which is what makes the login, user and
   * day callbacks further down arrive; the argument must really be a Client, or the cast throws
   * ClassCastException.
   */
  @Override
  protected final void initServices(ApplicationClient client)
  {
    super.initServices(client);

    m_client               =      (Client)client;
    m_clientService        =       m_client.getClientService();
    m_clientService.addServiceListener(this);
    m_strings              =       m_client.getStringsService();
    m_timerService         =       m_client.getTimerService();
  }

  /**
   * Default style for every dialog helper; it is null until _I_UIApplication has let the listeners
   * provide one.
   */
  private VisualStyle                       m_visualStyle;

  public final VisualStyle getVisualStyle()
  {
    return m_visualStyle;
  }

  /**
   * A null id gives a null name, so getPropertiesName and getLogChannelName then also return null.
   */
  private static String getAppName(String id)
  {
    if (id == null)
      return null;

    ApplicationInfo      info              = ApplicationInfo.parse(id);
    return info.getName();
  }

  private final String                    m_applicationID;
  protected final    String                    m_name;

  /**
   * The UI is not created here; _UIApplication does that later, so until then every call that
   * reaches m_ui either fails in checkUI or dereferences null.
   */
  public UIApplication(String id,long timestamp)
  {
    super();

    m_applicationID        =       id;
    m_timestamp            =       timestamp;
    m_name                 =       getAppName(id);
    m_metaDataCache        =      new MetaDataCache();
  }

  /**
   * Creates the platform UI and pushes onto it any title set earlier, because setTitle only
   * records the text while no UI exists.
   */
  protected UIApplication _UIApplication()
  {
    m_ui                   = UIPlatform.createApplicationUI(this);
    if (m_ui != null && m_title != null)
      m_ui.setTitle(m_title);
    return this;
  }

  /**
   * Wraps the current style in a hider, lets each ApplicationListener change it via
   * fireStyleRequest, then takes the resulting style as the new default.
   */
  protected UIApplication _I_UIApplication()
  {
    VisualStyleHider      styleHider                = new VisualStyleHider(m_visualStyle);
    fireStyleRequest(styleHider);
    m_visualStyle             = styleHider.getStyle();
    return this;
  }


  protected UIApplication _D_UIApplication()
  {
    return this;
  }

  /**
   * Sends events raised by the superclass through the UI's queue, so they run in the same context
   * as the ApplicationEvent objects queued below.
   */
  @Override
  protected void fireEvent(IRunnable runnable)
  {
    invokeLater(runnable);
  }
  
  @Override
  public final String getApplicationID()
  {
    return m_applicationID;
  }

  /**
   * Parses the application id again on every call instead of caching the version.
   */
  public final ApplicationVersion getApplicationVersion()
  {
    return ApplicationInfo.parse(m_applicationID).getVersion();
  }

  public final ClientStringsService getStrings()
  {
    return m_strings;
  }

  @Override
  public final String getClientString(String key)
  {
    return _getClientString(key,null);
  }


  /**
   * Shared by the three getClientString overloads; it throws StringsServiceIsNotAvailableException
   * when init has not yet set m_strings, and args is null for the key-only form.
   */
  private String _getClientString(String key,Object [] args)
  {
    if (m_strings == null)
      throw new StringsServiceIsNotAvailableException();

    return m_strings.getClientString(key,args);
  }

  @Override
  public final String getClientString(String key,String p0)
  {
    return _getClientString(key,new Object[] {p0});
  }

  @Override
  public final String getClientString(String key,String p0,String p1)
  {
    return _getClientString(key,new Object[] {p0,p1});
  }
  

  /**
   * Properties are named after the application name parsed from the id, so two ids with the same
   * name share one properties set.
   */
  @Override
  protected String getPropertiesName()
  {
    return m_name;
  }

  @Override
  protected String getLogChannelName()
  {
    return m_name;
  }

  /**
   * Only caches services; it creates no UI and does not run initialize, which waits for
   * startApplication.
   */
  @Override
  public final void init(ApplicationClient client)
  {
    initServices(client);
  }
  
  /**
   * Guards the initialize/destroy pair: startApplication sets it after initialize and
   * stopApplication clears it after destroy.
   */
  private boolean                           m_initialized;
  private DeviceActivityMonitor             m_activityMonitor;

  /**
   * The order is: initialize once, start the UI, notify listeners, then handle the monitor. The
   * inactivity timer is armed only when a monitor is given and INACTIVITY_TIMEOUT is positive; for
   * example, 5 becomes a 300000 ms timeout checked every 75000 ms.
   */
  @Override
  public final void startApplication(DeviceActivityMonitor activityMonitor,PushedData event)
  {
    if (!m_initialized)
    {
      initialize();
      m_initialized         =       true;
    }

    m_ui.start();
    fireOnStart(event);
    m_activityMonitor      =       activityMonitor;
    if (m_activityMonitor != null)
    {
      int               timeout;
      timeout                =       getProperties().getInt(INACTIVITY_TIMEOUT,0);
      if (timeout > 0)
        resetActivityTimer(timeout);
    }
  }

  public static final int getSupportedImageConversionEncodings()
  {
    return UIPlatform.getSupportedImageConversionEncodings();
  }

  public final IImage createImageFromResource(String resName)
  {
    return UIPlatform.createImageFromResource(this,resName);
  }

  public final IImage createImageFromBytes(byte[] array)
  {
    return UIPlatform.createImageFromBytes(this,array);
  }

  public final IImage loadImageFromFile(String fname)
  {
    return UIPlatform.loadImageFromFile(fname);
  }

  public final String loadTextFromFile(String fname)
  {
    return UIPlatform.loadTextFromFile(fname);
  }


  private        MetaDataCache m_metaDataCache;

  public final MetaDataCache getMetaDataCache()
  {
    return m_metaDataCache;
  }

  
  private String                     m_title;

  public final String getTitle()
  {
    return m_title;
  }

  /**
   * Resolves the resource to text at the moment of the call; a null reference throws
   * NullPointerException from getString.
   */
  public final void setTitle(StringResource title)
  {
    setTitle(title.getString());
  }

  /**
   * Stores the title even when no UI exists yet, so _UIApplication can apply it once the UI is
   * created.
   */
  public final void setTitle(String title)
  {
    m_title                =       title;
    if (m_ui != null)
      m_ui.setTitle(title);
  }

  private IImage                         m_image;

  public final IImage getImage()
  {
    return m_image;
  }

  /**
   * checkUI runs before the assignment inside the call, so m_image stays unchanged when the UI is
   * missing or invalid.
   */
  public final void setImage(IImage image)
  {
    checkUI();
    (m_ui) .setImage(m_image=image);
  }

  public final void setImage(ImageReference image)
  {
    setImage(image.getImage());
  }

  /**
   * Set only by the constructor and read only by getBuildDate.
   */
  private long                          m_timestamp;

  /**
   * Returns null when either part is null or empty; otherwise it joins them with no space, so name
   * N and address A give "N<A>".
   */
  public final String getFullEmailAddress(String name,String address)
  {
    return (name == null || name.length() == 0 || address == null || address.length() == 0)?
      null:
      (new StringBuffer(80)).append(name).append("<").append(address).append(">").toString();
  }

  public final int runApplication(String id)
  {
    return UIPlatform.runApplication(id,null);
  }

  /**
   * A null list is passed to the platform as a null argument array, the same as the one-argument
   * overload.
   */
  public final int runApplication(String id,List list)
  {
    return(list != null) ? UIPlatform.runApplication(id,list.toArray()) : UIPlatform.runApplication(id,null) ;
  }
  
  public final void call(String number)
  {
    UIPlatform.call(number);
  }
  
  public final String barcode()
  {
    return UIPlatform.barcode();
  }

  public static void initializeBarcodeDevice(){
    UIPlatform.initializeBarcodeDevice();
  }
  
  public static void stopBarcodeDevice(){
    UIPlatform.stopBarcodeDevice();
  }
  
  public static String getSystemPropertyValue(final String propertyName){
    return UIPlatform.getSystemPropertyValue(propertyName);
  }

  public final void url(String url)
  {
    UIPlatform.url(url);
  }

  public final boolean playMovie(String url)
  {
    return UIPlatform.playMovie(url);
  }

  public final boolean showMap(String name,String address,String city,String state,String countryCode)
  {
    return UIPlatform.showMap(name,address,city,state,countryCode);
  }


  public final boolean showAddressBook()
  {
    return UIPlatform.showAddressBook();
  }
  
  public final String saveScreenShot()
  {
    return m_ui.saveScreenShot();
  }

  public boolean disableIdleTimer(boolean disable)
  {
    return m_ui.disableIdleTimer(disable);
  }

  public boolean isIdleTimerDisabled()
  {
    return m_ui.isIdleTimerDisabled();
  }

  /**
   * Uses SCREEN_ORIENTATION_CHANGE_ALL as the change mode; the two-argument overload lets callers
   * pick another one.
   */
  public void setSupportedScreenOrientations(int orientations)
  {
    (m_ui).setSupportedScreenOrientations(ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ALL,orientations);
  }

  public void setSupportedScreenOrientations(int change, int orientations)
  {
    (m_ui).setSupportedScreenOrientations(change, orientations);
  }

  public final void disableLandscapeScreenOrientation()
  {
    m_ui.disableLandscapeScreenOrientation();
  }


  public final boolean hasRequiredPermissions()
  {
    return UIPlatform.hasRequiredPermissions();
  }

  public final void composeSMS(String number,String message)
  {
    UIPlatform.composeSMS(number,message);
  }
  
  public String  getBrowserUserAgent()
  {
      return UIPlatform.getBrowserUserAgent();
  }
  
  public final String getEmailFromAddress()
  {
    return UIPlatform.getEmailFromAddress();
  }

  public final void email(String to, String content, String subject)
  {
    UIPlatform.email(to, content, subject);
  }

  /**
   * Behaves the same as url, delegating to UIPlatform.url.
   */
  public final void goToWebPage(String url)
  {
    UIPlatform.url(url);
  }


  /**
   * Used by the lifecycle and dialog methods to fail with InvalidApplicationUIException, naming
   * this application's id, when no UI exists or the UI reports itself invalid.
   */
  protected void checkUI()
  {
    if (m_ui == null || !m_ui.isValid())
      throw new InvalidApplicationUIException(getApplicationID());
  }

  private IApplicationUI                    m_ui;

  /**
   * These platform queries go through ClientCorePlatformRegistry and do not use the application
   * UI.
   */
  public final String getCurrentCarrierNetworkName()
  {
    return ClientCorePlatformRegistry.getPlatform().getCurrentNetworkCarrier();
  }

  public final String getHomeCarrierNetworkName()
  {
    return ClientCorePlatformRegistry.getPlatform().getHomeNetworkCarrier();
  }

  public final ILocale getLocale()
  {
    return ClientCorePlatformRegistry.getPlatform().getLocale();
  }

  public final ITimezone getTimezone()
  {
    return ClientCorePlatformRegistry.getPlatform().getTimezone();
  }

  /**
   * The timer is cancelled and the monitor dropped first, so no inactivity event is queued after
   * stop. Listeners hear onStop before the UI check; when the UI is missing or invalid, the
   * exception from checkUI ends the method there. Otherwise destroy runs once, the UI stops, and
   * the platform closes it.
   */
  @Override
  public final void stopApplication()
  {
    clearActivityTimer();
    m_activityMonitor      =       null;

    fireOnStop();
    checkUI();
    if (m_initialized)
    {
      destroy();
      m_initialized         =       false;
    }

    m_ui                   .stop();

    UIPlatform.closeApplicationUI(this,m_ui);
  }

  /**
   * Listeners are notified before the UI is selected, and the UI check follows the notification.
   */
  @Override
  public final void selectApplication()
  {
    fireOnSelect();
    checkUI();
    m_ui                   .select();
  }

  /**
   * Mirrors selectApplication: listeners hear onDeselect first, then the UI is checked and
   * deselected.
   */
  @Override
  public final void deselectApplication()
  {
    fireOnDeselect();
    checkUI();
    m_ui                   .deselect();
  }

  public final boolean isForeground()
  {
    return m_ui.isForeground();
  }

  public final void background()
  {
    m_ui.background();
  }

  public final void foreground()
  {
    m_ui.foreground();
  }

  public final void shutdown()
  {
    UIPlatform.shutdown(this);
  }

  /**
   * The public final dialog helpers use the default m_visualStyle, and the protected overloads let
   * subclasses pass another style; each overload runs checkUI before showing anything.
   */
  public final void info(String message)
  {
    info(message,m_visualStyle);
  }

  protected void info(String message,VisualStyle style)
  {
    checkUI();
    (m_ui).info(message,style);
  }

  public final void warning(String message)
  {
    warning(message,m_visualStyle);
  }

  protected void warning(String message,VisualStyle style)
  {
    checkUI();
    (m_ui).warning(message,style);
  }

  public final void error(String message)
  {
    error(message,m_visualStyle);
  }

  protected void error(String message,VisualStyle style)
  {
    checkUI();
    (m_ui).error(message,style);
  }

  /**
   * If error throws because the UI is invalid, the shutdown call is not reached.
   */
  public final void criticalError(String message)
  {
    error(message);
    UIPlatform.shutdown(this);
  }

  public final boolean ask(String message)
  {
    return ask(message,m_visualStyle);
  }

  protected boolean ask(String message,VisualStyle style)
  {
    checkUI();
    return (m_ui).ask(message,style);
  }

  public final String input(String message)
  {
    return input(message,m_visualStyle);
  }

  protected String input(String message,VisualStyle style)
  {
    checkUI();
    return (m_ui).input(message,style);
  }


  /**
   * Uses the client string "Message_InputCustomValue" as the prompt, so it needs the strings
   * service as well as a valid UI.
   */
  public final String input()
  {
    return input(m_visualStyle);
  }

  protected String input(VisualStyle style)
  {
    return input(getClientString("Message_InputCustomValue"),style);
  }

  public final int ask(boolean modal,String title,String message,List list,int defIndex)
  {
    return ask(modal,title,message,list,defIndex,m_visualStyle);
  }

  protected int ask(boolean modal,String title,String message,List list,int defIndex,VisualStyle style)
  {
    checkUI();
    return (m_ui).ask(modal,title,message,list,defIndex,style);
  }

  /**
   * Wraps the answers array in a MutableList and always shows a modal dialog with no title, using
   * the default style.
   */
  public final int ask(String message,String [] answers,int defIndex)
  {
    checkUI();
    List                  list;
    list                  =       new MutableList(answers);
    return (m_ui).ask(true,null,message,list,defIndex,m_visualStyle);
  }

  public final IApplicationUI getUI()
  {
    return m_ui;
  }

  /**
   * Only ApplicationListener entries among the service listeners are called. Each call has its own
   * try/catch, so one failing listener is logged and the rest are still notified; the four fire
   * methods below follow the same pattern.
   */
  private void fireOnStart(PushedData event)
  {
    for (ServiceListener listener : getListeners())
    {
      if (listener instanceof ApplicationListener)
      {
        try
        {
          ((ApplicationListener)listener).onStart(event);
        }
        catch (Exception e)
        {
          getLog().println(LogConstants.ERROR,"Exception in UIApplication.fireOnStart",e);
        }
      }
    }
  }

  private void fireOnStop()
  {
    for (ServiceListener listener : getListeners())
    {
      if (listener instanceof ApplicationListener)
      {
        try
        {
          ((ApplicationListener)listener).onStop();
        }
        catch (Exception e)
        {
          getLog().println(LogConstants.ERROR,"Exception in UIApplication.fireOnStop",e);
        }
      }
    }
  }

  private void fireOnSelect()
  {
    for (ServiceListener listener : getListeners())
    {
      if (listener instanceof ApplicationListener)
      {
        try
        {
          ((ApplicationListener)listener).onSelect();
        }
        catch (Exception e)
        {
          getLog().println(LogConstants.ERROR,"Exception in UIApplication.fireOnSelect",e);
        }
      }
    }
  }

  private void fireOnDeselect()
  {
    for (ServiceListener listener : getListeners())
    {
      if (listener instanceof ApplicationListener)
      {
        try
        {
          ((ApplicationListener)listener).onDeselect();
        }
        catch (Exception e)
        {
          getLog().println(LogConstants.ERROR,"Exception in UIApplication.fireOnDeselect",e);
        }
      }
    }
  }

  private void fireStyleRequest(VisualStyleHider styleHider)
  {
    for (ServiceListener listener : getListeners())
    {
      if (listener instanceof ApplicationListener)
      {
        try
        {
          ((ApplicationListener)listener).onApplicationStyleSetup(styleHider);
        }
        catch (Exception e)
        {
          getLog().println(LogConstants.ERROR,"Exception in UIApplication.fireStyleRequest",e);
        }
      }
    }
  }

  public ReminderManager getReminderManager()
  {
    return ReminderManager.getInstanceFor(this);
  }

  /**
   * Created on first use by getMessageService and then reused by open, openOnBackground and
   * analytics.
   */
  private ApplicationMessageService         m_messageService;

  /**
   * The server id comes from the SERVER_ID property, falling back to the application name;
   * construction may throw ClientDataServiceException, and in that case the field stays null and
   * the next call tries again.
   */
  public final ApplicationMessageService getMessageService()
    throws ClientDataServiceException
  {
    if (m_messageService == null)
      m_messageService       =       new ApplicationMessageService(this,getProperties().getString("SERVER_ID",m_name));

    return m_messageService;
  }

  /**
   * These hold the default, untagged transfer services, each created on first request with a null
   * tag.
   */
  private ApplicationFileUpload             m_fileUpload;
  private ApplicationFileDownload           m_fileDownload;
  private ApplicationHttpDownload           m_httpDownload;
  private ApplicationRepositoryDownload     m_repositoryDownload;
  private ApplicationRepositoryUpload       m_repositoryUpload;

  /**
   * Per-tag caches, each created lazily by its tagged getter and mapping a tag to one transfer
   * service instance.
   */
  private IHashtable                        m_tag2fileUpload;
  private IHashtable                        m_tag2fileDownload;
  private IHashtable                        m_tag2httpDownload;
  private IHashtable                        m_tag2repositoryDownload;
  private IHashtable                        m_tag2repositoryUpload;

  /**
   * Lazily creates the untagged upload service; if the constructor throws, nothing is cached and
   * the next call retries. The four getters below work the same way.
   */
  public final ApplicationFileUpload getUploadService()
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    if (m_fileUpload == null)
      m_fileUpload           =       new ApplicationFileUpload(this,null);

    return m_fileUpload;
  }

  public final ApplicationFileDownload getDownloadService()
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    if (m_fileDownload == null)
      m_fileDownload         =       new ApplicationFileDownload(this,null);

    return m_fileDownload;
  }

  public final ApplicationHttpDownload getHttpDownloadService()
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    if (m_httpDownload == null)
      m_httpDownload         =       new ApplicationHttpDownload(this,null);

    return m_httpDownload;
  }

  public final ApplicationRepositoryUpload getRepositoryUploadService()
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    if (m_repositoryUpload == null)
      m_repositoryUpload     =       new ApplicationRepositoryUpload(this,null);

    return m_repositoryUpload;
  }

  public final ApplicationRepositoryDownload getRepositoryDownloadService()
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    if (m_repositoryDownload == null)
      m_repositoryDownload   =       new ApplicationRepositoryDownload(this,null);

    return m_repositoryDownload;
  }
  
  /**
   * A null tag returns the shared untagged instance. Any other tag gets its own instance, created
   * once and cached, so asking for tag "a" twice returns the same object, while "a" and "b" get
   * different objects. The four tagged getters below follow this pattern.
   */
  public final ApplicationFileUpload getUploadService(String tag)
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    ApplicationFileUpload        upload;

    if (tag == null)
      upload                 =       getUploadService();
    else
    {
      if (m_tag2fileUpload == null)
        m_tag2fileUpload       =       Platform.createHashtable();

      upload                 =       (ApplicationFileUpload)m_tag2fileUpload.getItem(tag);
      if (upload == null)
        m_tag2fileUpload      .putItem(tag,upload=new ApplicationFileUpload(this,tag));
    }

    return upload;
  }
  
  public final ApplicationFileDownload getDownloadService(String tag)
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    ApplicationFileDownload      download;

    if (tag == null)
      download               =       getDownloadService();
    else
    {
      if (m_tag2fileDownload == null)
        m_tag2fileDownload     =       Platform.createHashtable();

      download               =       (ApplicationFileDownload)m_tag2fileDownload.getItem(tag);
      if (download == null)
        m_tag2fileDownload    .putItem(tag,download=new ApplicationFileDownload(this,tag));
    }

    return download;
  }

  public final ApplicationHttpDownload getHttpDownloadService(String tag)
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    ApplicationHttpDownload      download;

    if (tag == null)
      download               =       getHttpDownloadService();
    else
    {
      if (m_tag2httpDownload == null)
        m_tag2httpDownload     =       Platform.createHashtable();

      download               =       (ApplicationHttpDownload)m_tag2httpDownload.getItem(tag);
      if (download == null)
        m_tag2httpDownload    .putItem(tag,download=new ApplicationHttpDownload(this,tag));
    }

    return download;
  }

  public final ApplicationRepositoryUpload getRepositoryUploadService(String tag)
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    ApplicationRepositoryUpload   upload;

    if (tag == null)
      upload               =      getRepositoryUploadService();
    else
    {
      if (m_tag2repositoryUpload == null)
        m_tag2repositoryUpload=      Platform.createHashtable();

      upload               =      (ApplicationRepositoryUpload)m_tag2repositoryUpload.getItem(tag);
      if (upload == null)
        m_tag2repositoryUpload.putItem(tag,upload=new ApplicationRepositoryUpload(this,tag));
    }

    return upload;
  }

  public final ApplicationRepositoryDownload getRepositoryDownloadService(String tag)
    throws TransferException,RepositoryException,ClientDataServiceException
  {
    ApplicationRepositoryDownload download;

    if (tag == null)
      download               =       getRepositoryDownloadService();
    else
    {
      if (m_tag2repositoryDownload == null)
        m_tag2repositoryDownload=     Platform.createHashtable();

      download               =       (ApplicationRepositoryDownload)m_tag2repositoryDownload.getItem(tag);
      if (download == null)
        m_tag2repositoryDownload.putItem(tag,download=new ApplicationRepositoryDownload(this,tag));
    }

    return download;
  }

  public final ClientService getClientService()
  {
    return m_clientService;
  }

  /**
   * Domain, user, password and device values live in the shared client service, not in this
   * application's properties.
   */
  public final String getDomain()
  {
    return getClientService().getCurrentUserDomain();
  }

  public final void setDomain(String domain)
  {
    getClientService().setCurrentUserDomain(domain);
  }

  public final String getUser()
  {
    return getClientService().getCurrentUser();
  }

  /**
   * A null username becomes an empty string, and surrounding whitespace is trimmed, so " u1 " is
   * stored as "u1".
   */
  public final void setUser(String username)
  {
    if (username == null)
      username               =       "";

    getClientService().setCurrentUser(username.trim());
  }

  /**
   * A null Password throws NullPointerException here.
   */
  public final void setPassword(Password password)
  {
    getClientService().setCurrentPassword(password.getPassword());
  }

  /**
   * Wraps the current password in a new Password object on every call.
   */
  public final Password getPassword()
  {
    return new Password(getClientService().getCurrentPassword());
  }

  public final String getDeviceID()
  {
    return getClientService().getDeviceID();
  }
  
  public final String getDeviceType()
  {
    return getClientService().getDeviceType();
  }

  /**
   * These keys are stored in the client service's properties, not in the application properties
   * used for INACTIVITY_TIMEOUT.
   */
  private static final String           AUTH_SERVER        = "AUTH_SERVER";
  private static final String           AUTH_PORT          = "AUTH_PORT";

  public final void setAuthServer(String server)
  {
    getClientServiceProperties().setString(AUTH_SERVER,server);
  }

  public final void setAuthServerPort(int port)
  {
    getClientServiceProperties().setInt(AUTH_PORT,port);
  }

  public final String getAuthServer()
  {
    return getClientServiceProperties().getString(AUTH_SERVER,null);
  }

  /**
   * Returns -1 when no port has been stored.
   */
  public final int getAuthServerPort()
  {
    return getClientServiceProperties().getInt(AUTH_PORT,-1);
  }

  /**
   * Both branches persist the value and immediately cancel or re-arm the timer, so m_timerService
   * must already be set by init. Zero and negative values are stored as 0. minutes * 60000 stays
   * within int range only up to 35791 minutes.
   */
  public void setUserInactivityTimeout(int minutes)
  {
    if (minutes <= 0)
    {
       getProperties().setInt(UIApplication.INACTIVITY_TIMEOUT, 0);
       clearActivityTimer();
    }
    else
    {
       getProperties().setInt(UIApplication.INACTIVITY_TIMEOUT, minutes);
       resetActivityTimer(minutes);
    }
  }

  /**
   * Reads the stored minutes rather than the millisecond value in m_inactivityTimeout.
   */
  public int getUserInactivityTimeout()
  {
     return getProperties().getInt(UIApplication.INACTIVITY_TIMEOUT, 0);
  }

  private Properties getClientServiceProperties()
  {
    return getClientService().getProperties();
  }

  public final void login()
  {
    getClientService().login();
  }

  public final void logout()
  {
    getClientService().logout();
  }

  public final boolean isLoggedIn()
  {
    return getClientService().isLoggedIn();
  }

  /**
   * Client service callbacks are not handled inline: each becomes an ApplicationEvent queued
   * through invokeLater, so listeners receive it on the UI's queue.
   */
  @Override
  public final void clientLoggedIn()
  {
    invokeLater(new ApplicationEvent(this,ApplicationEvent.CLIENT_LOGGED_IN,0,null));
  }

  @Override
  public final void clientLoggedOut(int reasonCode)
  {
    invokeLater(new ApplicationEvent(this,ApplicationEvent.CLIENT_LOGGED_OUT,reasonCode,null));
  }

  @Override
  public final void loginStarting()
  {
    invokeLater(new ApplicationEvent(this,ApplicationEvent.LOGIN_STARTING,0,null));
  }

  @Override
  public final void loginFailed(ClientLoginEvent event)
  {
    // The event text is the login info when present, otherwise the error message, and the error
    // code becomes the event's numeric value.
    invokeLater(new ApplicationEvent(this,ApplicationEvent.LOGIN_FAILED,event.getError(),(event.getInfo() == null)?event.getErrorMessage():event.getInfo()));
  }

  @Override
  public final void loginCompleted(ClientLoginEvent event)
  {
    invokeLater(new ApplicationEvent(this,ApplicationEvent.LOGIN_COMPLETED,0,event.getInfo()));
  }

  @Override
  public final void usernameChanged()
  {
    invokeLater(new ApplicationEvent(this,ApplicationEvent.USER_CHANGED,0,null));
  }

  @Override
  public final void dayChanged()
  {
    invokeLater(new ApplicationEvent(this,ApplicationEvent.DAY_CHANGED,0,null));
  }

  @Override
  public final void addListener(ApplicationListener listener)
  {
    addServiceListener(listener);
  }

  @Override
  public final void removeListener(ApplicationListener listener)
  {
    removeServiceListener(listener);
  }

  /**
   * initialize is called from startApplication and destroy from stopApplication, each guarded by
   * m_initialized.
   */
  public abstract void initialize();
  public abstract void destroy();

  public final void pushScreen(Screen screen)
  {
    (screen).push();
  }

  public final void pushScreen(Screen screen,int flags)
  {
    (screen).push(flags);
  }

  /**
   * All queued events depend on m_ui existing; before _UIApplication this dereferences null.
   */
  @Override
  public final void invokeLater(IRunnable runnable)
  {
    (m_ui).invokeLater(runnable);
  }

  /**
   * A null Password is passed on as a null password string. getMessageService may create the
   * message service here and throw ClientDataServiceException; the overloads below work the same
   * way.
   */
  public final boolean open(VDSCProject project,Password password,boolean toForeground)
    throws ClientDataServiceException
  {
    return (project).open(getMessageService().getService(),(password == null)?null:password.getPassword(),toForeground);
  }

  public final boolean open(VDSCProject project,Password password,boolean toForeground,boolean skipFlush)
    throws ClientDataServiceException
  {
    return (project).open(getMessageService().getService(),(password == null)?null:password.getPassword(),toForeground,skipFlush);
  }

  public final boolean open(VRPCProject project)
    throws ClientDataServiceException
  {
    return (project).open(getMessageService().getService());
  }

  public final boolean open(VSSCProject project) 
    throws ClientDataServiceException
  {
    return (project).open(getMessageService().getService());
  }


  public final void openOnBackground(VDSCProject project,Password password,boolean skipFlush)
    throws ClientDataServiceException
  {
    (project).openOnBackground(getMessageService().getService(),(password == null)?null:password.getPassword(),skipFlush);
  }

  public final void openOnBackground(VDSCProject project,Password password,boolean toPush,boolean skipFlush)
    throws ClientDataServiceException
  {
    (project).openOnBackground(getMessageService().getService(),(password == null)?null:password.getPassword(), toPush,skipFlush);
  }

  public final void openOnBackground(VRPCProject project)
    throws ClientDataServiceException
  {
    (project).openOnBackground(getMessageService().getService());
  }

  public final void openOnBackground(VSSCProject project) 
    throws ClientDataServiceException
  {
    (project).openOnBackground(getMessageService().getService());
  }
  

  public final IDate getBuildDate()
  {
    return Platform.createDate(m_timestamp,false);
  }

  private TitleBarStyle                     m_titleBarStyle;

  /**
   * The style is stored while the call is being made, so the stored value changes even if the UI
   * call then throws.
   */
  public final void setTitleBarStyle(TitleBarStyle style)
  {
    (m_ui).setTitleBarStyle(m_titleBarStyle=style);
  }

  public final TitleBarStyle getTitleBarStyle()
  {
    return m_titleBarStyle;
  }

  public static boolean isNetworkAvailable()
  {
    return UIPlatform.isNetworkAvailable();
  }

  public static boolean isWiFiAvailable()
  {   
    return UIPlatform.isWiFiAvailable();
  }

  public static boolean isNetworkSuspended()
  {
    return UIPlatform.isNetworkSuspended();
  }

  private ApplicationAnalytics              m_analytics;

  /**
   * Built once, on first use, from the log, the client, the message service's underlying service
   * and this application's id; if building fails, nothing is cached.
   */
  private ApplicationAnalytics getAnalytics()
    throws ClientDataServiceException,RepositoryException
  {
    if (m_analytics == null)
      m_analytics   = new ApplicationAnalytics(getLog(),
                                               m_client,
                                               getMessageService().getService(),
                                               true,
                                               m_applicationID);
    
    return  m_analytics;
  }

  /**
   * Each call returns a new event bound to the shared analytics instance, optionally nesting
   * subEvent.
   */
  public ApplicationAnalyticsEvent createAnalyticsEvent(ApplicationAnalyticsEvent subEvent)
    throws ClientDataServiceException,RepositoryException
  {
    return new ApplicationAnalyticsEvent(getAnalytics(),m_applicationID,subEvent);
  }

  public ApplicationAnalyticsEvent createAnalyticsEvent()
    throws ClientDataServiceException,RepositoryException
  {
    return createAnalyticsEvent(null);
  }

  /**
   * Adds a type of "vrpc" and the given name as parameters; createScreenAnalyticsEvent does the
   * same with type "screen".
   */
  public ApplicationAnalyticsEvent createVRPCAnalyticsEvent(String vrpcName,ApplicationAnalyticsEvent subEvent)
    throws ClientDataServiceException,RepositoryException
  {
    return createAnalyticsEvent(subEvent)
      .addParameter("type","vrpc")
      .addParameter("name",vrpcName);
  }

  public ApplicationAnalyticsEvent createVRPCAnalyticsEvent(String vrpcName)
    throws ClientDataServiceException,RepositoryException
  {
    return createVRPCAnalyticsEvent(vrpcName,null);
  }

  public ApplicationAnalyticsEvent createScreenAnalyticsEvent(String screenName,ApplicationAnalyticsEvent subEvent)
    throws ClientDataServiceException,RepositoryException
  {
    return createAnalyticsEvent(subEvent)
      .addParameter("type","screen")
      .addParameter("name",screenName);
  }

  public ApplicationAnalyticsEvent createScreenAnalyticsEvent(String screenName)
    throws ClientDataServiceException,RepositoryException
  {
    return createScreenAnalyticsEvent(screenName,null);
  }

  /**
   * Timeout in milliseconds; 0 means disabled, and both the timer setup and checkActivity rely on
   * this.
   */
  private int             m_inactivityTimeout;
  
  /**
   * An event is queued only when a timeout is set, a monitor exists, and the idle time has reached
   * the timeout. With 300000 ms, an idle time of 200000 returns early, while 310000 queues
   * USER_INACTIVITY. Because the last activity time does not change, every later tick queues the
   * event again until the user acts.
   */
  @Override
  public void checkActivity()
  {
    if (m_inactivityTimeout <= 0)
      return;

    if (m_activityMonitor == null)
     return;
    
    if (Platform.getCurrentTime() - m_activityMonitor.getLastActivityTime() < m_inactivityTimeout)
      return;

    invokeLater(new ApplicationEvent(this,ApplicationEvent.USER_INACTIVITY,0,null));
  }

  /**
   * Cancels the periodic check and zeroes the timeout, so a tick already in progress returns early
   * from checkActivity.
   */
  private void clearActivityTimer()
  {
    m_timerService         .cancel(INACTIVITYTIMERID);
    m_inactivityTimeout      =     0;
  }
  
  /**
   * Cancels any earlier schedule before re-arming, so the same timer id never runs twice. (t + 3)
   * / 4 is a quarter of the timeout rounded up; for example, 1 minute gives 60000 ms and a 15000
   * ms period.
   */
  private void resetActivityTimer(int minutes)
  {
    m_timerService.cancel(INACTIVITYTIMERID);
    m_inactivityTimeout =  minutes * 60000;
    // check four times per timeout period
    m_timerService.schedule(INACTIVITYTIMERID,(m_inactivityTimeout + 3)/4,true,false,this);
  }

  /**
   * Other timers delivered to this listener are ignored; only the inactivity timer id triggers a
   * check.
   */
  @Override
  public void timerFired(ClientTimerEvent event)
  {
    if (event.getTimerID() == INACTIVITYTIMERID)
      checkActivity();
  }

  /**
   * Assumes the client's properties service is a ClientPropertiesService; any other type makes the
   * cast throw ClassCastException.
   */
  public Properties getClientProperties()
  {
    return((ClientPropertiesService)m_client.getPropertiesService()).getRootProperties();
  }

  public Properties getRuntimeProperties()
  {
    return m_client.getRuntimeProperties();
  }

  /**
   * Returns the UI's mask of enabled push notification types.
   */
  public int enabledPushNotificationTypes()
  {
    return m_ui.enabledPushNotifications();
  }
  
  public void setApplicationIconBadgeNumber(int nbr)
  {
    m_ui     .setApplicationIconBadgeNumber(nbr);
  }

  public long getAvailableStorageSpace()
  {
    return UIPlatform.getAvailableStorageSpace();
  }

  public void enableNetworkActivityIndicator(boolean on)
  {
    m_ui.enableNetworkActivityIndicator(on);
  }
}
