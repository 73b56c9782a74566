package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A class that represents the style of a BarChart control.
 *
 */
public class BarChartStyle extends ChartStyle {

   /** The name of the BARChart style. */
   public static final String NAME = "BarChart";

   /**
    * Each Value is created once and only changed in place by the setters, so a reference taken
    * from a getter keeps showing later changes.
    */
   private Value m_barStyle = new Value();
   private Value m_showBarBorder = new Value();
   private Value m_showBarLabel = new Value();

   /**
    * Constructor of the BARChart style.
    *
    * @param app
    *           the reference to the application.
    * @param name
    *           the name of the Bar chart style.
    */
   public BarChartStyle(UIApplication app, String name) {
      super(app, name);
   }

   /**
    * Null when no native container style is loaded; otherwise the native container's BarChart
    * entry.
    */
   @Override
   protected VisualStyle getNativeStyle() {
      final ContainerStyle cs = loadNativeStyle();
      return cs == null ? null : cs.BarChart;
   }

   /**
    * Constructor of the BarChart style.
    *
    * @param app
    *           the reference to the application.
    */
   public BarChartStyle(UIApplication app) {
      this(app, NAME);
   }

   /**
    * Gets the style used for BARs.
    *
    * @return the style used for BARs.
    */
   public Value getBarVisualStyle() {
      // Returns the live holder, not a copy, so changing it changes this style. The setter takes
      // an int while this getter returns the Value wrapper.
      return m_barStyle;
   }

   /**
    * Sets the style used for BARs.
    *
    * @param configuration
    *           Indicates the style to be used for BARs.
    */
   public void setBarVisualStyle(int configuration) {
      this.m_barStyle.setValue(configuration);
   }

   /**
    * Determines if BARs have a border.
    *
    * @return <code>true</code> if the BARs have a border, <code>false</code> otherwise.
    */
   public Value getBarBorderDrawn() {
      return m_showBarBorder;
   }

   /**
    * Sets if the BARs have a border or not.
    *
    * @param showBarBorder
    *           <code>true</code> if the BARs have a border, <code>false</code> otherwise.
    */
   public void setBarBorderDrawn(boolean showBarBorder) {
      this.m_showBarBorder.setValue(showBarBorder);
   }

   /**
    * Determines if the BAR labels are shown or not.
    *
    * @return <code>true</code> if the BAR labels are shown, <code>false</code> otherwise.
    */
   public Value getBarLabelShown() {
      return m_showBarLabel;
   }

   /**
    * Sets if the BAR labels are shown or not.
    *
    * @param showBarLabel
    *           <code>true</code> if the BAR labels are shown, <code>false</code> otherwise.
    */
   public void setBarLabelShown(boolean showBarLabel) {
      this.m_showBarLabel.setValue(showBarLabel);
   }

}
