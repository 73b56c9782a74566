package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * An interactive scrollable control that automatically centers items in the selection
 * field after scrolling. 
 * <p>
 * The DrumStyle applies styling characteristics for the Drum control. See {@link Drum } 
 * class for an example of the usage.
 */
public class DrumStyle extends RepeaterStyle
{
  
  /**
   * Skin name used by the one-argument constructor; also the default key this style is looked up
   * under.
   */
  public final static String NAME = "Drum";  
  
  /**
   * Constructor for a named skin.
   * @param app - current application
   * @param skinName - name of the skin
   */
  public DrumStyle(UIApplication app, String skinName)
  {
    super(app, skinName);
  }
  
    
  /**
   * Public constructor.
   * @param app - current application
   */
  public DrumStyle(UIApplication app)
  {
    super(app, NAME);
  }
    
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();

  	// Returns the Drum entry of the loaded native container, or null when no native container
  	// could be loaded.
  	return style == null ? null : style.Drum;
  }

}
