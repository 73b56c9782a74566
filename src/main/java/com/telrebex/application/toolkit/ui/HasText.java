package com.telrebex.application.toolkit.ui;

/**
 * Interface representing a component that has text
 */
public interface HasText
{
  /**
   * Returns the component's current text.
   */
  public String getText();
}
