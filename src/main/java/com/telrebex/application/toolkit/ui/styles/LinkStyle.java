package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Styling properties for LinkField.
 * <p>
 * LinkStyle groups controls for LinkField that can be applied at a skin level.
 * 
 */
public final class LinkStyle extends ControlStyle
{
	
  /**
   * Name of the style
   */
  public static final String NAME = "Link";

  /**
   * Skin-named constructor. The one-argument form below passes NAME through it.
   */
  public LinkStyle(UIApplication app,String skinName)
  {
    super(app, skinName);
  }

  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the Link entry of the native container, or null when none loaded.
    return style == null? null : style.Link;
  }  

  
  /**
   * Public constructor.
   * @param app current application
   * @see LinkField
   */
  public LinkStyle(UIApplication app)
  {
	  this(app, NAME);
  }
}
