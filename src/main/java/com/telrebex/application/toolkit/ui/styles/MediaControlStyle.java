package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * MediaControlStyle has properties that can be applied to the Controls used in
 * MediaPlayer. The Visible and Enabled properties defined in the controls are
 * purely for display and will not affect the functionality.
 * 
 */
public final class MediaControlStyle extends ControlStyle
{
  /**
   * The name of the style.
   */
  public static final String NAME = "MediaControl";
  
  /**
   * Constructor to store the values in MediaControlStyle class.
   * 
   * @param app The current application.
   * 
   * @param skinName The name of the skin.
   */
  public MediaControlStyle(UIApplication app, String skinName)
  {
    // Named-skin constructor; the one-argument constructor below routes through here with NAME as
    // the skin name.
    super(app, skinName);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the MediaControl entry of the native container, or null when no native container
    // could be loaded.
    return style == null? null : style.MediaControl;
  }

  /**
   * Public constructor.
   * 
   * @param app The current application.
   */
  public MediaControlStyle(UIApplication app)
  {
    this(app, NAME);
  }
}
