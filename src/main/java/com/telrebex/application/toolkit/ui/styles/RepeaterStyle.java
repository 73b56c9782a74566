package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * Knows how to apply visual style to cells of repeater-based displayable objects, such as {@link Drum} and {@link Turntable}.
 */
public abstract class RepeaterStyle extends ControlStyle
{
  /**
   * Both cell backgrounds stay null until set. The focused background is kept separately and is
   * not derived from the plain one.
   */
  private Background m_cellBackground;
  private Background m_focusedCellBackground;
  /**
   * Created eagerly with no setter. Callers style cells by changing the stamp from getCellItem.
   */
  private Stamp m_cellItemVisualElement = new Stamp();  
  
  /**
   * Constructor. Should not be used by application developers, use {@link ControlStyle#createControlStyle(UIApplication, String)} instead.
   */   
  public RepeaterStyle(UIApplication application, String skinName)
  {
    // Abstract, so concrete subclasses such as DrumStyle supply getNativeStyle.
    super(application, skinName);
  }   
  
  /**
   * Sets background of cell items
   */
  public void setCellBackground(Background background)
  {
    m_cellBackground = background;
  }
  
  /**
   * Gets background of cell items
   */
  public Background getCellBackground()
  {
    return m_cellBackground;
  }    
  
  /**
   * Sets background of focused cell items
   */
  public void setFocusedCellBackground(Background background)
  {
    m_focusedCellBackground = background;
  }
  
  /**
   * Gets background of focused cell items
   */
  public Background getFocusedCellBackground()
  {
    return m_focusedCellBackground;
  }   
 
  /**
   * Gets Stamp used for cell items. You can manipulate the background, foreground,
   * alignment options and padding for the component.
   *
   */
  public Stamp getCellItem()
  {
	// Returns the live stamp, not a copy.
	return m_cellItemVisualElement;  
  }
}
