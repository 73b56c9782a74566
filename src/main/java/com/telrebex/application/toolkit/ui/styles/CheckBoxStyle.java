package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a check box.
 *
 */
public final class CheckBoxStyle extends ControlStyle {

   /** The name of the check box style. */
   public static final String NAME = "CheckBox";

   /**
    * Constructor of the check box style.
    *
    * @param app
    *           the reference to the application.
    * @param strName
    *           the name of the check box style.
    */
   public CheckBoxStyle(UIApplication app, String strName) {
      // Adds no properties; all state comes from ControlStyle's visual element.
      super(app, strName);
   }

   /**
    * Null when no native container style is loaded; otherwise the native container's CheckBox
    * entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.CheckBox;
   }

   /**
    * Constructor of the check box style.
    *
    * @param app
    *           the reference to the application.
    */
   public CheckBoxStyle(UIApplication app) {
      this(app, NAME);
   }
}
