package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowFilter;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * HistoryRowFilter applies a RowFilter to a HistoryRow.
 */
class HistoryRowFilter implements DataRowFilter {
  /**
   * Filtered history type.
   */
  private byte m_type;

  /**
   * Begin time, or 0 if unbounded.
   */
  private long m_begin;

  /**
   * End time, or 0 if unbounded.
   */
  private long m_end;

  /**
   * Create a HistoryRowFilter.
   * @param type
   *            Filtered history type.
   * @param begin
   *            begin time, or {@link Long#MIN_VALUE}.
   * @param end
   *            end time, or {@link Long#MAX_VALUE}.
   */
  HistoryRowFilter(byte type, long begin, long end) {
    m_type = type;
    // Open bounds are stored as 0, meaning unbounded, so a real bound of exactly 0 is also treated
    // as unbounded.
    m_begin = begin == Long.MIN_VALUE ? 0 : begin;
    m_end = end == Long.MAX_VALUE ? 0 : end;
  }

  public boolean accept(DataRow row) throws DataSourceException {
    boolean ok = true;

    HistoryRow historyRow = (HistoryRow)row;
    // Deleted rows are rejected before their type or time is read.
    if (historyRow.isDeleted()) {
      ok = false;
    }
    else if (historyRow.getHistoryType() != m_type) {
      ok = false;
    } else {
      if (m_begin != 0 || m_end != 0) {
        long historyTime = historyRow.getHistoryTime();
        // Both bounds are inclusive: with begin 100 and end 200, times 100 and 200 pass, 99 and
        // 201 do not.
        if ((m_begin != 0) && (historyTime < m_begin)) {
          ok = false;
        } else if ((m_end != 0) && (historyTime > m_end)) {
          ok = false;
        }
      }
      if (ok) {
        // Rejects histories whose user is the same object as the row's user; rows without a user
        // pass.
        ok = !historyRow.hasUser() || historyRow.getUser() != historyRow.getHistory().getUser();
      }
    }

    return ok;
  }
}
