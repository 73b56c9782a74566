package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * This specifies the styling properties ofthe SectionedTable objects. In addition,
 * the properties of the SectionStyle must be set to control the properties of the
 * Headers, Footers and Rows as they exist in this object.
 * <p>
 * SectionedTableStyle controls background color of the header sections, and grid
 * attributes.
 * 
 * <b>Note:</b> The same cell may have different background color or different visual
 * elements for its header and footer sections in a SectionedTable.
 * 
 */
public final class SectionedTableStyle extends GridStyle
{
  /**
   * Name of the style
   */
  public final static String NAME = "SectionedTable";
  
  /**
   * Public and also returned by getSectionStyle. Both give the same object, and the field can be
   * reassigned from outside.
   */
  public SectionStyle m_section; 
  
  /**
   * This is the table's own header background, separate from the header background held by
   * m_section.
   */
  private Background m_headerBackground;
  
  /**
   * Constructor for a named skin.
   * @param app - current application
   * @param skinName - name of the skin
   */
  public SectionedTableStyle(UIApplication app, String skinName)
  {
    super(app, skinName);
    // The section style is built with the table's skin name, so with the default constructor it
    // uses "SectionedTable", not "Section".
    m_section = new SectionStyle(app, skinName);
  }
  
  /**
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle();
    // Returns the SectionedTable entry of the native container, or null when none could be loaded.
    return style == null? null : style.SectionedTable;
  }  
      
  /**
   * Public constructor.
   * @param app - current application
   */
  public SectionedTableStyle(UIApplication app)
  {
    this(app, NAME);
  } 
  
  /**
   * Sets Background applied to section headers (SectionStyle::HeaderVisualElement)
   * If null no background will be rendered. [Default]
   * @param value Background object or null
   * @see Background
   * @see #getHeaderBackground()
   */
  public void setHeaderBackground(Background value)
  {
    m_headerBackground = value;
  }
  
  /**
   * Gets the background applied to section headers
   * @see Background
   * @see #setHeaderBackground(Background)
   */
  public Background getHeaderBackground()
  {
    return m_headerBackground;
  }
  
  public SectionStyle getSectionStyle()
  {
  	// Returns the shared section style, not a copy. Changes made to it apply to this table's
  	// sections.
  	return m_section;	
  }
}
