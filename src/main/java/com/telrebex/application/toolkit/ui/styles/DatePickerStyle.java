package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * A class that represents the style of a Date picker component.
 *
 */
public class DatePickerStyle extends SelectableControlStyle {
   
   /** The name of the Date Picker style. */
   public static final String NAME = "DatePicker";

   /**
    * Created eagerly and returned live by getItemVisualElement, so item settings are made through
    * it.
    */
   private Stamp m_itemVisualElement = new Stamp();

   /**
    * Null until setActiveBackground runs.
    */
   private Background m_active;

   public DatePickerStyle(UIApplication app) {
      // Always uses NAME, since this class has no constructor that takes a custom name.
      super(app, NAME);

   }

   /**
    * Gets the <code>VisualElement</code> of the date picker component.
    * 
    * @return the VisualElement of the Date Picker.
    */
   public Stamp getItemVisualElement() {
      return m_itemVisualElement;
   }

   /**
    * Gets the background of the active item in the picker.
    * 
    * @return the active background
    */
   public Background getActiveBackground() {
      return this.m_active;
   }

   /**
    * Sets the background of the active item in the picker.
    * 
    * @param background
    *           the active background.
    */
   public void setActiveBackground(Background background) {
      this.m_active = background;

   }
   
  

   /**
    * Gets the native theme style.
    *
    * @return the native theme style.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      // Null when no native container style is loaded; otherwise the native container's DatePicker
      // entry.
      final ContainerStyle cs = loadNativeStyle();
         return cs == null ? null : cs.DatePicker; 
      }

}
