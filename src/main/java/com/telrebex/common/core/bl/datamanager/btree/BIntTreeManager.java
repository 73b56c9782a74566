/*
 * Stores int B-tree pages in a data manager: each page is a 13-byte header followed by 4-byte int
 * slots, and each slot index maps to the byte position page + 13 + 4 × index for reads, writes,
 * clears and copies. The constructor derives the slot count from the data manager's page size.
 */
package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Int structure B-tree.
 */

public final class BIntTreeManager extends BTreeManager implements
		BIntManager {
  /**
   * Create a B-tree manager with all necessary parameters.
   *
   * @param dataManager data manager object.
   * @param tree        root reference.
   */

  public BIntTreeManager (DataManager dataManager, DataRoot tree) throws DataSourceException {
    super(dataManager, tree);

    // Space after the 13-byte header becomes 4-byte slots, rounded down to an even count; for
    // example, page size 81 leaves 68 bytes, which is 17 slots, trimmed to 16, so m_pageSize is
    // 77.
    int size = dataManager.getPageSize() - 13;

    if (size > 0) {
      size >>>= 2;

      // An even slot count lets the tree's half size split a page into two equal parts.
      if (size > 0 && (size & 1) == 1) {
        size--;
      }
    }

    if (size <= 0) {
      throw new DataSourceException("page size " + dataManager.getPageSize() + " is too small!");
    } else {
      m_dataSize = size;
      m_pageSize = (size << 2) + 13;
    }
  }

  @Override
public int getData(int page, int index) throws DataSourceException {
    // Slot 2 of page 100 is read at byte 100 + 13 + 8 = 121.
    return m_data.getInt(page  + 13 + (index << 2));
  }

  @Override
public void setData(int page, int index, int data) throws DataSourceException {
    m_data.setInt(page + 13 + (index << 2),  data);
  }

  @Override
  public void clear(int page, int index, int length) throws DataSourceException {
    if (length != 0) {
    m_data.clear(page + 13 + (index << 2), length << 2);
  }
  }

  @Override
public void copy(int sourcePage, int sourceIndex, int destinationPage, int destinationIndex, int length) throws DataSourceException {
    if (length != 0) {
    m_data.copy(sourcePage + 13 + (sourceIndex << 2), destinationPage + 13 + (destinationIndex << 2), length << 2);
  }
  }
}
