package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * A ProgressBar control provided displays the progression of a computation
 * visually. The Progress control will increment based on calls to the
 * increment() method.
 * <p>
 * Styling characteristics such as the font, color, and borders can be applied
 * to the ProgressBar control through the use of the ProgressBarStyle Class.
 */
public final class ProgressBarStyle extends ControlStyle
{
  /**
   * Name of the style.
   */
  public static final String NAME = "ProgressBar";  


  /**
   * Public constructor.
   * @param app current application
   */
  public ProgressBarStyle(UIApplication app)
  {
	// Delegates with NAME so the default skin is "ProgressBar".
	this(app, NAME);
  }
  /**
   * Constructor for a named skin.
   * @param app current application
   * @param skinName name of the skin
   */
  public ProgressBarStyle(UIApplication app, String skinName)
  {
  	super(app, skinName);
  }
  
  protected VisualStyle getNativeStyle()
  {
	ContainerStyle style = loadNativeStyle();
    // Returns the ProgressBar entry of the native container, or null when none could be loaded.
    return style == null? null : style.ProgressBar;
  }

}
