package com.telrebex.application.toolkit.ui.model;

public abstract interface ChartDataModel
{
  public abstract int getNRows();

  public abstract void setNRows(int rows);

  public abstract String getRowLabel(int row);

  /**
   * Selection is tracked as a single int item index.
   */
  public abstract int getSelectedItem();

  public abstract void setSelectedItem(int item);
}
