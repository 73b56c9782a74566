package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * The RichTableStyle controls the background of each cell in the RichTable,
 * using the RichTable class you can display a table for showing rich text with
 * RichLabel API.
 * */
public final class RichTableStyle extends GridStyle
{
  /**
   * Name of the style
   */
  public final static String NAME = "RichTable";
  
  /**
   * All four backgrounds are null until set. The setter docs say null means no header, or a
   * transparent row.
   */
  private Background m_headerBackground;
  private Background m_evenUIRowBackground;
  private Background m_oddUIRowBackground;
  private Background m_focusedUIRowBackground;

  /**
   * Constructor for a named skin.
   * 
   * @param app
   *          Current application
   * @param skinName
   *          Name of the skin
   */
  public RichTableStyle(UIApplication app, String skinName)
  {
    // Grid line color, style and thickness come from GridStyle.
    super(app, skinName);
  }
  
  /**
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
  	ContainerStyle style = loadNativeStyle(); 
    // Returns the RichTable entry of the native container, or null when none could be loaded.
    return style == null? null : style.RichTable;
  }  

  /**
   * Public constructor.
   * 
   * @param app
   *          Current application
   */
  public RichTableStyle(UIApplication app)
  {
    this(app, NAME);
  }

  /**
   * Gets Background used for drawing header.
   * 
   * @see #setHeaderBackground(Background)
   */
  public Background getHeaderBackground()
  {
    return m_headerBackground;
  }

  /**
   * Sets Background for drawing header. If background is null no header
   * background will be drawn.
   * 
   * @see #getHeaderBackground()
   */
  public void setHeaderBackground(Background background)
  {
    // Shares its field with setHeaderBackColor, so whichever of the two is called last wins.
    m_headerBackground = background;
  }

  /**
   * Sets background color for header. It is assumed that this color is of type
   * EXTENDED_RGB with full alpha.
   * 
   * @param color
   *          the color to use as background
   * @see #getHeaderBackground()
   * @see #setHeaderBackground(Background)
   */
  public void setHeaderBackColor(ApplicationColor color)
  {
    // Wraps the color in a new rectangle background and overwrites any background passed to
    // setHeaderBackground. getHeaderBackground then returns this wrapper, not the color.
    m_headerBackground = Background.createColorRectangleBackground(color);
  }

  /**
   * Sets the background for even rows. If background is null the even rows
   * background will be transparent.
   * 
   * @param background
   *          the background for even rows
   * @see #getEvenUIRowBackground()
   * @see Background
   */
  public void setEvenUIRowBackground(Background background)
  {
    // Null gives transparent even rows. Odd and focused rows are kept separately and do not fall
    // back to this.
    m_evenUIRowBackground = background;
  }

  /**
   * Gets the background for even rows.
   * 
   * @return an EVEN row Background
   * @see #setEvenUIRowBackground(Background)
   * @see Background
   */
  public Background getEvenUIRowBackground()
  {
    return m_evenUIRowBackground;
  }

  /**
   * Sets the background for odd rows. If background is null the odd rows
   * background will be transparent.
   * 
   * @param background
   *          the background for odd rows
   * @see #getOddUIRowBackground()
   * @see Background
   */
  public void setOddUIRowBackground(Background background)
  {
    m_oddUIRowBackground = background;
  }

  /**
   * Gets the background for odd rows.
   * 
   * @return an ODD row Background
   * @see #setOddUIRowBackground(Background)
   * @see Background
   */
  public Background getOddUIRowBackground()
  {
    return m_oddUIRowBackground;
  }

  /**
   * Sets the background for the focused UI row. If background is null the
   * focused rows background will be transparent.
   * 
   * @param background
   *          the background for focused row
   * @see #getFocusedUIRowBackground()
   * @see Background
   */
  public void setFocusedUIRowBackground(Background background)
  {
    // Kept separate from the even and odd backgrounds. Null leaves the focused row transparent.
    m_focusedUIRowBackground = background;
  }

  /**
   * Gets the background for focused row.
   * 
   * @return the focused row Background
   * @see #setFocusedUIRowBackground(Background)
   * @see Background
   */
  public Background getFocusedUIRowBackground()
  {
    return m_focusedUIRowBackground;
  }
}
