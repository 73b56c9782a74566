/*
 * Value data model that reads and writes a plain int.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface IntegerDataModel extends ValueDataModel
{
  public abstract int getInt();

  public abstract void setInt(int value);
}
