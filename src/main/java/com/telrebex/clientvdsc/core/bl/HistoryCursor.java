/*
 * Steps through the main object's history store one entry at a time, keeping the current history
 * handle in m_history, where 0 means no position. Every method except first and createMark calls
 * checkCursor before it reads the position. Rows are built for the user object when one is set,
 * and otherwise for the main object. Only stepping forwards and backwards and marks are supported;
 * comparing, seeking and record access throw.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataUnsupportedOperationException;

/**
 * History Cursor.
 */
class HistoryCursor extends RowSetCursor {
  /**
   * Current history.
   * A value of 0 means that the history cursor is invalid.
   */
  int m_history;

  /**
   * One HistoryRow reused by getTestRow and pointed at the current history on each call.
   */
  private HistoryRow m_testRow;

  /**
   * Create an invalid HistoryCursor for an UserObject.
   * @param userObject The UserObject from which the histories must be provided.
   */
  HistoryCursor(UserObject userObject, MainObject mainObject) {
    super(userObject, mainObject);
  }

  boolean isValid() throws DataSourceException {
    return m_history != 0;
  }

  Row createRow() throws DataSourceException {
    checkCursor();

    // Returns a new row on each call, unlike getTestRow.
    return m_userObject != null ? new HistoryRow(m_userObject, m_history) : new HistoryRow(m_mainObject, m_history);
  }

  Row getTestRow() throws DataSourceException {
    checkCursor();

    if (m_testRow == null) {
      m_testRow = m_userObject != null ? new HistoryRow(m_userObject, m_history) : new HistoryRow(m_mainObject, m_history);
    } else {
      m_testRow.setHistory(m_history);
    }

    return m_testRow;
  }

  boolean first() throws DataSourceException {
    // Takes its position from the store's first entry with no checkCursor call; a result of 0
    // leaves the cursor invalid and returns false.
    m_history = m_mainObject.getHistoryStore().first();
    return m_history != 0;
  }

  boolean next() throws DataSourceException {
    checkCursor();

    // A result of 0 from the store at the end makes isValid false.
    m_history = m_mainObject.getHistoryStore().next(m_history);
    return m_history != 0;
  }

  boolean previous() throws DataSourceException {
    checkCursor();

    m_history = m_mainObject.getHistoryStore().previous(m_history);
    return m_history != 0;
  }

  boolean greater() throws DataSourceException {
    throw new DataUnsupportedOperationException();
  }

  boolean moveTo(Object data) throws DataSourceException {
    throw new DataUnsupportedOperationException();
  }

  Mark createMark() throws DataSourceException {
    return new HistoryMark(this);
  }

  int compare(Object data) throws DataSourceException {
    throw new DataUnsupportedOperationException();
  }

  Object record() throws DataSourceException {
    throw new DataUnsupportedOperationException();
  }

  void close() throws DataSourceException {
    // Reset before super.close so that isValid reports false afterwards.
    m_history = 0;
    super.close();
  }
}
