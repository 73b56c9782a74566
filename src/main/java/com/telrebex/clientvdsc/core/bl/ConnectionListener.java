/*
 * Pairs a connection with a data-source listener; notify hands an event to the listener's
 * dataChanged together with the stored connection.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;

public final class ConnectionListener
{
  final VDSCConnection m_connection;
  private final DataSourceListener m_listener;

  public ConnectionListener(VDSCConnection connection, DataSourceListener listener)
  { m_connection = connection; m_listener = listener; }

  /**
   * Two pairs are equal only when both the connection and the listener are the very same objects,
   * so distinct but equal listener instances count as different pairs.
   */
  public final boolean equals(Object o)
    { return (o instanceof ConnectionListener) &&
        (m_connection == ((ConnectionListener)o).m_connection) &&
        (m_listener == ((ConnectionListener)o).m_listener); }
  public final int hashCode()
    { return m_connection.hashCode() ^ m_listener.hashCode(); }

  void notify(DataSourceEvent event) { m_listener.dataChanged(m_connection, event); }
}
