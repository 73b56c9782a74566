/*
 * Bridges a client message service to GUI code so that its events reach listeners on the UI
 * thread. The constructor fetches the service from the application's client by id and parsed
 * application info, then registers itself as that service's listener. Each server and push
 * callback from the service logs at INFO level, wraps its arguments in a MessageServiceEvent and
 * queues it with the UI's invokeLater. The event later runs on the UI thread and notifies the
 * listeners added through addListener. Setup, push registration and second-login settings are
 * passed straight through to the service.
 */
package com.telrebex.application.toolkit.services.messages;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ProjectLog;
import com.telrebex.clientvdsc.application.toolkit.Password;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This class represents a message service in GUI application. It provides
 * access to its main functions and sends its callback events in the UI
 * thread.
 */
public final class ApplicationMessageService extends ApplicationService
implements MessageServiceCallback, ClientMessageServiceListener {

  /**
   * Source of the client, the UI queue and the log, so all event delivery depends on it.
   */
  private UIApplication m_application;

  /**
   * The service obtained for this instance; its events arrive through the listener methods below.
   */
  private ClientMessageService m_service;

  /**
   * Constructs an application service.
   *
   * @param application GUI application instance.
   * @param serviceId The unique service identifier.
   */
  public ApplicationMessageService(UIApplication application,
      String serviceId) {
    m_application = application;
    // The client is cast to Client to reach getMessageService, and the application id string is
    // parsed into ApplicationInfo for the lookup.
    m_service = ((Client) application.getClient()).getMessageService(
        serviceId,
        ApplicationInfo.parse(application.getApplicationID()));
    // Registering here makes this object receive the service's callbacks; nothing in this class
    // removes it again.
    m_service.addServiceListener(this);
  }

  /**
   * Provides access to underlying message service instance.
   *
   * If by using this object you register a listener with the message service,
   * you should guarantee that this listener executes in the UI thread.
   *
   * @return underlying message service instance.
   */
  public ClientMessageService getService() {
    return m_service;
  }

  /**
   * Returns the message service status.
   *
   * @return the message service status.
   */
  public int getMessageServiceStatus() {
    return m_service.getMessageServiceStatus();
  }

  /**
   * Initiates asynchronous process of message service setup.
   *
   * If synchronous parameter is 'true' the method will wait for the result.
   *
   * @param synchronous Determines whether we wait for the operation to
   *  complete.
   * @return true if the service started successfully.
   */
  public boolean start(boolean synchronous) {
    // Any Throwable, errors included, is caught and passed to reportError with the operation name,
    // so the caller sees only the false result.
    try {
      m_service.start(synchronous);
      return true;
    }
    catch (Throwable ex) {
      reportError(ex, "start");
      return false;
    }
  }

  public void registerForPushNotification() {
    m_service.registerForPushNotification();
  }

  public void unregisterFromPushNotification() {
    m_service.unregisterFromPushNotification();
  }

  public boolean isSecondLoginRequired() {
    // Second-login values are read and written directly on the service, with nothing cached here.
    return getService().isSecondLoginRequired();
  }

  public String getSecondLoginDomain() {
    return getService().getSecondLoginDomain();
  }

  public void setSecondLoginDomain(String domain) {
    getService().setSecondLoginDomain(domain);
  }

  public String getSecondLoginUser() {
    return getService().getSecondLoginUser();
  }

  public void setSecondLoginUser(String user) {
    getService().setSecondLoginUser(user);
  }

  /**
   * The raw value from the service is wrapped in a new Password on every call. The setter unwraps
   * it with getPassword, so it needs a non-null Password.
   */
  public Password getSecondLoginPassword() {
    return new Password(getService().getSecondLoginPassword());
  }

  public void setSecondLoginPassword(Password password) {
    getService().setSecondLoginPassword(password.getPassword());
  }

  //----- MessageServiceCallback methods

  /**
   * Adds listener for callback events from this service.
   */
  public void addListener(MessageServiceListener listener) {
    // MessageServiceEvent.run later iterates getListeners and notifies only the entries that
    // implement MessageServiceListener.
    addServiceListener(listener);
  }

  public void removeListener(MessageServiceListener listener) {
    removeServiceListener(listener);
  }

  //----- ClientMessageServiceListener methods

  public void serverStarting(ClientMessageService service) {
    // The isPrintable check skips the println when INFO is filtered out; each callback below
    // repeats this pattern.
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server starting");
    }
    // Queued with invokeLater instead of notifying directly, so listeners run on the UI thread
    // whatever thread made this callback.
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this, MessageServiceEvent.SERVER_STARTING));
  }

  public void serverRecovering(ClientMessageService service) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server recovering");
    }
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this, MessageServiceEvent.SERVER_RECOVERING));
  }

  public void serverAvailable(ClientMessageService service) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server available");
    }
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this, MessageServiceEvent.SERVER_AVAILABLE));
  }

  public void serverUnavailable(ClientMessageService service, int code) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server unavailable");
    }
    // The unavailability code becomes the event's int code, which is read back for
    // onServerUnavailable.
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.SERVER_UNAVAILABLE, code));
  }

  public void serverConnectionRequestAttempted(ClientMessageService service) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server request attempted");
    }
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.SERVER_REQUEST_ATTEMPTED));
  }

  public void serverConnectionRequestGranted(ClientMessageService service, ApplicationPermission result) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server request granted");
    }
    // Granted and denied pass the ApplicationPermission as the event's object parameter, which
    // notify casts back.
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.SERVER_REQUEST_GRANTED, result));
  }

  public void serverConnectionRequestDenied(ClientMessageService service, ApplicationPermission result) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server request denied");
    }
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.SERVER_REQUEST_DENIED, result));
  }

  public void serverConnectionRequestFailed(ClientMessageService service, int cause) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO, "Server request failed");
    }
    // Failed uses the int constructor, so the cause reaches onServerRequestFailed as the code.
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.SERVER_REQUEST_FAILED, cause));
  }

  public void messageDelivered(ClientMessageService service, Message message) {
  }

  public void messageBounced(ClientMessageService service, Message message, int code) {
  }

  public void messageReceived(ClientMessageService service, Message message) {
  }

  public void messageStatusChanged(ClientMessageService service, Message message) {
  }

  public void pushedDataWereReceived(ClientMessageService service, IProperty pushedData, int code) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO,
          "Pushed Data Were Received");
    }
    // The raw IProperty is wrapped in PushedData here, before queuing, and the code travels with
    // it as the message type.
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.PUSHED_DATA_RECEIVED, code,
            new PushedData(pushedData)));
  }

  public void pushNotificationRegistrationSucceeded(ClientMessageService service) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO,
          "Push Notification Registration Succeeded");
    }
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.PUSH_NOTIFICATION_REGISTRATION_SUCCEEDED));
  }

  public void pushNotificationRegistrationFailed(ClientMessageService service, int code, String message) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO,
          "Push Notification Registration Failed");
    }
    // Both the code and the message text are kept, using the constructor that takes an int and an
    // object.
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.PUSH_NOTIFICATION_REGISTRATION_FAILED,
                code, message));
  }

  public void pushNotificationRegistrationCancelled(ClientMessageService service) {
    if (getLog().isPrintable(LogConstants.INFO)) {
      getLog().println(LogConstants.INFO,
          "Push Notification Registration Cancelled");
    }
    m_application.getUI()
        .invokeLater(new MessageServiceEvent(this,
            MessageServiceEvent.PUSH_NOTIFICATION_REGISTRATION_CANCELLED));
  }

  /**
   * Any event fired through this hook is also queued on the UI thread instead of running on the
   * calling thread.
   */
  protected void fireEvent(IRunnable event) {
    m_application.getUI().invokeLater(event);
  }

  public ProjectLog getLog() {
    // Returns the application's shared log; MessageServiceEvent writes listener exceptions to it.
    return m_application.getLog();
  }

}
