/*
 * Shares one push-notification registration for an identifier among several
 * ClientMessageServiceImpl instances. registerForPushNotification lists the service, replays an
 * earlier success, or starts a single platform registration. The platform then calls back
 * succeeded, failed or cancelled, and each callback sets m_status and notifies every listed
 * service. Unregistration is started only after a success. Pending platform handles may ask to be
 * polled, and a repeating timer keyed by per-instance ids drives timerFired to poll them.
 * cancelRequest abandons both pending requests and detaches from the push notifier.
 */
package com.telrebex.client.core.services.messages;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.platform.push.ClientPushListener;
import com.telrebex.client.core.platform.push.ClientPushNotifier;
import com.telrebex.client.core.platform.push.ClientPushRegistrationCallback;
import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.platform.IPlatformRequestHandle;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

public final class ClientPushNotificationRequest implements ClientPushRegistrationCallback, ClientPushListener, ClientTimerServiceListener {
  /**
   * Values of m_status; it starts at 0, which means no outcome yet.
   */
  private static final int SUCCEEDED = 1;
  private static final int FAILED = 2;
  private static final int CANCELLED = 3;

  /**
   * Each instance draws its own ids, so timerFired can tell register polling from unregister
   * polling even when several requests share one timer service.
   */
  private final long REGISTER_TIMERID = Platform.createUID();
  private final long UNREGISTER_TIMERID = Platform.createUID();
  private ArrayImpl m_callbacks;
  private ClientTimerService m_timer;
  private byte[] m_identifier;
  private byte[] m_token;
  private ClientPushNotifier m_notifier;
  private int m_status;
  /**
   * These handles are non-null only while a platform request is in flight, which stops a second
   * request of the same kind from being started.
   */
  private IPlatformRequestHandle m_registerHandle;
  private IPlatformRequestHandle m_unregisterHandle;
  
  public ClientPushNotificationRequest(ClientTimerService timer, byte[] identifier) {
    m_timer = timer;
    m_identifier = identifier;
  }
  
  /**
   * Creates the list on first use and returns false when the list already contains the service.
   */
  private synchronized boolean addCallback(ClientMessageServiceImpl svc) {
    if ( m_callbacks == null ) {
      m_callbacks = new ArrayImpl();
    }
    if ( m_callbacks.contains(svc) ) {
      return false;
    }
    m_callbacks.add(svc);
    return true;
  }
  
  public synchronized void registerForPushNotification(ClientMessageServiceImpl svc) {
    // A service, whether already listed or newly added, is told of an earlier success here.
    addCallback(svc);
    if ( m_status == SUCCEEDED ) {
      svc.pushNotificationRegistrationSucceeded(m_token);
    }
    // A registration is started after any status other than SUCCEEDED, with no pending handle. For
    // example, after a failure the status is FAILED and the handle is null, so a new attempt
    // begins.
    if ( m_status != SUCCEEDED && m_registerHandle == null ) {
      m_registerHandle = ClientCorePlatformRegistry.getPlatform().registerForPushNotification(m_identifier, this);
      if ( m_registerHandle != null ) {
        // poll the pending request on a timer when the platform asks for it
        int interval = m_registerHandle.getPollingInterval();
        if ( interval > 0 ) {
          // Cancelling first leaves at most one repeating poll running under this id.
          m_timer.cancel(REGISTER_TIMERID);
          m_timer.schedule(REGISTER_TIMERID, interval, true, true, this);
        }
      }
    }
  }
  
  public synchronized void unregisterFromPushNotification(ClientMessageServiceImpl svc) {
    // Only a service that was already listed is told of an earlier cancellation; a newly added
    // service is just listed.
    if ( !addCallback(svc) ) {
      if ( m_status == CANCELLED ) {
        svc.pushNotificationRegistrationCancelled();
      }
    }
    // Unregistration starts only after a success and only when no unregistration is already
    // pending.
    if ( m_status == SUCCEEDED && m_unregisterHandle == null ) {
      m_unregisterHandle = ClientCorePlatformRegistry.getPlatform().unregisterFromPushNotification(m_identifier, this);
      if ( m_unregisterHandle != null ) {
        int interval = m_unregisterHandle.getPollingInterval();
        if ( interval > 0 ) {
          m_timer.cancel(UNREGISTER_TIMERID);
          m_timer.schedule(UNREGISTER_TIMERID, interval, true, true, this);
        }
      }
    }
  }
  
