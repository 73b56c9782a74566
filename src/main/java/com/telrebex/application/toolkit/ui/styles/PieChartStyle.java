package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * The PieChartStyle class extends from the ChartStyle class by adding more specific
 * styling options for pie charts. These include options for depth, drawn borders
 * and labels being shown.
 * 
 * @see com.telrebex.application.toolkit.ui.widgets.PieChart
 */
public final class PieChartStyle extends ChartStyle 
{

  /**
   * Style Name
   */
  public static final String NAME = "PieChart";
  
  /**
   * All three flags are created eagerly, so the getters never return null.
   */
  private Value m_showBorder = new Value();
  private Value m_showLabel = new Value();
  /**
   * Holds the 3D flag, despite its getter-like name.
   */
  private Value m_get3D = new Value();
  
  
  /**
   * Constructor for a named skin.
   * @param app current application
   * @param skinName name of the skin
   */
  public PieChartStyle(UIApplication app, String skinName)
  {
    super(app, skinName);      
  }
    
  /**
   * Public constructor.
   * @param app current application
   */
  public PieChartStyle(UIApplication app)
  {
	this(app, NAME);
  }

  /**
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the PieChart entry of the native container, or null when none could be loaded.
    return style== null ? null : style.PieChart;
  }  
    
  /** 
   * Get the Value representing the 3D state of the Chart when painted.
   * @return the Value of the 3D property
   * @see #set3D(boolean)
   */ 
  public Value get3D() 
  {      
    // Returns the live Value. Changing it changes this style's 3D setting directly, without
    // calling set3D.
    return m_get3D;
  }
   
  /** 
   * Get the Value representing the "Border Drawn" state of the Chart when painted.
   * @return the Value of the BorderDrawn property
   * @see #setBorderDrawn(boolean)
   */ 
  public Value getBorderDrawn() 
  {      
    // Returns the live Value behind setBorderDrawn, not a copy.
    return m_showBorder;  
  }
   
  /** 
   * Get the Value representing the "Label Shown" state of the Chart when painted.
   * @return the Value of the LabelShown property
   * @see #setLabelShown(boolean)
   */ 
  public Value getLabelShown()
  {      
    // Returns the live Value behind setLabelShown, not a copy.
    return m_showLabel;
  }
  
  /** 
   * Sets the state of the 3D property (True or False) of the Chart when painted.
   * 
   * @param value boolean value of 3D
   * @see #get3D()
   */ 
  public void set3D(boolean value) 
  {        
    // Writes into the existing Value object rather than replacing it, so references taken earlier
    // from get3D see the change.
    m_get3D.setValue(value);
  }  
  
  /** 
   * Sets the state of the BorderDrawn property (True or False) of the Chart when painted.
   * 
   * @param value boolean value of BorderDrawn
   * @see #getBorderDrawn()
   */ 
  public void setBorderDrawn(boolean value) 
  {        
    // Writes into the existing Value, so earlier references from getBorderDrawn see the change.
    m_showBorder.setValue(value);
  }  
  
  /** 
   * Sets the state of the LabelShown property (True or False) of the Chart when painted.
   * 
   * @param value boolean value of LabelShown
   * @see #getLabelShown()
   */     
  public void setLabelShown(boolean value) 
  {             
    // Writes into the existing Value, so earlier references from getLabelShown see the change.
    m_showLabel.setValue(value);
  }  
}
