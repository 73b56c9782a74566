package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.richtext.StyleSheet;

/**
 * Displays rich text using RichLabel API
 * 
 */
public final class RichLabelStyle extends ControlStyle
{
  /**
   * Name of the styles.
   */
  public static final String NAME = "RichLabel";
  
  /**
   * Package-private, so classes in this package can read or replace it without going through the
   * setter. Null until set.
   */
  StyleSheet m_stylesheet;
      
  /**
   * Public constructor.
   * @param app current application
   * @see #createControlStyle(UIApplication, String)
   * @see StyleSheet
   */  
  public RichLabelStyle(UIApplication app)
  {
    // Delegates with NAME so the default skin is "RichLabel".
    this(app, NAME);
  }

  /**
   * Constructor for a named skin.
   * @param app current application
   * @param skinName name of the skin
   * @see #createControlStyle(UIApplication, String)
   */
  public RichLabelStyle(UIApplication app, String skinName)
  {
    super(app, skinName);
  }   
   
  
  /**
   * The StyleSheet object associated with this object. 
   * StyleSheet class is used for stylizing textual displays with rich text using 
   * RichLabel API. 
   * @return StyleSheet object
   * @see com.telrebex.application.toolkit.ui.richtext.StyleSheet
   * @see #setStylesheet(StyleSheet)
   */
  public StyleSheet getStylesheet()
  {
    // Null until setStylesheet is called or the field is assigned within the package.
    return m_stylesheet;
  }

  /**
   * Sets {@link StyleSheet} object used for applying styling to UI objects 
   * that display rich text using RichLabel API. 
   * 
   * @param stylesheet
   *          The StyleSheet object to associate with this object.
   * @see com.telrebex.application.toolkit.ui.richtext.StyleSheet
   * @see #getStylesheet()
   */
  public void setStylesheet(StyleSheet stylesheet)
  {
    // The reference is stored as given. Later changes to that StyleSheet object are seen through
    // this style.
    m_stylesheet = stylesheet;
  }
      
  
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();  
    // Returns the RichLabel entry of the native container, or null when none could be loaded.
    return style == null? null : style.RichLabel;
  }    
}
