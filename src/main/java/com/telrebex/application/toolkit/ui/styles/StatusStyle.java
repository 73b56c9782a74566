package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Status is a view object that contains specific information about Events and
 * Alerts the device receives. The Status Screen uses two types of notifications
 * - status notifications and new event notifications. Status notifications
 * appear in the popup window while application is running. Event notifications
 * allow the messages received by the application. This class controls the
 * background colour, and spacing used for drawing Status items.
 */
public final class StatusStyle extends ControlStyle
{

  /**
   * Form Style Name
   */
  public static final String NAME = "Status";

  /**
   * Constructor for a named skin.
   * 
   * @param app
   *          Current application
   * @param skinName
   *          Style name
   */
  public StatusStyle(UIApplication app, String skinName)
  {
    // Named-skin constructor; the one-argument constructor below routes through here with NAME as
    // the skin name.
    super(app, skinName);
  }

  /**
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the Status entry of the native container, or null when none could be loaded.
    return style == null? null : style.Status;
  }    
      
  /**
   * Public constructor.
   * 
   * @param application
   *          Current application
   */
  public StatusStyle(UIApplication application)
  {
    // Delegates with NAME so the default skin is "Status".
    this(application, NAME);
  }

}
