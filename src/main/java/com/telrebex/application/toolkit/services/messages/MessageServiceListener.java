package com.telrebex.application.toolkit.services.messages;

import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;
import com.telrebex.common.toolkit.bl.ApplicationPermission;

/**
 * This interface declares the set of callbacks that can be called by the
 * MessageService instances. All callbacks are executed in the UI thread.
 */
public interface MessageServiceListener extends ApplicationServiceListener {

  /**
   * Each method is invoked from MessageServiceEvent.run via invokeLater. A method that throws is
   * logged and does not stop the other listeners.
   */
  public void onServerStarting();

  public void onServerRecovering();

  public void onServerAvailable();

  /**
   * The cause is the code given to serverUnavailable.
   */
  public void onServerUnavailable(int cause);

  public void onServerRequestAttempted();

  public void onServerRequestFailed(int cause);

  public void onServerRequestGranted(ApplicationPermission result);

  public void onServerRequestDenied(ApplicationPermission result);

  /**
   * messageType is the code given to pushedDataWereReceived.
   */
  public void onPushedDataReceived(PushedData pushedData, int messageType);

  public void onPushNotificationRegistrationSucceeded();

  /**
   * Both values come straight from pushNotificationRegistrationFailed.
   */
  public void onPushNotificationRegistrationFailed(int code, String message);

  public void onPushNotificationRegistrationCancelled();

}
