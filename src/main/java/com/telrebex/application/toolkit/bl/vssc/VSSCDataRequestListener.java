/*
 * Receives each stage of a VSSCRequest: sent, delivered, reply received, failed with an error
 * text, bounced with a reason code, or reply timed out.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;

public interface VSSCDataRequestListener extends ApplicationServiceListener {
    public void onRequestSent(VSSCRequest request);
    public void onRequestDelivered(VSSCRequest request);
    public void onReplyReceived(VSSCRequest request);
    public void onRequestFailed(VSSCRequest request, String error);
    public void onRequestBounced(VSSCRequest request, int reason);
    public void onReplyTimeout(VSSCRequest request);    
}
