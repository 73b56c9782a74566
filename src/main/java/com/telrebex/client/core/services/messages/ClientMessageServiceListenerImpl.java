/*
 * Wraps a caller's ClientMessageServiceListener together with a Message and forwards every
 * listener callback to that listener unchanged. The wrapper adds only identity: two wrappers are
 * equal when they hold the very same Message object and the very same listener object. This lets
 * one listener be recorded several times, once for each message, and still be told apart.
 */
package com.telrebex.client.core.services.messages;

import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.services.Service;

final class ClientMessageServiceListenerImpl implements ClientMessageServiceListener {
  /**
   * Held only for identity and for getMessage; none of the forwarded callbacks use it.
   */
  private final Message m_message;
  private final ClientMessageServiceListener m_listener;
  
  public ClientMessageServiceListenerImpl(Message message, ClientMessageServiceListener listener) {
    m_message = message;
    m_listener = listener;
  }
  
  public Message getMessage() {
    return m_message;
  }
  
  public ClientMessageServiceListener getListener() {
    return m_listener;
  }

  /**
   * This and every callback below pass their arguments straight to the wrapped listener, so any
   * exception the listener throws reaches the caller.
   */
  public void serverStarting(ClientMessageService service) {
    m_listener.serverStarting(service);
  }

  public void serverRecovering(ClientMessageService service) {
    m_listener.serverRecovering(service);
  }
  
  public void serverAvailable(ClientMessageService service) {
    m_listener.serverAvailable(service);
  }

  public void serverUnavailable(ClientMessageService service, int errorCode) {
    m_listener.serverUnavailable(service, errorCode);
  }

  public void serverConnectionRequestAttempted(ClientMessageService service) {
    m_listener.serverConnectionRequestAttempted(service);
  }

  public void serverConnectionRequestGranted(ClientMessageService service, ApplicationPermission permissions) {
    m_listener.serverConnectionRequestGranted(service, permissions);
  }

  public void serverConnectionRequestDenied(ClientMessageService service, ApplicationPermission permissions) {
    m_listener.serverConnectionRequestDenied(service, permissions);
  }

  public void serverConnectionRequestFailed(ClientMessageService service, int errorCode) {
    m_listener.serverConnectionRequestFailed(service, errorCode);
  }

  public void messageReceived(ClientMessageService service, Message message) {
    m_listener.messageReceived(service, message);
  }

  public void messageBounced(ClientMessageService service, Message message, int errorCode) {
    m_listener.messageBounced(service, message, errorCode);
  }

  public void messageDelivered(ClientMessageService service, Message message) {
    m_listener.messageDelivered(service, message);
  }

  public void messageStatusChanged(ClientMessageService service, Message message) {
    m_listener.messageStatusChanged(service, message);
  }
  
  public void pushedDataWereReceived(ClientMessageService service, IProperty data, int deliveryMechanism) {
    m_listener.pushedDataWereReceived(service, data, deliveryMechanism);
  }

  public void pushNotificationRegistrationSucceeded(ClientMessageService service) {
    m_listener.pushNotificationRegistrationSucceeded(service);
  }

  public void pushNotificationRegistrationFailed(ClientMessageService service, int errorCode, String errorText) {
    m_listener.pushNotificationRegistrationFailed(service, errorCode, errorText);
  }

  public void pushNotificationRegistrationCancelled(ClientMessageService service) {
    m_listener.pushNotificationRegistrationCancelled(service);
  }
  
  public void serviceStarted(Service service) {
    m_listener.serviceStarted(service);
  }

  public void serviceStopped(Service service) {
    m_listener.serviceStopped(service);
  }
  
  /**
   * Equal wrappers hold identical references, so they always produce the same XOR of the two
   * hashCode values. The constructor does not check for null, so both fields must be non-null
   * before this is called.
   */
  public int hashCode() {
    return m_message.hashCode() ^ m_listener.hashCode();
  }
  
  public boolean equals(Object obj) {
    if ( obj instanceof ClientMessageServiceListenerImpl ) {
      ClientMessageServiceListenerImpl rhs = (ClientMessageServiceListenerImpl)obj;
      // Compares references, not equals, so two equal but distinct Message objects give different
      // wrappers.
      return m_message == rhs.m_message && m_listener == rhs.m_listener;
    }
    return false;
  }
}
