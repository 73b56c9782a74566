/*
 * Receives lifecycle notifications for a VRPCRequest: sent, delivered, bounced with a numeric
 * reason, failed with a text reason, reply received, or reply timed out.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;

public interface VRPCDataRequestListener extends ApplicationServiceListener
{
  public void onRequestSent(VRPCRequest vrpc);


  public void onRequestDelivered(VRPCRequest vrpc);


  public void onRequestBounced(VRPCRequest vrpc, int reasonCode);


  public void onRequestFailed(VRPCRequest vrpc, String reason);


  public void onReplyReceived(VRPCRequest vrpc);


  public void onReplyTimeout(VRPCRequest vrpc);
}
