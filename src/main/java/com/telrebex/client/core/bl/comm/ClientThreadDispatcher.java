/*
 * Takes queued client TCP sessions and has each one receive and dispatch its incoming messages
 * through one encodable input built for the preview header version. Failures are logged and not
 * thrown, so one failing session does not end the thread's work on the rest of the queue.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMManagerHelperThread;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.packet.PreviewHeader;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.Platform;

final class ClientThreadDispatcher extends CMManagerHelperThread
{
  private final EncodableInput m_enc;

  ClientThreadDispatcher(final WrapperLog log, final int capacity)
  {
    // Passes the log, the thread name "dispatch" and the queue capacity to the base helper thread;
    // the final 1 is passed as given.
    super(log, "dispatch", capacity, 1);

    // Created once and reused for every session handed to process.
    m_enc = CMSessionImpl.getMessageEncodableInput(PreviewHeader.VERSION);
  }

  public boolean process(final Object item)
    throws com.telrebex.common.toolkit.bl.InterruptedException
  {
    // Queued items are expected to be ClientTCPSession objects; any other type fails this cast
    // outside the try block.
    final ClientTCPSession session = (ClientTCPSession) item;

    try
    {
      session.receiveAndDispatch(m_enc);
    }
    catch (CMIllegalOperationException e)
    {
      // An illegal-operation failure is logged only at FINE level, with the queue dump; any other
      // throwable is logged as a warning.
      if (m_log.isPrintable(LogConstants.FINE))
        m_log.println(
          LogConstants.FINE, "Dropped " + dumpQueue() + " " + Platform.toString(session), e);
    }
    catch (Throwable e)
    {
      if (m_log.isPrintable(LogConstants.WARNING))
        m_log.println(LogConstants.WARNING, "Dispatch failed for " + Platform.toString(session), e);
    }

    // Returns true even when the session failed.
    return true;
  }
}
