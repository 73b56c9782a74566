/*
 * Data model that groups other data models and reports their count.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface MultiDataModel extends DataModel
{
  public abstract int getSize();

  public abstract DataModel[] getModels();
}
