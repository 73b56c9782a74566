package com.telrebex.application.toolkit.services.messages;

/**
 * This interface declares the set of listener registration methods that
 * should be provided by all message services.
 */
public interface MessageServiceCallback {

  /**
   * Registers a listener with this message service.
   */
  public void addListener(MessageServiceListener callbackListener);

  /**
   * Removes a listener from this message service.
   */
  public void removeListener(MessageServiceListener callbackListener);

}
