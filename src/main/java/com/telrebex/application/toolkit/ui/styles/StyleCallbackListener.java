package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Widget;

/**
 * Listener interface for applying style on a 
 * widget that does not directly implement visual style. 
 */
public interface StyleCallbackListener
{
  /**
   * Applies style on a widget that does not directly implement visual style.
   * @param widget to apply the style to
   * @param style that can be applied. Use Eval.instanceof to check its type.
   */
  void applyVisualStyle(Widget widget, Stylizable style);
}