  public synchronized void pushNotificationRegistrationSucceeded(byte[] identifier, byte[] token, ClientPushNotifier notifier) {
    // Clears the pending handle and stops its polling; the SUCCEEDED status then makes later
    // register calls replay the token instead of registering again.
    if ( m_registerHandle != null ) {
      m_registerHandle = null;
      m_timer.cancel(REGISTER_TIMERID);
    }
    m_status = SUCCEEDED;
    m_token = token;
    m_notifier = notifier;
    if ( notifier != null ) {
      // Listening here routes pushed data to pushedDataWereReceived.
      notifier.addPushListener(this);
    }
    if ( m_callbacks != null ) {
      int size = m_callbacks.size();
      // Notifies from a copy of the list taken at this point.
      ClientMessageServiceImpl[] listeners = new ClientMessageServiceImpl[size];
      m_callbacks.copyTo(listeners);
      for ( int index = 0; index < size; index++ ) {
        listeners[index].pushNotificationRegistrationSucceeded(token);
      }
    }
  }

  public synchronized void pushNotificationRegistrationFailed(byte[] identifier, int errorCode, String errorText) {
    if ( m_registerHandle != null ) {
      m_registerHandle = null;
      m_timer.cancel(REGISTER_TIMERID);
    }
    m_status = FAILED;
    if ( m_callbacks != null ) {
      int size = m_callbacks.size();
      ClientMessageServiceImpl[] listeners = new ClientMessageServiceImpl[size];
      m_callbacks.copyTo(listeners);
      for ( int index = 0; index < size; index++ ) {
        listeners[index].firePushNotificationRegistrationFailedEvent(errorCode, errorText);
      }
    }
  }

  public synchronized void pushNotificationRegistrationCancelled(byte[] identifier) {
    if ( m_unregisterHandle != null ) {
      m_unregisterHandle = null;
      m_timer.cancel(UNREGISTER_TIMERID);
    }
    m_status = CANCELLED;
    // Drops the token and detaches from the notifier so that no further pushed data arrive.
    m_token = null;
    if ( m_notifier != null ) {
      m_notifier.removePushListener(this);
      m_notifier = null;
    }
    if ( m_callbacks != null ) {
      int size = m_callbacks.size();
      ClientMessageServiceImpl[] listeners = new ClientMessageServiceImpl[size];
      m_callbacks.copyTo(listeners);
      for ( int index = 0; index < size; index++ ) {
        listeners[index].pushNotificationRegistrationCancelled();
      }
    }
  }

  public int hashCode() {
    // Uses only the length, so identifiers with the same bytes always hash alike, while any two
    // 32-byte identifiers collide on 32.
    return m_identifier == null ? 0 : m_identifier.length;
  }
  
  public boolean equals(Object obj) {
    if ( obj instanceof ClientPushNotificationRequest ) {
      ClientPushNotificationRequest rhs = (ClientPushNotificationRequest)obj;
      byte[] id = rhs.m_identifier;
      // The same array, or both null, counts as equal.
      if ( m_identifier == id ) {
        return true;
      }
      if ( m_identifier != null && id != null ) {
        int len = m_identifier.length;
        if ( len == id.length ) {
          return Platform.arraycompare(m_identifier, 0, id, 0, len) == 0;
        }
      }
    }
    return false;
  }
  
  /**
   * Leaves m_status and the callback list unchanged.
   */
  public synchronized void cancelRequest() {
    if ( m_registerHandle != null ) {
      m_registerHandle.cancelRequest();
      m_registerHandle = null;
      m_timer.cancel(REGISTER_TIMERID);
    }
    if ( m_unregisterHandle != null ) {
      m_unregisterHandle.cancelRequest();
      m_unregisterHandle = null;
      m_timer.cancel(UNREGISTER_TIMERID);
    }
    if ( m_notifier != null ) {
      m_notifier.removePushListener(this);
      m_notifier = null;
    }
  }
  
  public byte[] getIdentifier() {
    return m_identifier;
  }
  
  public void pushedDataWereReceived(IProperty data, int deliveryMechanism) {
    // Runs without the lock and expects m_callbacks to have been created already by a register or
    // unregister call.
    int size = m_callbacks.size();
    ClientMessageServiceImpl[] listeners = new ClientMessageServiceImpl[size];
    m_callbacks.copyTo(listeners);
    for ( int index = 0; index < size; index++ ) {
      listeners[index].firePushedDataReceivedEvent(data, deliveryMechanism);
    }
  }

  public synchronized void timerFired(ClientTimerEvent e) {
    long timerID = e.getTimerID();
    // A firing that arrives after its handle was cleared does nothing.
    if ( timerID == REGISTER_TIMERID ) {
      if ( m_registerHandle != null ) {
        m_registerHandle.pollRequest();
      }
    }
    else if ( timerID == UNREGISTER_TIMERID ) {
      if ( m_unregisterHandle != null ) {
        m_unregisterHandle.pollRequest();
      }
    }
  }

  /**
   * Lifecycle events from the timer service are ignored.
   */
  public void serviceStarted(Service service) { }
  public void serviceStopped(Service service) { }
}
