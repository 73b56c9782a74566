package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElementDisplayOptions;

/**
 * Controls the appearance of BackgroundButton and its derivatives,
 * such as BackgroundButtonRow, ListRow and ListCell.
 */
public abstract class SelectableControlStyle extends BaseButtonStyle
{
  /**
   * Created eagerly, so getOptions never returns null. The alignment and spacing accessors below
   * all read and write this one object.
   */
  private VisualElementDisplayOptions m_options = new VisualElementDisplayOptions();
  
  /**
   * Constructor. Should not be used by application developers, use {@link ControlStyle#createControlStyle(UIApplication, String)} instead.
   */  
  protected SelectableControlStyle(UIApplication application, String skinName)
  {
    super(application, skinName);
  }
  
  public VisualElementDisplayOptions getOptions()
  {
    return m_options;
  }
  
  /**
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
	ContainerStyle style = loadNativeStyle();
    // Subclasses that do not override this get the BackgroundButton entry. PickerStyle overrides
    // it.
    return style == null? null : style.BackgroundButton;
    
  }   
  
  /**
   * Gets background used for a non-focus visual element
   */
  public Background getBackground()
  {
    // Slot 0 of m_ve holds the normal state. The slots used here are 1 focused, 2 selected and 4
    // disabled; no accessor here uses slot 3.
    return m_ve.getBackground(0);
  }
  
  /**
   * Gets background used for a selected visual element
   */
  public Background getSelectedBackground()
  {
    // Slot 2 is the selected state. Note the index order differs from the method order in this
    // class.
    return m_ve.getBackground(2);
  }
  
  /**
   * Gets background used for a focused visual element
   */
  public Background getFocusedBackground()
  {
    // Slot 1 is the focused state.
    return m_ve.getBackground(1);
  }
  
  /**
   * Gets background used for a disabled visual element
   */
  public Background getDisabledBackground()
  {
    // Slot 4 is the disabled state.
    return m_ve.getBackground(4);
  }
  
  /**
   * Sets background for a non-focus visual element
   */
  public void setBackground(Background background)
  {
    // Writes slot 0, the same slot getBackground reads. Reads and writes must keep using matching
    // indices.
    m_ve.setBackground(0, background);
  }
  
  /**
   * Sets background for a selected visual element
   */
  public void setSelectedBackground(Background background)
  {
    m_ve.setBackground(2, background);
  } 
  
  /**
   * Sets background for a focused visual element
   */
  public void setFocusedBackground(Background background)
  {
    m_ve.setBackground(1, background);
  }
  
  /**
   * Sets background for a disabled visual element
   */  
  public void setDisabledBackground(Background background)
  {
    m_ve.setBackground(4, background);
  } 


  /**
   * The alignment and spacing accessors below only delegate to m_options. No values are kept in
   * this class.
   */
  public int getHorizontalTextAlignment()
  {
    return m_options.getHorizontalTextAlignment();
  }
  
  public void setHorizontalTextAlignment(int value)
  {
    m_options.setHorizontalTextAlignment(value);
  }
  
  public int getHorizontalImageAlignment()
  {
    return m_options.getHorizontalImageAlignment();
  }
  
  public void setHorizontalImageAlignment(int alignment)
  {
    m_options.setHorizontalImageAlignment(alignment); 
  }
  
  public int getTopSpacing() 
  { 
    return m_options.getTopSpacing(); 
  } 
    
  public int getBottomSpacing() 
  { 
    return m_options.getBottomSpacing(); 
  } 
 
  public int getLeftSpacing() 
  {
	  return m_options.getLeftSpacing();
  } 
  
  public int getRightSpacing()
  {
	  return m_options.getRightSpacing(); 
  }
  
  public void setLeftSpacing(int value) 
  { 
    m_options.setLeftSpacing(value); 
  } 

  public void setRightSpacing(int value) 
  { 
    m_options.setRightSpacing(value); 
  } 
   
  public void setTopSpacing(int value) 
  { 
    m_options.setTopSpacing(value); 
  } 
 
  public void setBottomSpacing(int value) 
  { 
    m_options.setBottomSpacing(value); 
  } 
       
  /**
   * Delegates to m_options, which sets the top and bottom spacing together.
   */
  public void setVerticalSpacing(int value)
  {
	  m_options.setVerticalSpacing(value);
  }

  public void setHorizontalSpacing(int value)
  {
	  m_options.setHorizontalSpacing(value);
  }

  /**
   * Arguments go left, right, top, bottom, not the top-first order common elsewhere. For example,
   * setSpacing(2, 4, 1, 3) gives left 2 and top 1.
   */
  public void setSpacing(int left, int right, int top, int bottom)
  {
    m_options.setSpacing(left, right, top, bottom);
  } 
}
