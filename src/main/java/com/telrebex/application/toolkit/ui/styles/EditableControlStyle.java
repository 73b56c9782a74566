package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Styling settings for form controls associated with application's data.
 */
public abstract class EditableControlStyle extends ControlStyle 
{  
  /**
   * Stays null until setEditBorder is called; the setter also accepts null.
   */
  private Border m_editBorder;  
  
  /**
   * Constructor. Should not be used by application developers, use {@link ControlStyle#createControlStyle(UIApplication, String)} instead.
   */   
  protected EditableControlStyle(UIApplication application, String skinName)
  {
    super(application, skinName);
  }
  
  /**
   * Sets border applied in edit mode
   * @param border - the border to apply
   */  
  public final void setEditBorder(Border border)
  {
    // Final, so subclasses cannot intercept the edit border; whatever is passed, including null,
    // is stored unchanged.
    m_editBorder = border;
  }
 
  /**
   * Gets border applied in edit mode
   * @return the border 
   */   
  public final Border getEditBorder()
  {
    return m_editBorder;
  }   
}
