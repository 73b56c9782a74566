package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Long tree object manager interface.
 * <p/>
 */

public interface BLongManager extends BManager {
  /**
   * Get value from a tree node.
   *
   * @param page  tree node
   * @param index value index
   * @return long value
   */

  long getData (int page, int index) throws DataSourceException;

  /**
   * Set value to a tree node.
   *
   * @param page  tree node
   * @param index value index
   * @param data  value to set
   */

  void setData (int page, int index, long data) throws DataSourceException;
}
