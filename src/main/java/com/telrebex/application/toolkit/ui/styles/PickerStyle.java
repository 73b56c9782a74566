package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * Styling characteristics for the Picker class. 
 * 
 * <b>NOTE:</b> In the current BlackBerry platform there is no way to
 * completely customize the Picker control using stylesheets, so not all the options
 * in the class will have affect in the undelying Picker. All of the Picker customization
 * is achieved Through the use of the stamps(Item and Active). You can see a description of each
 * of the stamps in the Picker class.<br>
 * 
 * @see Picker
 */
public class PickerStyle extends SelectableControlStyle
{
  /**
   * Name of the style.
   */
  public static final String NAME = "Picker";
  /**
   * Created once and never replaced, since there is no setter. Callers customize items by changing
   * the stamp returned from getItemVisualElement.
   */
  private Stamp m_itemVisualElement  = new Stamp();
  /**
   * Null until setActiveBackground is called. Per the setter doc, null leaves the platform's
   * default active area.
   */
  private Background m_active;
  
  /**
   * Public constructor.
   * @param application UI entry point
   */
  public PickerStyle(UIApplication application)
  {
    // Only constructor; every picker style uses the "Picker" skin name.
    super(application, NAME);      
  }       
  
  /**
   * Gets the stamp applied to the picker items
   * <p>
   * To make the right stamp you can use <i>chooseItemIcon</i> stamp, in order to 
   * configure how that should be drawn, as well as some others like <i>ellipsisChar</i> 
   * or <i>indent</i> as well. 
   * <p>
   * These options doesn't affect to be drawn directly, but for adjusting how they are measured.
   * 
   * @return Item stamp visual element
   * @see com.telrebex.application.toolkit.ui.widgets.Stamp
   * @see PickerStyle#getActiveBackground() 
   */
  public Stamp getItemVisualElement() 
  {      
    // Returns the live stamp, not a copy. Edits made to it apply directly to this style.
    return m_itemVisualElement;
  }
  
  /**
   * Gets the background applied to the active selectable element.
   * @return active background
   * @see #setActiveBackground(Background)
   * @see SelectableControlStyle#getSelectedBackground() 
   */
  public Background getActiveBackground() 
  {
    return m_active;
  }
  
  /**
   * Sets the background applied to the active element. If background is null default active area
   * will be left. 
   * <p>
   * Remember that in this case paint will not be called. Only the painting code for the 
   * background is being wired.
   * <p>
   * A good way to make an active area stamp is to use char strings in an stamp, configure that in a
   * SelectableControlStyle and in this active area combine the borders configuration.
   * @param background the background for the active element.
   * @see #getActiveBackground()
   * 
   * @see SelectableControlStyle#setSelectedBackground(Background) 
   */ 
  public void setActiveBackground(Background background) 
  {      
    // Stored as given; null is allowed and means the default active area is left in place.
    m_active = background;
  }  
  
  protected VisualStyle getNativeStyle()
  {
    ContainerStyle style = loadNativeStyle();
    
    // Overrides SelectableControlStyle, which would otherwise return the BackgroundButton entry.
    // Returns the Picker entry, or null when no native container loaded.
    return style == null? null : style.Picker;
  }
}
