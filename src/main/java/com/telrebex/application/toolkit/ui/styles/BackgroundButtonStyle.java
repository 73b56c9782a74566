package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that defines the style of a selectable background button.
 *
 */
public class BackgroundButtonStyle extends SelectableControlStyle {

   /** The name of the Background Button style. */
   public static final String NAME = "BackgroundButton";

   /**
    * Constructor of the Selectable Background Button style.
    *
    * @param app
    *           the reference to the UI application.
    */
   public BackgroundButtonStyle(UIApplication app) {
      // ContainerStyle builds its BackgroundButton entry through this constructor, so that
      // instance is always named NAME.
      this(app, NAME);
   }

   /**
    * Constructor of the Selectable Background Button style.
    *
    * @param app
    *           the reference to the application.
    * @param name
    *           the name of the Background Button style.
    */
   public BackgroundButtonStyle(UIApplication app, String name) {
      super(app, name);
   }

   /**
    * Gets the native theme style.
    *
    * @return the native theme style.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      // Null when no native container style is loaded; otherwise the native container's
      // BackgroundButton entry.
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.BackgroundButton;
   }
}
