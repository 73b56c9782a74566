package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a Browser.
 *
 */
public final class BrowserStyle extends ControlStyle {

   /** The name of the Browser style. */
   public static final String NAME = "Browser";

   /**
    * Constructor of the Browser style.
    *
    * @param strName
    *           the name of the browser style.
    * @param app
    *           the reference to the application.
    */
   public BrowserStyle(UIApplication app, String strName) {
      // The browser style adds no properties of its own beyond ControlStyle.
      super(app, strName);
   }

   /**
    * Null when no native container style is loaded; otherwise the native container's Browser
    * entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.Browser;
   }
   
   /**
    * Constructor of the Browser style.
    *
    * @param app
    *           the reference to the application.
    */
   public BrowserStyle(UIApplication app) {
      this(app, NAME);
   }
}
