package com.telrebex.client.toolkit.services.transfer;

import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * ClientTransferListener interface defines what callbacks are made to a
 * ClientTransfer.
 */
public interface ClientTransferListener extends ServiceListener
{
  /**
   * onTransferAvailable is called when source tranfer is available.
   */
  void onTransferAvailable(ClientTransfer transfer);

  /**
   * onTransferNotAvailable is called when source tranfer is not available.
   */
  void onTransferNotAvailable(ClientTransfer transfer);

  /**
   * onTransferStarted is called when the transfer starts.
   */
  void onTransferStarted(ClientTransfer transfer, Object category, String id);

  /**
   * onTransferUpdating is called when the transfer updates.
   */
  void onTransferUpdating(ClientTransfer transfer, Object category, String id,
    long done, long total);

  /**
   * onTransferSuspended is called when the transfer is suspended.
   */
  void onTransferSuspended(ClientTransfer transfer, Object category, String id);

  /**
   * onTransferResumed is called when the transfer is resumed.
   */
  void onTransferResumed(ClientTransfer transfer, Object category, String id);

  /**
   * onTransferFinished is called when the transfer finishes.
   */
  void onTransferFinished(ClientTransfer transfer, Object category, String id);

  /**
   * onTransferFinishedWithErrors is called when the transfer is finished with
   * errors.
   */
  void onTransferFinishedWithErrors(ClientTransfer transfer, Object category,
    String id);

  /**
   * onTransferRemoving is called when the transfer is being removed.
   */
  void onTransferRemoving(ClientTransfer transfer, Object category, String id);

  /**
   * onTransferFailed is called when the transfer fails.
   */
  void onTransferFailed(ClientTransfer transfer, Object category, String id,
    int internalCode, String message);

  /**
   * onTransferNoChanges is called when there have been no changes to the
   * transferr.
   */
  void onTransferNoChanges(ClientTransfer transfer, Object category, String id);
}
