package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * An abstract class that defines the style of a Chart.
 *
 */
public abstract class ChartStyle extends ControlStyle {

   /**
    * Chart colors are plain fields kept apart from the visual element, so setForeColor and
    * setChartForeColor change different things.
    */
   private ApplicationColor m_foreColor;
   private ApplicationColor m_backColor;
   /**
    * Created once; the setters change these in place, so returned references stay current.
    */
   private Value m_backgroundGradient = new Value();
   private Value m_showValueLabel = new Value();

   /**
    * Constructor of the abstract Chart style.
    *
    * @param app
    *           the reference to the application.
    * @param strName
    *           the name of the abstract chart style.
    */
   protected ChartStyle(UIApplication app, String strName) {
      // Protected, so only subclasses such as BarChartStyle create one.
      super(app, strName);
   }

   /**
    * Sets the chart foreground color.
    *
    * @param foreColor
    *           the foreground color.
    */
   public final void setChartForeColor(ApplicationColor foreColor) {
      this.m_foreColor = foreColor;
   }

   /**
    * Gets the chart foreground color.
    *
    * @return the foreground color.
    */
   public final ApplicationColor getChartForeColor() {
      return this.m_foreColor;
   }

   /**
    * Sets the chart background color.
    *
    * @param backColor
    *           the background color.
    */
   public final void setChartBackColor(ApplicationColor backColor) {
      this.m_backColor = backColor;
   }

   /**
    * Gets the chart background color.
    *
    * @return the background color.
    */
   public final ApplicationColor getChartBackColor() {
      return this.m_backColor;
   }

   /**
    * Determines if a fading-color effect on chart background is applied.
    *
    * @return <code>true</code> if a fading-color effect on chart background is applied, <code>false</code> otherwise.
    */
   public final Value getBackgroundGradient() {
      // Returns the live Value holder, not a boolean.
      return m_backgroundGradient;
   }

   /**
    * Determines if a fading-color effect on chart background is applied or not.
    *
    * @param applyBackgroundGradient
    *           <code>true</code> if a fading-color effect on chart background is applied, <code>false</code> otherwise.
    */
   public void setBackgroundGradient(boolean applyBackgroundGradient) {
      // Unlike the other accessors here, this setter is not final, so a subclass may override it.
      this.m_backgroundGradient.setValue(applyBackgroundGradient);
   }

   /**
    * Determines if the chart value label is shown or not.
    *
    * @return <code>true</code> if the chart value label is shown, <code>false</code> otherwise.
    */
   public final Value getValueLabelShown() {
      return m_showValueLabel;
   }

   /**
    * Sets if the chart value label is shown or not.
    *
    * @param showValueLabel
    *           <code>true</code> if the chart value label is shown, <code>false</code> otherwise.
    */
   public final void setValueLabelShown(boolean showValueLabel) {
      this.m_showValueLabel.setValue(showValueLabel);
   }
}
