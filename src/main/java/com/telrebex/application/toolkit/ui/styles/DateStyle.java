package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a calendar date box.
 *
 */
public final class DateStyle extends EditableControlStyle {

   /** The name of the DateBox style. */
   public static final String NAME = "DateBox";

   /**
    * Constructor of the DateBox style.
    *
    * @param app
    *           the reference to the application.
    * @param name
    *           the name of the DateBox style.
    */
   public DateStyle(UIApplication app, String name) {
      // Inherits everything from EditableControlStyle.
      super(app, name);
   }

   /**
    * Constructor of the DateBox style.
    *
    * @param app
    *           the reference to the application.
    */
   public DateStyle(UIApplication app) {
      this(app, NAME);
   }

   /**
    * The native entry is the DateBox field, which matches NAME rather than the class name. Null
    * when no native container style is loaded.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.DateBox;
   }

}
