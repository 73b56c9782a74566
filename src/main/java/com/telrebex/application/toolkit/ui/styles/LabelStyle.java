package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A static, non-interactive graphical user interface component that displays an ASCII string.
 */
public final class LabelStyle extends ControlStyle
{
  /**
   * Name of the style. 
   */
  public static final String NAME = "Label";      

  /**
   * Public constructor.
   * @param app current application
   */
  public LabelStyle(UIApplication app)
  {
    // Delegates with NAME, so an unnamed label style uses the default "Label" skin.
    this(app, NAME);
  }  

  /**
   * Constructor for a named skin.
   * @param app current application
   * @param skinName name of the skin
   */
  public LabelStyle(UIApplication app, String skinName)
  {
    super(app, skinName);
  }
      
 
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle(); 
    // Returns the Label entry of the native container, or null when none could be loaded.
    return style == null? null :  style.Label;
  }    
}
