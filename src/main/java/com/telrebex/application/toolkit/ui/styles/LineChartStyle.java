package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * The LineChartStyle extends BarChartStyle by adding line style settings.
 * 
 */
public final class LineChartStyle extends BarChartStyle 
{
  /**
   * Style Name
   */
  public static final String NAME = "LineChart";

  /**
   * Constructor for a named skin.
   * 
   * @param app current application
   * @param skinName name of the skin
   */
  public LineChartStyle(UIApplication app, String skinName)
  {
    // Grid, bar and chart settings all come from BarChartStyle; this class only chooses the native
    // entry.
    super(app, skinName);
  }

  /**
   * Public constructor.
   * 
   * @param app current application
   */
  public LineChartStyle(UIApplication app)
  {
    this(app, NAME);
  }

  /* 
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the LineChart entry, not the bar chart one, or null when no native container could
    // be loaded.
    return style == null ?  null:  style.LineChart;
  }
}
