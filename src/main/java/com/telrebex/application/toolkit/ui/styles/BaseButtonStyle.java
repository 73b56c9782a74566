package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * An abstract class that defines the style of a base button.
 *
 */
public abstract class BaseButtonStyle extends ControlStyle {

   /**
    * Constructor of the abstract base button style.
    *
    * @param app
    *           the reference to the application.
    * @param strName
    *           the name of the base button style.
    */
   public BaseButtonStyle(UIApplication app, String strName) {
      super(app, strName);
   }

   /**
    * Gets the foreground color of the button when the button has been selected.
    *
    * @return the foreground color of the button when the button has been selected.
    */
   public ApplicationColor getSelectedForeColor() {
      // Slot 2 of the shared visual element holds the selected state. ControlStyle uses 0 for
      // normal, 1 for focused and 4 for disabled.
      return m_ve.getForeColor(2);
   }

   /**
    * Sets the foreground color of the button when the button has been selected.
    *
    * @param color
    *           the foreground color of the button when the button has been selected.
    */
   public void setSelectedForeColor(ApplicationColor color) {
      // Writes the same element that the inherited getters read, so selected colors sit alongside
      // the normal, focused and disabled ones.
      m_ve.setForeColor(2, color);
   }

   /**
    * Gets the background color of the button when the button has been selected.
    *
    * @return the background color of the button when the button has been selected.
    */
   public ApplicationColor getSelectedBackColor() {
      return m_ve.getBackColor(2);
   }

   /**
    * Sets the background color of the button when the button has been selected.
    *
    * @param color
    *           the background color of the button when the button has been selected.
    */
   public void setSelectedBackColor(ApplicationColor color) {
      m_ve.setBackColor(2, color);
   }

   /**
    * Sets the text shadow of the button when the button has been selected.
    *
    * @param textShadow
    *           the text shadow.
    */
   public void setSelectedTextShadow(TextShadow textShadow) {
      // The selected text shadow also uses slot 2, matching the selected fore and back colors.
      m_ve.setTextShadow(2, textShadow);
   }

   /**
    * Gets the text shadow of the button when the button has been selected.
    *
    * @return the text shadow.
    */
   public TextShadow getSelectedTextShadow() {
      return m_ve.getTextShadow(2);
   }
}
