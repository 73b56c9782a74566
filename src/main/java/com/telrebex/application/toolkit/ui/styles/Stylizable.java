package com.telrebex.application.toolkit.ui.styles;

/**
 * Interface which can be implemented for applying a style to an object to be displayed on the gui.
 */
public interface Stylizable
{
  /**
   * Implementers receive the resolved visual style and apply it to themselves.
   */
  public void applyVisualStyle(VisualStyle visualStyle);
}
