/*
 * Choice model whose choices can be set from a single string split on a separator.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface MultiChoiceDataModel extends ChoiceDataModel
{
  public abstract void setChoices(String choices, char separator);

  public abstract boolean hasChoices();
}
