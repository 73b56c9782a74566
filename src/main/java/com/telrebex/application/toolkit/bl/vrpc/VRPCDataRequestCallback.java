/*
 * A VRPC invoke callback that also lets VRPCDataRequestListener instances subscribe to and
 * unsubscribe from request events.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCInvokeCallback;

public interface VRPCDataRequestCallback extends VRPCInvokeCallback
{
  public void addListener(VRPCDataRequestListener listener);


  public void removeListener(VRPCDataRequestListener listener);
}
