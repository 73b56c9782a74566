/*
 * Declares the callbacks through which a control is destroyed, exposes its drawable, manages
 * action listeners, and receives click, focus and input events, besides listening for data model
 * changes.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.platform.IDrawable;

public interface ControlActionCallback extends DataModelChangeListener
{
  void destroy();

  IDrawable getDrawable();

  void addListener( ControlActionListener listener );
  void removeListener( ControlActionListener listener );

  void fireOnClick();
  void fireOnFocusGained();
  void fireOnFocusLost();

  void processInputEvent( InputEvent inputEvent );
}
