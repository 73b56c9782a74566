/*
 * Registration contract for listeners that receive DataModelChangeEvent notifications from a
 * model.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface DataModelChangeListenerCallback
{
  public abstract void addListener(DataModelChangeListener listener);

  public abstract void removeListener(DataModelChangeListener listener);
}
