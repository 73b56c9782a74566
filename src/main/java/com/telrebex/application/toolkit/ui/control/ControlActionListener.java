/*
 * Receives a control's click and focus notifications; as a StyleCallbackListener it also serves as
 * the control's style listener.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.styles.StyleCallbackListener;

public interface ControlActionListener extends StyleCallbackListener
{
  void onClick( Control control );

  void onFocusGained( Control control );
  void onFocusLost( Control control );
}
