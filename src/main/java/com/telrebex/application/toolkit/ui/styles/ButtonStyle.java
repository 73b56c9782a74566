package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a real button.
 *
 */
public final class ButtonStyle extends BaseButtonStyle {

   /** The name of the button style. */
   public static final String NAME = "Button";

   /**
    * Created once and only changed by the setter, so the Value returned by the getter stays
    * current.
    */
   private Value m_focusRectangleShown = new Value();

   /**
    * Constructor of the button style.
    *
    * @param app
    *           the reference to the application.
    * @param name
    *           the name of the button style.
    */
   public ButtonStyle(UIApplication app, String name) {
      super(app, name);
   }
   
   /**
    * Constructor of the button style.
    *
    * @param app
    *           the reference to the application.
    */
   public ButtonStyle(UIApplication app) {
      this(app, NAME);
   }

   /**
    * Null when no native container style is loaded; otherwise the native container's Button entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.Button;
   }
   
   /**
    * Gets the border color of the button.
    *
    * @return the border color.
    */
   public ApplicationColor getBorderColor() {
      // Border colors use the same state slots as the ControlStyle colors: 0 for normal, 1 for
      // focused, 2 for selected and 4 for disabled.
      return m_ve.getBorderColor(0);
   }

   /**
    * Sets the border color of the button.
    *
    * @param color
    *           the border color.
    */
   public void setBorderColor(ApplicationColor color) {
      m_ve.setBorderColor(0, color);
   }

   /**
    * Gets the border color of the button when the button is focused.
    *
    * @return the border color.
    */
   public ApplicationColor getFocusedBorderColor() {
      return m_ve.getBorderColor(1);
   }

   /**
    * Sets the border color of the button when the button is focused.
    *
    * @param color
    *           the border color.
    */
   public void setFocusedBorderColor(ApplicationColor color) {
      m_ve.setBorderColor(1, color);
   }

   /**
    * Gets the border color of the button when the button is selected.
    *
    * @return the border color.
    */
   public ApplicationColor getSelectedBorderColor() {
      return m_ve.getBorderColor(2);
   }

   /**
    * Sets the border color of the button when the button is selected.
    *
    * @param color
    *           the border color.
    */
   public void setSelectedBorderColor(ApplicationColor color) {
      m_ve.setBorderColor(2, color);
   }

   /**
    * Gets the border color of the button when the button is disabled.
    *
    * @return the border color.
    */
   public ApplicationColor getDisabledBorderColor() {
      // Disabled is slot 4. Keep this in step with ControlStyle's disabled accessors.
      return m_ve.getBorderColor(4);
   }

   /**
    * Sets the border color of the button when the button is disabled.
    *
    * @param color
    *           the border color.
    */
   public void setDisabledBorderColor(ApplicationColor color) {
      m_ve.setBorderColor(4, color);
   }

   /**
    * Gets whether the focus rectangle is drawn for the button.
    *
    * @return <code>true</code> if the focus rectangle is drawn for the button, <code>false</code> otherwise.
    */
   public Value getFocusRectangleShown() {
      // Returns the live Value. The matching setter is named setShowFocusRectangle.
      return m_focusRectangleShown;
   }

   /**
    * Sets whether the focus rectangle is drawn for the button.
    *
    * @param focusRectangleShown
    *           <code>true</code> if the focus rectangle is drawn for the button, <code>false</code> otherwise.
    */
   public void setShowFocusRectangle(boolean focusRectangleShown) {
      m_focusRectangleShown.setValue(focusRectangleShown);
   }
}
