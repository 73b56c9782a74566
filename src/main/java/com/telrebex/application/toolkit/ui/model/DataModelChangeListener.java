/*
 * Receives model change events and reports whether it is disposed; GenericDataModel drops disposed
 * listeners the next time it fires.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract interface DataModelChangeListener
{
  public abstract void modelChanged(DataModelChangeEvent event)
    throws DataSourceException;

  public abstract boolean isDisposed();
}
