/*
 * Carries one state change of a VSSC request and, when run, reports it to that request's
 * listeners. The request, a type constant and the extra values are fixed at construction. run
 * walks the listeners of the request's callback request and keeps only the VSSCDataRequestListener
 * ones. For each, it calls the method that matches the type, passing the cause only for a bounce
 * and the error text only for a failure.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

public class VSSCRequestEvent implements IRunnable {

  public static final int REQUEST_SENT = 0;
  public static final int REQUEST_DELIVERED = 1;
  public static final int REPLY_RECIEVED = 2;
  public static final int REQUEST_BOUNCED = 3;
  public static final int REQUEST_FAILED = 4;
  public static final int REPLY_TIMEOUT = 5;

  protected final VSSCRequest m_request;
  protected final int m_type;
  protected final String m_description;
  protected final int m_cause;
  protected final String m_error;

  public VSSCRequestEvent(VSSCRequest request, int type, String dscr, int cause, String error) {
    m_request = request;
    m_type = type;
    m_description = dscr;
    m_cause = cause;
    m_error = error;
  }

  /** Returns the type of the event */
  public int getType() {
    return m_type;
  }

  /** Returns a textual description for the request */
  public String getDescription() {
    return m_description;
  }

  /**
   * Each matching listener is notified inside its own try, so a listener that throws does not stop
   * the others from being called.
   */
  public void run() {
    for (ServiceListener l : m_request.m_callbackRequest.getListeners()) {
      if (l instanceof VSSCDataRequestListener) {
        notify((VSSCDataRequestListener)l);
      }
    }
  }

  private void notify(VSSCDataRequestListener listener) {
    try {
      // A type outside the six constants matches no case, so the listener is called with nothing.
      switch (m_type) {
        case REQUEST_SENT:
          listener.onRequestSent(m_request.m_callbackRequest);
          break;
        case REQUEST_DELIVERED:
          listener.onRequestDelivered(m_request.m_callbackRequest);
          break;
        case REPLY_RECIEVED:
          listener.onReplyReceived(m_request.m_callbackRequest);
          break;
        case REQUEST_BOUNCED:
          listener.onRequestBounced(m_request.m_callbackRequest, m_cause);
          break;
        case REQUEST_FAILED:
          listener.onRequestFailed(m_request.m_callbackRequest, m_error);
          break;
        case REPLY_TIMEOUT:
          listener.onReplyTimeout(m_request.m_callbackRequest);
          break;
      }
    }
    catch (Exception ex) {
      // Failures are written to the request's log and not rethrown, so the loop in run continues
      // with the next listener.
      m_request.getLog().println(LogConstants.ERROR,
          "Exception in VSSCRequestEvent.notify", ex);
    }
  }

}
