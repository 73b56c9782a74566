/*
 * Core contract for the UI data models: access to the current row, which may fail with a
 * DataSourceException, start and stop hooks, a name, and validity and visibility.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract interface DataModel extends ValidityModel, VisibilityModel
{
  public abstract DataRow getRow()
    throws DataSourceException;

  public abstract boolean hasRow()
    throws DataSourceException;

  public abstract void start();

  public abstract void stop();

  public abstract String getName();
}
