package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.SyncException;

/**
 * Exception class indicating an unsupported synchronization operation.
 *
 */
public class SyncUnsupportedException extends SyncException {

  /**
   * Exception constructor.
   * @param msg the message.
   */
  public SyncUnsupportedException(String msg) {
    // Adds nothing beyond the message passed to SyncException.
    super(msg);
  }
}
