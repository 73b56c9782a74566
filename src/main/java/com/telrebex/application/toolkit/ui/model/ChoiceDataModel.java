package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.collections.List;

public abstract interface ChoiceDataModel extends ValueDataModel
{
  public abstract List getChoices();

  /**
   * The selected index points into the list returned by getChoices.
   */
  public abstract int getSelectedIndex();

  public abstract void setSelectedIndex(int index);
}
