package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Mark for a History Cursor.
 */
class HistoryMark implements Mark {
  /**
   * The current history of the mark.
   */
  private int m_history;

  /**
   * The HistoryCursor for this mark.
   */
  private HistoryCursor m_cursor;

  /**
   * Create a valid mark using the current position of the HistoryCursor.
   */
  HistoryMark(HistoryCursor cursor) throws DataSourceException {
    m_cursor = cursor;
    setMark();
  }

  /**
   * Set the current position of the cursor the this mark
   */
  public final void setMark() throws DataSourceException {
    // A cursor that is invalid is recorded as 0.
    m_history = m_cursor.m_history;
  }

  /**
   * Move the cursor to the position associated with this mark
   */
  public void moveTo() throws DataSourceException {
    // A mark holding 0 (taken on an invalid cursor, or closed) leaves the cursor unchanged, and is
    // never used with a null cursor.
    if (m_history != 0) {
      m_cursor.m_history = m_history;
    }
  }

  /**
   * Close the history mark.
   */
  public void close() {
    m_cursor = null;
    m_history = 0;
  }
}
