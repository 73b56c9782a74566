package com.telrebex.application.toolkit.ui;

/**
 * Interface representing a component that has text and a text style
 */
public interface HasStyledText extends HasText
{
  /**
   * Returns the text style as an integer code.
   */
  int getStyle();
}
