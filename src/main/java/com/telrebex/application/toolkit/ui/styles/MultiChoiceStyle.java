package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * MultiChoiceStyle is a styling controller for MultiChoice control. The 
 * MultiChoice control supports the initial selection process, the range
 * of selection, and the selection mode of items.
 * <p>
 * Styling characteristics such as color, font, borders, etc. can be applied to 
 * the MultiChoice widget by using  MultiChoiceStyle object.
 */
public final class MultiChoiceStyle extends EditableControlStyle
{

  /**
   * Name of the style.
   */
  public static final String NAME = "MultiChoice";

  /**
   * Constructor for a named skin.
   * @param app current application
   * @param skinName - name of the skin
   * @see #createControlStyle(UIApplication, String)
   * @see StyleSheet
   */
  public MultiChoiceStyle(UIApplication app, String skinName)
  {
    // Extends EditableControlStyle, so this style also carries the edit-mode border from there.
    super(app, skinName);
  }
  
  /**
   * Public constructor.
   * @param app - current application
   */
  public MultiChoiceStyle(UIApplication app)
  {
	// Delegates with NAME so the default skin is "MultiChoice".
	this(app, NAME);
  }  
  
  protected VisualStyle getNativeStyle()
  {
    ContainerStyle style = loadNativeStyle();
    // Returns the MultiChoice entry of the native container, or null when none could be loaded.
    return style == null ? null : style.MultiChoice;
  }  
}
