package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a bar gauge.
 *
 */

public final class BarGaugeStyle extends ControlStyle {

   /** The name of the Bar Gauge style. */
   public static final String NAME = "BarGauge";

   /**
    * These stay null until their setters run, and the getters return null for anything never set.
    */
   private ApplicationColor m_clrMark;
   private Background m_bgFirst;
   private Background m_bgSecond;

   /**
    * Constructor of the Bar Gauge style.
    *
    * @param strName
    *           the name of the Bar Gauge style.
    * @param app
    *           the reference to the application.
    */
   public BarGaugeStyle(UIApplication app, String strName) {
      super(app, strName);
   }

   /**
    * Constructor of the Bar Gauge style.
    *
    * @param app
    *           the reference to the application.
    */
   public BarGaugeStyle(UIApplication app) {
      this(app, NAME);
   }

   /**
    * Null when no native container style is loaded; otherwise the native container's BarGauge
    * entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.BarGauge;
   }

   /**
    * Sets the marks color.
    *
    * @param color
    *           the marks color.
    */
   public void setMarksColor(ApplicationColor color) {
      // Stores the reference as given. A null argument clears the color.
      this.m_clrMark = color;
   }

   /**
    * Sets the background of the first segment of the bar.
    *
    * @param background
    *           the background of the first segment of the bar.
    */
   public void setFirstBarBackground(Background background) {
      // The two segment backgrounds are held separately, so setting one leaves the other
      // unchanged.
      this.m_bgFirst = background;
   }

   /**
    * Sets the background of the second segment of the bar.
    *
    * @param background
    *           the background of the second segment of the bar.
    */
   public void setSecondBarBackground(Background background) {
      this.m_bgSecond = background;
   }

   /**
    * Gets the marks color.
    *
    * @return the marks color.
    */
   public ApplicationColor getMarksColor() {
      return m_clrMark;
   }

   /**
    * Gets the background of the first segment of the bar.
    *
    * @return the background of the first segment of the bar.
    */
   public Background getFirstBarBackground() {
      return m_bgFirst;
   }

   /**
    * Gets the background of the second segment of the bar.
    *
    * @return the background of the second segment of the bar.
    */
   public Background getSecondBarBackground() {
      return m_bgSecond;
   }
}
