/*
 * Serves as the base for data sources that send requests and match replies to pending callbacks.
 * Pending callbacks are kept in an array searched by unique id or by timer id, and both searches
 * synchronize on this object. When a timer fires, the matching callback is removed and told that
 * it timed out. fromArray fills a container's row sets from nested arrays of strings.
 */
package com.telrebex.client.core.bl.datasource;

import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.services.Service;

public abstract class RequestReply
  implements DataSource,
    ClientMessageServiceListener,
    ClientTimerServiceListener
{
  protected static SendMode SEND_WITH_CONFIRMATION =
    new SendMode(24);

  protected static SendMode SEND_WITHOUT_CONFIRMATION =
    new SendMode(16);

  /**
   * Null until filled elsewhere; both searches treat null as no pending callbacks.
   */
  protected Array                     m_callbackInfo;
  protected final ClientTimerService  m_timer;
  protected final WrapperLog          m_log;

  public RequestReply(final ClientTimerService timer, final WrapperLog log)
  {
    m_timer = timer;
    m_log = log;
  }

  protected synchronized int getCallbackInfo(final String uid)
  {
    if (m_callbackInfo == null)
      return -1;

    // Returns the index of the first callback whose uid equals the given one, or -1; the uid must
    // not be null.
    for (int i = 0, count = m_callbackInfo.size( ); i < count; i ++)
    {
      RequestReplyCallback callbackInfo =
        (RequestReplyCallback)m_callbackInfo.getElement(i);

      if (uid.equals(callbackInfo.m_uid))
        return i;
    }

    return -1;
  }

  public static void fromArray(final MemoryInputOutput container,
    final Array array) throws DataSourceException
  {
    // Outer element i fills row set i, each inner element is a row, and each value goes to the
    // column at its position; for example, [[["1","x"]]] adds one row to row set 0 with "1" in
    // column 0 and "x" in column 1.
    for (int i = 0, count = array.size( ); i < count; i ++)
    {
      MemoryRowSet rows = (MemoryRowSet)container.getRowSet(i);

      Array table = (Array)array.getElement(i);

      for (int r = 0, rowc = table.size( ); r < rowc; r ++)
      {
        // The row joins its row set before any value is written, so a failing write leaves a
        // partly filled row there.
        MemoryRow row = new MemoryRow(rows);

        Array record = (Array)table.getElement(r);

        for (int c = 0, colc = record.size( ); c < colc; c++)
        {
          // Values are written as pending updates and not saved; a null in a non-nullable column
          // throws.
          row.updateString(c, (String)record.getElement(c));
        }
      }
    }
  }

  // Begin ClientMessageServiceListener interface definition

  public final void pushedDataWereReceived(final ClientMessageService source,
                                     final IProperty property, final int count)
  {
  }

  /**
   * These message-service and service callbacks do nothing and are final, so subclasses cannot
   * override them.
   */
  public final void pushNotificationRegistrationSucceeded(final ClientMessageService source)
  {
  }

  public final void pushNotificationRegistrationFailed(
    final ClientMessageService source, final int priority,
    final String description)
  {
  }

  public final void pushNotificationRegistrationCancelled(final ClientMessageService source)
  {
  }

  public final void serviceStarted(final Service source)
  {
  }

  public final void serviceStopped(final Service source)
  {
  }

  public final void serverConnectionRequestAttempted(final ClientMessageService source)
  {
  }

  public final void serverConnectionRequestGranted(final ClientMessageService source,
                                             final ApplicationPermission permission)
  {
  }

  public final void serverConnectionRequestDenied(final ClientMessageService source,
                                            final ApplicationPermission permission)
  {
  }

  public final void serverConnectionRequestFailed(final ClientMessageService source,
                                           final int priority)
  {
  }

  public final void serverStarting(final ClientMessageService source)
  {
  }

  public final void serverRecovering(final ClientMessageService source)
  {
  }

  public final void serverUnavailable(final ClientMessageService source,
                                final int priority)
  {
  }

  // End of ClientMessageServiceListener interface definition

  // Begin DataSource interface definition

  public final WrapperLog getWrapperLog( )
  {
    // Returns the log given to the constructor.
    return m_log;
  }

  /**
   * Listeners are not stored and fireDataSourceEvent delivers nothing.
   */
  public final void addDataSourceListener(final DataSourceListener listener)
  {
  }

  public final void removeDataSourceListener(final DataSourceListener listener)
  {
  }

  public final void fireDataSourceEvent(final DataSourceEvent event)
  {
  }

  // End of DataSource interface definition

  // ClientTimerServiceListener implementation

  public final synchronized void timerFired(final ClientTimerEvent event)
  {
    final long id = event.getTimerID( );

    if (m_callbackInfo == null)
      return;

    for (int i = 0, count = m_callbackInfo.size( ); i < count; i++)
    {
      RequestReplyCallback callbackInfo =
        (RequestReplyCallback)m_callbackInfo.getElement(i);

      // Callbacks without a timer id are skipped.
      if (callbackInfo.m_timerId != null &&
        callbackInfo.m_timerId.longValue( ) == id)
      {
        // Removed before timeout runs, so the callback is no longer pending by then; timeout still
        // runs while this object's lock is held.
        m_callbackInfo.remove(i);
        callbackInfo.timeout( );

        // Only the first callback with this timer id is handled.
        return;
      }
    }
  }
}
