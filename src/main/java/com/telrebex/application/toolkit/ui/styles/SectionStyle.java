package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * Knows how to apply visual style to the header, cells, and footer of each UI
 * section in a sectioned object, such as a {@link SectionedTable}.
 * 
 */
public class SectionStyle extends ControlStyle
{
  /**
   * Name of the style.
   */
  public static final String NAME = "Section";

  /**
   * The six backgrounds stay null until set. Focused variants do not fall back to their unfocused
   * counterparts.
   */
  private Background m_headerBackground;
  private Background m_footerBackground;
  private Background m_cellBackground;
  private Background m_focusedHeaderBackground;
  private Background m_focusedFooterBackground;
  private Background m_focusedCellBackground;
  /**
   * The three stamps are created eagerly and have no setters. Callers style them by changing the
   * objects returned from getHeaderItem, getFooterItem and getCellItem.
   */
  private Stamp m_headerItemVisualElement = new Stamp();
  private Stamp m_footerItemVisualElement = new Stamp();
  private Stamp m_cellItemVisualElement = new Stamp();

  /**
   * Public constructor.
   * 
   * @param application
   *          current application
   */
  public SectionStyle(UIApplication application)
  {
    // Delegates with NAME so a standalone section style uses the "Section" skin.
    this(application, NAME);
  }

  /**
   * Constructor for a named skin.
   * 
   * @param application
   *          current application
   * @param skinName
   *          name of the skin
   */
  public SectionStyle(UIApplication application, String skinName)
  {
    // SectionedTableStyle calls this with its own skin name, so a table's section style follows
    // the table's skin rather than "Section".
    super(application, skinName);
  }

  /**
   * @see com.telrebex.application.toolkit.ui.styles.ControlStyle#getNativeStyle()
   */
  protected VisualStyle getNativeStyle()
  {
    ContainerStyle style = loadNativeStyle();
    // Returns the Section entry of the native container, or null when none could be loaded.
    return style == null ? null : style.Section;
  }

  /**
   * Sets visual element of header sections.
   * 
   * @param background
   *          to apply
   * @see #getHeaderBackground()
   */
  public void setHeaderBackground(Background background)
  {
    // Stored as given. Null is accepted and leaves headers without a background of their own.
    m_headerBackground = background;
  }

  /**
   * Gets visual element of header sections.
   * 
   * @return Background
   * @see #setHeaderBackground(Background)
   */
  public Background getHeaderBackground()
  {
    return m_headerBackground;
  }

  /**
   * Sets visual element of footer sections.
   * 
   * @param background
   *          to apply
   * @see #getFooterBackground()
   */
  public void setFooterBackground(Background background)
  {
    m_footerBackground = background;
  }

  /**
   * Gets visual element of footer sections.
   * 
   * @return Background
   * @see #setFooterBackground(Background)
   */
  public Background getFooterBackground()
  {
    return m_footerBackground;
  }

  /**
   * Sets visual element of cell sections.
   * 
   * @param background
   *          to apply
   * @see #getCellBackground()
   */
  public void setCellBackground(Background background)
  {
    m_cellBackground = background;
  }

  /**
   * Gets visual element of cell sections.
   * 
   * @return cell Background
   * @see #setCellBackground(Background)
   */
  public Background getCellBackground()
  {
    return m_cellBackground;
  }

  /**
   * Sets background of focused section cells.
   * 
   * @param background
   *          to apply
   * @see #getFocusedCellBackground()
   */
  public void setFocusedCellBackground(Background background)
  {
    // Only the focused cell is affected. The plain cell background is kept in a separate field.
    m_focusedCellBackground = background;
  }

  /**
   * Gets background of focused section cells.
   * 
   * @return focused cell Background
   * @see #setFocusedCellBackground(Background)
   */
  public Background getFocusedCellBackground()
  {
    return m_focusedCellBackground;
  }

  /**
   * Sets background of focused section headers.
   * 
   * @param background
   *          to apply
   * @see #getFocusedHeaderBackground()
   */
  public void setFocusedHeaderBackground(Background background)
  {
    // Only focused headers are affected. The plain header background is kept in a separate field.
    m_focusedHeaderBackground = background;
  }

  /**
   * Gets background of focused section headers.
   * 
   * @return focused header Background
   * @see #setFocusedHeaderBackground(Background)
   */
  public Background getFocusedHeaderBackground()
  {
    return m_focusedHeaderBackground;
  }

  /**
   * Sets background of focused section footers.
   * 
   * @param background
   *          to apply
   * @see #getFocusedFooterBackground()
   */
  public void setFocusedFooterBackground(Background background)
  {
    // Only focused footers are affected. The plain footer background is kept in a separate field.
    m_focusedFooterBackground = background;
  }

  /**
   * Gets background of focused section footers.
   * 
   * @return focused footer Background
   * @see #setFocusedFooterBackground(Background)
   */
  public Background getFocusedFooterBackground()
  {
    return m_focusedFooterBackground;
  }

  /**
   * Gets Stamp used for cell items. You can manipulate the background,
   * foreground, alignment options and padding for the component.
   * 
   */
  public Stamp getCellItem()
  {
    // Returns the live stamp, not a copy, so edits apply to this style.
    return m_cellItemVisualElement;
  }

  /**
   * Gets Stamp used for cell footers. You can manipulate the background,
   * foreground, alignment options and padding for the component.
   * 
   */
  public Stamp getFooterItem()
  {
    // Returns the live footer stamp, not a copy.
    return m_footerItemVisualElement;
  }

  /**
   * Gets Stamp used for cell headers. You can manipulate the background,
   * foreground, alignment options and padding for the component.
   * 
   */
  public Stamp getHeaderItem()
  {
    // Returns the live header stamp, not a copy.
    return m_headerItemVisualElement;
  }
}
