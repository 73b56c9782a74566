/*
 * A text component that is made editable as soon as it is constructed.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;

public class EditComponent extends TextComponent
{
  public EditComponent(UIApplication app, String strName)
  {
    super(app, strName);
    setEditable(true);
  }
}
