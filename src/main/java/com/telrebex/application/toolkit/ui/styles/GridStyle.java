package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Styling settings for grid controls used for displaying and editing application's data.
 */
public abstract class GridStyle extends ControlStyle 
{
  /**
   * Null until setGridLineColor is called; there is no default color here.
   */
  private ApplicationColor m_gridLineColor;
  /**
   * Created eagerly so the getter never returns null. The getter hands out this same object, so
   * changes made through it alter this style.
   */
  private Value m_gridLineStyle = new Value();
  private Value m_gridLineThickness = new Value();
  
  /**
   * Constructor. Should not be used by application developers, use {@link ControlStyle#createControlStyle(UIApplication, String)} instead.
   */  
  public GridStyle(UIApplication application, String skinName)
  {
    super(application, skinName);
  }
  
  /**
   * Gets color for grid lines
   * @see #setGridLineColor(ApplicationColor)
   */
  public final ApplicationColor getGridLineColor()
  {
    return m_gridLineColor;
  }
  
  /**
   * Sets color for grid lines
   * @param color color to apply
   * @see #getGridLineColor()
   */  
  public final void setGridLineColor(ApplicationColor color)
  {
    m_gridLineColor = color;
  }
  
  /**
   * Returns the grid line style
   */
  public final Value getGridLineStyle()
  {
    return m_gridLineStyle;
  }
  
  /**
   * Sets style for grid lines
   * @param value The style to set. Valid options are: {@link Graphics#VISUAL_STYLE_SOLID}, {@link Graphics#VISUAL_STYLE_FLAT}, {@link Graphics#VISUAL_STYLE_LOWERED}, and {@link Graphics#VISUAL_STYLE_RAISED}.
   * @see Graphics
   */ 
  public final void setGridLineStyle(int value)
  {
    // The int is stored as given with no range check against the Graphics visual style constants.
    m_gridLineStyle.setValue(value);
  }
  
  /**
   * Returns the grid line thickness value
   */
  public final Value getGridLineThickness()
  {
    return m_gridLineThickness;
  }
  
  /**
   * Sets thickness for grid lines in pixels
   * @param value thickness value to apply
   * @see #getGridLineThickness()
   */
  public final void setGridLineThickness(int value)
  {
  	// Stored as given; zero or negative thicknesses are not rejected here.
  	m_gridLineThickness.setValue(value);
  }    
}
