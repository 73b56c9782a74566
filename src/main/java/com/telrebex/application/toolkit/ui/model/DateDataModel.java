/*
 * Value data model holding an IDate, plus an int style code read by callers.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.common.toolkit.bl.IDate;

public abstract interface DateDataModel extends ValueDataModel
{
  public abstract int getStyle();

  public abstract IDate getDate();

  public abstract void setDate(IDate date);
}
