package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Cursor for retrieving offsets from B-trees.
 * <p>
 */

public interface BLongCursor {
  /**
   * Mark current position.
   */

  BLongCursor mark ();

  /**
   * Get offset of current value.
   *
   * @return offset value
   */

  long offset ();

  /**
   * has next offset value
   *
   * @return true when there is a next value
   */

  boolean hasNext () throws DataSourceException;

  /**
   * get next offset value
   *
   * @return next value or 0
   */

  long next () throws DataSourceException;

  /**
   * has previous offset value
   *
   * @return true when there is a previous value
   */

  boolean hasPrevious () throws DataSourceException;

  /**
   * get previous offset value
   *
   * @return previous value or 0
   */

  long previous () throws DataSourceException;

  /**
   * Find next value that is greater than the specified key.
   *
   * @param comparator value comparator
   * @param key        key value
   * @param mode       comparison mode
   * @return key value or 0
   */

  long greater (BLongTreeComparator comparator, Object key, int mode) throws DataSourceException;

  /**
   * Find previous value that is less than the specified key.
   *
   * @param comparator value comparator
   * @param key        key value
   * @param mode       comparison mode
   * @return key value or 0
   */

  long less (BLongTreeComparator comparator, Object key, int mode) throws DataSourceException;
}
