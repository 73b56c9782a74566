package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElement;

/**
 * A class that represents the style of a breadcrumbs.
 *
 */
public final class BreadcrumbsStyle extends ControlStyle {

   /** The name of the Breadcrumbs style. */
   public static final String NAME = "Breadcrumbs";

   /**
    * Arrow color and background are plain fields, null until set, and are not part of either
    * visual element.
    */
   private ApplicationColor m_arrowColor;
   private Background m_background;
   /**
    * This element is separate from the inherited m_ve. Breadcrumb colors and font set here do not
    * change the control-level colors from ControlStyle, and the reverse also holds.
    */
   private VisualElement m_breadcrumbVisualElement;

   /**
    * Constructor of the Breadcrumbs style.
    *
    * @param strName
    *           the name of the Breadcrumbs style.
    * @param app
    *           the reference to the application.
    */
   public BreadcrumbsStyle(UIApplication app, String strName) {
      super(app, strName);
      // Created before any setter can run, so the breadcrumb accessors never see a null element.
      m_breadcrumbVisualElement = new VisualElement();
   }
   
   /**
    * Null when no native container style is loaded; otherwise the native container's Breadcrumbs
    * entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.Breadcrumbs;
   }

   /**
    * Constructor of the Breadcrumbs style.
    *
    * @param app
    *           the reference to the application.
    */
   public BreadcrumbsStyle(UIApplication app) {
      this(app, NAME);
   }

   /**
    * Sets the arrow color of the breadcrumb.
    *
    * @param arrowColor
    *           the arrow color of the breadcrumb.
    */
   public void setArrowColor(ApplicationColor arrowColor) {
     this.m_arrowColor = arrowColor; 
   }
   
   /**
    * Gets the arrow color of the breadcrumb.
    *
    * @return the arrow color of the breadcrumb.
    */
   public ApplicationColor getArrowColor() {
      return m_arrowColor;
   }
   
   /**
    * Sets the background.
    *
    * @param background
    *           the background.
    */
   public void setBackground(Background background) {
     // Plain field; breadcrumb back colors are set separately through the breadcrumb element.
     this.m_background = background; 
   }
   /**
    * Gets the background.
    *
    * @return the background.
    */
   public Background getBackground() {
      return m_background;
   }

   /**
    * Gets the breadcrumbs font.
    *
    * @return the font.
    */
   public ApplicationFont getBreadcrumbFont() {
      return m_breadcrumbVisualElement.getFont();
   }

   /**
    * Sets the breadcrumbs font.
    *
    * @param font
    *           the font.
    */
   public void setBreadcrumbFont(ApplicationFont font) {
      m_breadcrumbVisualElement.setFont(font);
   }


   /**
    * Gets the breadcrumbs foreground color.
    *
    * @return the foreground color.
    */
   public ApplicationColor getBreadcrumbForeColor() {
      // Slots follow the ControlStyle scheme: 0 for normal, 1 for focused, 2 for selected.
      return m_breadcrumbVisualElement.getForeColor(0);
   }

   /**
    * Sets the breadcrumbs foreground color.
    *
    * @param color
    *           the foreground color.
    */
   public void setBreadcrumbForeColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setForeColor(0, color);
   }

   /**
    * Gets the breadcrumbs background color.
    *
    * @return the background color.
    */
   public ApplicationColor getBreadcrumbBackColor() {
      return m_breadcrumbVisualElement.getBackColor(0);
   }

   /**
    * Sets the breadcrumbs background color.
    *
    * @param color
    *           the background color.
    */
   public void setBreadcrumbBackColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setBackColor(0, color);
   }

   /**
    * Gets the breadcrumbs border color.
    *
    * @return the border color.
    */
   public ApplicationColor getBreadcrumbBorderColor() {
      return m_breadcrumbVisualElement.getBorderColor(0);
   }

   /**
    * Sets the breadcrumbs border color.
    *
    * @param color
    *           the border color.
    */
   public void setBreadcrumbBorderColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setBorderColor(0, color);
   }

   /**
    * Gets the breadcrumbs foreground color when the breadcrumbs is focused.
    *
    * @return the foreground color.
    */
   public ApplicationColor getBreadcrumbFocusedForeColor() {
      // The focused state uses slot 1 of the breadcrumb element.
      return m_breadcrumbVisualElement.getForeColor(1);
   }

   /**
    * Sets the breadcrumbs foreground color when the breadcrumbs is focused.
    *
    * @param color
    *           the foreground color.
    */
   public void setBreadcrumbFocusedForeColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setForeColor(1, color);
   }

   /**
    * Gets the breadcrumbs background color when the breadcrumbs is focused.
    *
    * @return the background color.
    */
   public ApplicationColor getBreadcrumbFocusedBackColor() {
      return m_breadcrumbVisualElement.getBackColor(1);
   }

   /**
    * Sets the breadcrumbs background color when the breadcrumbs is focused.
    *
    * @param color
    *           the background color.
    */
   public void setBreadcrumbFocusedBackColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setBackColor(1, color);
   }

   /**
    * Gets the breadcrumbs border color when the breadcrumbs is focused.
    *
    * @return the border color.
    */
   public ApplicationColor getBreadcrumbFocusedBorderColor() {
      return m_breadcrumbVisualElement.getBorderColor(1);
   }

   /**
    * Sets the breadcrumbs border color when the breadcrumbs is focused.
    *
    * @param color
    *           the border color.
    */
   public void setBreadcrumbFocusedBorderColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setBorderColor(1, color);
   }

   /**
    * Gets the breadcrumbs foreground color when the breadcrumbs is selected.
    *
    * @return the foreground color.
    */
   public ApplicationColor getBreadcrumbSelectedForeColor() {
      // The selected state uses slot 2 of the breadcrumb element.
      return m_breadcrumbVisualElement.getForeColor(2);
   }

   /**
    * Sets the breadcrumbs foreground color when the breadcrumbs is selected.
    *
    * @param color
    *           the foreground color.
    */
   public void setBreadcrumbSelectedForeColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setForeColor(2, color);
   }

   /**
    * Gets the breadcrumbs background color when the breadcrumbs is selected.
    *
    * @return the background color.
    */
   public ApplicationColor getBreadcrumbSelectedBackColor() {
      return m_breadcrumbVisualElement.getBackColor(2);
   }

   /**
    * Sets the breadcrumbs background color when the breadcrumbs is selected.
    *
    * @param color
    *           the background color.
    */
   public void setBreadcrumbSelectedBackColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setBackColor(2, color);
   }

   /**
    * Gets the breadcrumbs border color when the breadcrumbs is selected.
    *
    * @return the border color.
    */
   public ApplicationColor getBreadcrumbSelectedBorderColor() {
      return m_breadcrumbVisualElement.getBorderColor(2);
   }

   /**
    * Sets the breadcrumbs border color when the breadcrumbs is selected.
    *
    * @param color
    *           the border color.
    */
   public void setBreadcrumbSelectedBorderColor(ApplicationColor color) {
      m_breadcrumbVisualElement.setBorderColor(2, color);
   }
   
   /**
    * Gets the breadcrumb visual element.
    *
    * @return the breadcrumb visual element.
    */
   public VisualElement getBreadcrumbVisualElement() {
      // Returns the live element, so changes made through it show up in all the breadcrumb getters
      // above.
      return m_breadcrumbVisualElement;
   }

}
