/*
 * Carries one message-service callback onto the UI thread and replays it to listeners when run.
 * ApplicationMessageService builds it with a type constant plus an optional int code and object
 * parameter, then queues it. run walks that service's listeners and, for each
 * MessageServiceListener, calls the method the type names. It passes on the code or casts the
 * parameter as that type requires.
 */
package com.telrebex.application.toolkit.services.messages;

import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

class MessageServiceEvent implements IRunnable {

  static final int SERVER_STARTING = 0;
  static final int SERVER_RECOVERING = 1;
  static final int SERVER_AVAILABLE = 2;
  static final int SERVER_UNAVAILABLE = 3;
  static final int SERVER_REQUEST_ATTEMPTED = 4;
  static final int SERVER_REQUEST_FAILED = 5;
  static final int SERVER_REQUEST_GRANTED = 6;
  static final int SERVER_REQUEST_DENIED = 7;
  static final int PUSHED_DATA_RECEIVED = 8;
  static final int PUSH_NOTIFICATION_REGISTRATION_SUCCEEDED = 9;
  static final int PUSH_NOTIFICATION_REGISTRATION_FAILED = 10;
  static final int PUSH_NOTIFICATION_REGISTRATION_CANCELLED = 11;

  /**
   * Source of both the listener set and the log used for failures.
   */
  private ApplicationMessageService m_service;

  private int m_type;
  /**
   * Left at 0 when the chosen constructor takes no code, for example SERVER_STARTING built with
   * only service and type.
   */
  private int m_code;
  /**
   * Left null unless given. Its runtime class must match the cast for the type:
   * ApplicationPermission for granted or denied, PushedData for pushed data, String for
   * registration failure.
   */
  private Object m_parameter;

  MessageServiceEvent(ApplicationMessageService service, int type) {
    m_service = service;
    m_type = type;
  }

  MessageServiceEvent(ApplicationMessageService service, int type, int code) {
    this(service, type);
    m_code = code;
  }

  MessageServiceEvent(ApplicationMessageService service, int type, Object parameter) {
    this(service, type);
    m_parameter = parameter;
  }

  MessageServiceEvent(ApplicationMessageService service, int type, int code, Object parameter) {
    // Chains through the int constructor first, so both code and parameter are set.
    // PUSHED_DATA_RECEIVED and PUSH_NOTIFICATION_REGISTRATION_FAILED use this form.
    this(service, type, code);
    m_parameter = parameter;
  }

  public void run() {
    for (ServiceListener l : m_service.getListeners()) {
      if (l instanceof MessageServiceListener) {
        notify((MessageServiceListener)l);
      }
    }
  }

  private void notify(MessageServiceListener listener) {
    try {
      // An unknown type matches no case, so that listener gets no call.
      switch (m_type) {
        case SERVER_STARTING:
          listener.onServerStarting();
          break;
        case SERVER_RECOVERING:
          listener.onServerRecovering();
          break;
        case SERVER_AVAILABLE:
          listener.onServerAvailable();
          break;
        case SERVER_UNAVAILABLE:
          listener.onServerUnavailable(m_code);
          break;
        case SERVER_REQUEST_ATTEMPTED:
          listener.onServerRequestAttempted();
          break;
        case SERVER_REQUEST_FAILED:
          listener.onServerRequestFailed(m_code);
          break;
        case SERVER_REQUEST_GRANTED:
          listener.onServerRequestGranted((ApplicationPermission) m_parameter);
          break;
        case SERVER_REQUEST_DENIED:
          listener.onServerRequestDenied((ApplicationPermission) m_parameter);
          break;
        case PUSHED_DATA_RECEIVED:
          listener.onPushedDataReceived(
              (PushedData) m_parameter, m_code);
          break;
        case PUSH_NOTIFICATION_REGISTRATION_SUCCEEDED:
          listener.onPushNotificationRegistrationSucceeded();
          break;
        case PUSH_NOTIFICATION_REGISTRATION_FAILED:
          listener.onPushNotificationRegistrationFailed(
              m_code, (String) m_parameter);
          break;
        case PUSH_NOTIFICATION_REGISTRATION_CANCELLED:
          listener.onPushNotificationRegistrationCancelled();
          break;
      }
    }
    catch (Exception ex) {
      // Catches listener exceptions and failed casts alike. Each is logged, and the loop in run
      // moves on to the next listener.
      m_service.getLog().println(
          LogConstants.ERROR, "Exception in MessageServiceEvent.notify", ex);
    }
  }

}
