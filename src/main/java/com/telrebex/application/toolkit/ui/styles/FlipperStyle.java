package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * FlipperStyle is a styling controller for Flipper control. The Flipper control
 * is a specialized form of the ButtonField. The Flipper can transition between
 * two states - an On/Off, Start/Stop, Top/Bottom.
 * <p>
 * Styling characteristics such as color, font, borders, etc. can be applied to
 * the widget by using FlipperStyle object.
 */
public class FlipperStyle extends BackgroundButtonStyle {
	/**
	 * Skin name for this style. The one-argument constructor below does not pass it on.
	 */
	public final static String NAME = "Flipper";
	
	/**
	 * Constructor for a named skin.
	 * @param app current application
	 * @param skinName name of the skin
	 */
	  public FlipperStyle(UIApplication app, String skinName)
	  {
	    super(app, skinName);
	  }
	  
    
	  /**
	   * Public constructor.
	   * @param app - current application
	   */
	public FlipperStyle(UIApplication app) 
	  {
	    // Unlike the sibling styles, this does not pass NAME; the skin name is whatever
	    // BackgroundButtonStyle's one-argument constructor chooses.
	    super(app);
	  }
	    
	protected VisualStyle getNativeStyle()
	{
		ContainerStyle style = loadNativeStyle();

		// Returns the Flipper entry of the native container, or null when none could be loaded.
		return style == null ? null : style.Flipper;
	}
}
