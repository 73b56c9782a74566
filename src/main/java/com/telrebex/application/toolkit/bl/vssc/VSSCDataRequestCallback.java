/*
 * VSSC invoke callback that can also add and remove listeners for one request's send, delivery and
 * reply events.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCInvokeCallback;

public interface VSSCDataRequestCallback extends VSSCInvokeCallback {
    public void addListener(VSSCDataRequestListener listener);
    public void removeListener(VSSCDataRequestListener listener);
}
