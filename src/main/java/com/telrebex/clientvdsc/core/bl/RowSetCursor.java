/*
 * Abstract base for cursors that walk the rows of a main object on behalf of one user object.
 * Subclasses supply navigation (first, next, previous, moveTo), row creation, marks and
 * comparison. The base keeps the user and main object references, which close clears. checkCursor
 * turns an invalid state reported by isValid into a DataSourceException.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

abstract class RowSetCursor
{
  static final int DEBUG = Platform.getDebugLevel("VDSC");
  UserObject m_userObject;
  MainObject m_mainObject;

  RowSetCursor(UserObject userObject, MainObject mainObject)
  {
    this.m_userObject = userObject;
    this.m_mainObject = mainObject;
  }

  final void checkCursor()
    throws DataSourceException
  {
    if (!isValid())
      throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_CURSOR_STATE);
  }

  public DataSortOrder getSortOrder()
    throws DataSourceException
  {
    // Default for cursors without an ordering; subclasses may override it.
    return null;
  }

  void close()
    throws DataSourceException
  {
    this.m_userObject = null;
    this.m_mainObject = null;
  }

  /**
   * Returns a new array of the same length holding the same key references, so replacing a slot in
   * either array does not affect the other.
   */
  protected final Object[] getKeyArray(Object[] keys)
  {
    int length = keys.length;
    Object[] copy = new Object[length];
    Platform.arraycopy(keys, 0, copy, 0, length);
    return copy;
  }

  abstract Row createRow()
    throws DataSourceException;

  abstract Row getTestRow()
    throws DataSourceException;

  abstract boolean isValid()
    throws DataSourceException;

  abstract boolean first()
    throws DataSourceException;

  abstract boolean next()
    throws DataSourceException;

  abstract boolean previous()
    throws DataSourceException;

  abstract boolean moveTo(Object key)
    throws DataSourceException;

  abstract Object record()
    throws DataSourceException;

  abstract Mark createMark()
    throws DataSourceException;

  abstract boolean greater()
    throws DataSourceException;

  abstract int compare(Object other)
    throws DataSourceException;
}
