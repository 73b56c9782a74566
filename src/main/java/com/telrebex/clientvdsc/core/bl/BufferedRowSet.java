/*
 * Walks rows that a subclass produces lazily, caching each one in an array so it can be revisited
 * backward and forward without being fetched again. first and next ask the subclass for a row only
 * when the cached rows are exhausted, and getSize reports -1 until a null fetch marks the end. A
 * direction flag makes the first step after a reversal return the current row without moving.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class BufferedRowSet implements DataRowSet
{
  private boolean m_forward;
  private boolean m_theEndWasReached;
  private Array m_rows = new Array();
  private int m_current = -1;

  protected DataSource m_source;
  protected BufferedRowSet(DataSource source) { m_source = source; }
  protected abstract DataRow getFirstRow() throws DataSourceException;
  protected abstract DataRow getNextRow() throws DataSourceException;
  private void cacheRow(DataRow row) { if (row != null) m_rows.add(row); }

  public final DataRow first() throws DataSourceException
  {
    m_forward = true;
    if (m_rows.size() > 0) m_current = 0;
    else
    {
      DataRow row = getFirstRow();
      if (row != null) { cacheRow(row); m_current = 0; }
      else m_theEndWasReached = true;
    }
    return getCurrentRow();
  }

  public final DataRow getCurrentRow() throws DataSourceException
  {
    return (m_current >= 0 && m_current < m_rows.size()) ? new BufferedRow(m_source, m_rows,
      m_current, (ValueDataRow)m_rows.getElement(m_current)) : null;
  }

  public final int getSize() { return m_theEndWasReached ? m_rows.size() : -1; }

  /**
   * Past the end: with rows A and B cached and the cursor on B, a null fetch moves the cursor to 2
   * and returns null. Further next calls keep returning null, and previous first returns null and
   * only on the following call goes back to B.
   */
  public final DataRow next() throws DataSourceException
  {
    if (!m_forward) { m_forward = true; return getCurrentRow(); }
    m_forward = true;
    if (m_current < m_rows.size() - 1) { ++m_current; return getCurrentRow(); }
    if (m_current == m_rows.size() - 1)
    {
      DataRow row = getNextRow();
      if (row != null) cacheRow(row);
      else m_theEndWasReached = true;
      ++m_current; return getCurrentRow();
    }
    return null;
  }

  public final DataRow previous() throws DataSourceException
  {
    if (m_forward) { m_forward = false; return getCurrentRow(); }
    m_forward = false;
    if (m_current >= 0) --m_current;
    return getCurrentRow();
  }

  public void close() throws DataSourceException
  {
    m_rows.clear(); m_current = -1; m_theEndWasReached = false; m_forward = false;
  }
}
