/*
 * Value data model that reads and writes its value as an IBoolean.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.common.toolkit.bl.IBoolean;

public abstract interface BooleanDataModel extends ValueDataModel
{
  public abstract IBoolean getBoolean();

  public abstract void setBoolean(IBoolean value);
}
