/*
 * Adds registration of row-change listeners on top of the model-change listener registration it
 * extends.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface DataModelCallback extends DataModelChangeListenerCallback
{
  public abstract void addListener(DataModelListener listener);

  public abstract void removeListener(DataModelListener listener);
}
