package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a combo box.
 *
 */
public final class ComboBoxStyle extends EditableControlStyle {

   /** The name of the combo box style. */
   public static final String NAME = "ComboBox";

   /**
    * Constructor of the combo box style.
    *
    * @param app
    *           the reference to the application.
    * @param strName
    *           the name of the combo box style.
    */
   public ComboBoxStyle(UIApplication app, String strName) {
      // Inherits everything from EditableControlStyle. This class only supplies the name and the
      // native lookup.
      super(app, strName);
   }

   /**
    * Null when no native container style is loaded; otherwise the native container's ComboBox
    * entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.ComboBox;
   }
   
   /**
    * Constructor of the combo box style.
    *
    * @param app
    *           the reference to the application.
    */
   public ComboBoxStyle(UIApplication app) {
      this(app, NAME);
   }
}
