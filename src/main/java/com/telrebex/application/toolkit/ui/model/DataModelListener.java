/*
 * Notified with the model whose current row has changed.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface DataModelListener
{
  public abstract void rowChanged(DataModel model);
}
