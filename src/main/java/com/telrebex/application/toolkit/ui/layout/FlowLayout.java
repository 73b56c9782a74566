package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Insets;

/**
 * Arranges components left to right in rows, starting a new row
 * when the container width is exceeded.
 */
public class 
FlowLayout 
implements ILayoutManager
{
  public static final int LEFT     = 0;
  public static final int CENTER   = 1;
  public static final int RIGHT    = 2;

  int m_align;
  int m_hgap;
  int m_vgap;

  /**
   * Constructs a new FlowLayout with a centered alignment and a
   * default 5-unit horizontal and vertical gap.
   */
  public FlowLayout() 
  {
    this(CENTER, 5, 5);
  }

  /**
   * Constructs a new FlowLayout with the specified 
   * alignment and a default 5-unit horizontal and vertical gap.
   * @param align  the alignment value
   */
  public FlowLayout(int align) 
  {
    this(align, 5, 5);
  }

  /**
   * Creates a new flow layout manager with the indicated alignment
   * and the indicated horizontal and vertical gaps.
   * <p>
   * The value of the alignment argument must be one of
   * <code>FlowLayout.LEFT</code>, <code>FlowLayout.RIGHT</code>,
   * or <code>FlowLayout.CENTER</code>.
   * @param align the alignment value
   * @param hgap the horizontal gap between components
   * @param vgap the vertical gap between components
   */
  public FlowLayout(
    int align,
    int hgap,
    int vgap) 
  {
    m_hgap = hgap;
    m_vgap = vgap;
    setAlignment(align);
  }

  /**
   * Gets the alignment for this layout.
   * Possible values are <code>FlowLayout.LEFT</code>, 
   * <code>FlowLayout.RIGHT</code> or <code>FlowLayout.CENTER</code>.
   * @return     the alignment value for this layout
   * @see        #setAlignment
   */
  public int getAlignment() 
  {
    return m_align;
  }

  /**
   * Sets the alignment for this layout.
   * Possible values are
   * <ul>
   * <li><code>FlowLayout.LEFT</code>
   * <li><code>FlowLayout.RIGHT</code>
   * <li><code>FlowLayout.CENTER</code>
   * </ul>
   * @param align one of the alignment values shown above
   * @see        #getAlignment()
   */
  public void setAlignment(int align) 
  {
    this.m_align = align;
  }

  /**
   * Gets the horizontal gap between components.
   * @return     the horizontal gap between components
   * @see        #setHgap
   */
  public int getHgap() 
  {
    return m_hgap;
  }

  /**
   * Sets the horizontal gap between components.
   * @param hgap the horizontal gap between components
   * @see        #getHgap()
   */
  public void setHgap(int hgap) 
  {
    m_hgap = hgap;
  }

  /**
   * Gets the vertical gap between components.
   * @return     the vertical gap between components
   * @see        #setVgap
   */
  public int getVgap() 
  {
    return m_vgap;
  }

  /**
   * Sets the vertical gap between components.
   * @param vgap the vertical gap between components
   * @see        #getVgap()
   */
  public void setVgap(int vgap) 
  {
    m_vgap = vgap;
  }


  /**
   * Does nothing; this layout does not keep track of its components.
   * @param comp not used
   */
  public void removeLayoutComponent(ILayoutComponent comp) {
    return;
  }

  /**
   * Does nothing; this layout does not keep track of its components.
   * @param comp    not used
   * @param index   not used
   */
  public void addLayoutComponent(ILayoutComponent comp, int index){
    return;
  }

  /**
   * Constraint objects are ignored. Positions come only from component order, read from the
   * container on every call, so add and remove need no bookkeeping.
   */
  public void addLayoutComponent(ILayoutComponent comp, Object obj){
    return;
  }

  /**
   * This is always 0.5 on both axes, whatever the target.
   */
  public float getLayoutAlignmentX(ILayoutContainer target){
    return 0.5f;
  }

  public float getLayoutAlignmentY(ILayoutContainer target){
    return 0.5f;
  }
  
  public void invalidateLayout(){
    return;
  }
  /**
   * Returns the preferred dimensions for this layout given the components
   * in the specified target container.
   * @param target the component which needs to be laid out
   * @return    the preferred dimensions to lay out the 
   *                    subcomponents of the specified container
   * @see #minimumLayoutDimensions
   */
  public Dimension preferredLayoutDimensions(ILayoutContainer target) {
    Dimension dim = new Dimension(0, 0);
    int nmembers = target.getComponentCount();
    boolean firstVisibleComponent = true;

    for (int i = 0 ; i < nmembers ; i++) {
      ILayoutComponent m = target.getComponent(i);
      if (m.isComponentVisible()) {
        Dimension d = m.getPreferredDimensions();
        dim.m_height = Math.max(dim.m_height, d.m_height);
        // A gap is added only between visible components, never before the first one. Example:
        // visible widths 30 and 40 with hgap 5 give 75, then 85 after the outer gaps, plus insets.
        dim.m_width = ((firstVisibleComponent) ? dim.m_width : dim.m_width + m_hgap) + 
                       				d.m_width;
        firstVisibleComponent = false;
      }
    }
    // This adds one gap on each side and one above and below the single row. The height is that of
    // the tallest visible component.
    dim.m_width += m_hgap * 2;
    dim.m_height += m_vgap * 2;
    Insets insets = target.getInsets();
    if (insets != null) {
      dim.m_width += insets.getLeft() + insets.getRight();
      dim.m_height += insets.getTop() + insets.getBottom();
    }
    return dim;
  }

  /**
   * Returns the minimum dimensions needed to lay out the components
   * contained in the specified target container.
   * @param target the component which needs to be laid out 
   * @return    the minimum dimensions to lay out the 
   *                    subcomponents of the specified container
   * @see #preferredLayoutDimensions
   */
  public Dimension minimumLayoutDimensions(ILayoutContainer target) {
    Dimension dim = new Dimension(0, 0);
    int nmembers = target.getComponentCount();
    boolean firstVisibleComponent = true;

    for (int i = 0 ; i < nmembers ; i++) {
      ILayoutComponent m = target.getComponent(i);
      if (m.isComponentVisible()) {
        Dimension d = m.getMinimumDimensions();
        dim.m_height = Math.max(dim.m_height, d.m_height);
        if (!firstVisibleComponent) {
          dim.m_width += m_hgap;
        }
        firstVisibleComponent = false;
        dim.m_width += d.m_width;
      }
    }
    dim.m_width += m_hgap * 2;
    dim.m_height += m_vgap * 2;
    Insets insets = target.getInsets();
    if (insets != null) {
      dim.m_width += insets.getLeft() + insets.getRight();
      dim.m_height += insets.getTop() + insets.getBottom();
    }
    return dim;
  }

  /**
   * Returns the maximum dimensions for this layout given the components
   * in the specified target container.
   * @param target the component which needs to be laid out
   * @return    the maximum dimensions to lay out the 
   *                    subcomponents of the specified container
   * @see #minimumLayoutDimensions
   */
  public Dimension maximumLayoutDimensions(ILayoutContainer target) 
  {
    Dimension dim = new Dimension(0, 0);
    
    // Count the components to get the layout size
    int nmembers = target.getComponentCount();
    boolean firstVisibleComponent = true;

    for (int i = 0 ; i < nmembers ; i++) {
      ILayoutComponent m = target.getComponent(i);
      if (m.isComponentVisible()){
        Dimension d = m.getMaximumDimensions();
        dim.m_height = Math.max(dim.m_height, d.m_height);
        if (!firstVisibleComponent) {
          dim.m_width += m_hgap;
        }
        firstVisibleComponent = false;
        dim.m_width += d.m_width;
      }
    }
    dim.m_width += m_hgap * 2;
    dim.m_height += m_vgap * 2;
    Insets insets = target.getInsets();
    if (insets != null){
      dim.m_width += insets.getLeft() + insets.getRight();
      dim.m_height += insets.getTop() + insets.getBottom();
    }
    return dim;
  }
  
  /**
   * Aligns the elements in the specified row according to the
   * alignment, if there is any slack.
   * @param target the container whose components are moved
   * @param x the x coordinate
   * @param y the y coordinate
   * @param width the remaining horizontal space in the row
   * @param height the height of the row
   * @param rowStart the beginning of the row
   * @param rowEnd the the ending of the row
   */
  private void moveComponents(ILayoutContainer target, int x, int y, int width, int height,
                 int rowStart, int rowEnd) {
    // Slack is halved for CENTER and given entirely to the left side for RIGHT. Example: a width
    // of 100 with 70 used gives a slack of 30, so CENTER starts the row 15 further right. Any
    // other align value leaves x as it is for LEFT.
    switch (m_align) {
    case LEFT:
      break;
    case CENTER:
      x += width / 2;
      break;
    case RIGHT:
      x += width;
      break;    
    }
    for (int i = rowStart ; i < rowEnd ; i++) {
      ILayoutComponent m = target.getComponent(i);
      if (m.isComponentVisible()) {
        // Components keep their current size and are only moved. Each one is centered vertically
        // within the row height.
        m.setDimensions(x, y + (height - m.getHeight()) / 2, 
        									m.getWidth(), m.getHeight());
        x += m.getWidth() + m_hgap;
      }
    }
  }

  /**
   * Lays out the container. Components are placed in rows that wrap
   * according to their preferred widths, and each row is positioned to
   * satisfy the alignment of this <code>FlowLayout</code> object.
   * @param target the specified component being laid out
   */
  public void layoutContainer(ILayoutContainer target) {
    int maxwidth = target.getWidth() - m_hgap*2;
    int nmembers = target.getComponentCount();
    int x = 0, y = m_vgap;
    int rowX = m_hgap;
    int rowh = 0, start = 0;
    Insets insets = target.getInsets();

    if (insets != null) {
      // When insets are present, the usable row width also excludes both insets; one gap on each
      // side, matching the 2*hgap added by the size methods, is always excluded.
      maxwidth -= insets.getLeft() + insets.getRight();
      y += insets.getTop();
      rowX += insets.getLeft();
    }
    for (int i = 0 ; i < nmembers ; i++) {
      ILayoutComponent m = target.getComponent(i);
      if (m.isComponentVisible()) {
        Dimension d = m.getPreferredDimensions();
        // x is 0 only at the start of a row, so the first component of a row is always placed even
        // if it is wider than maxwidth. An over-wide component therefore gets its own row rather
        // than pushing an empty row above it.
        if ((x == 0) || ((x + d.m_width) <= maxwidth)) {
          if (x > 0) {
            x += m_hgap;
          }
          x += d.m_width;
          rowh = Math.max(rowh, d.m_height);
        } else {
          // The row that no longer fits is placed with its leftover width as slack. The current
          // component then opens the next row, which starts below the previous row's tallest
          // component plus vgap.
          moveComponents(target, rowX, y, 
          								maxwidth - x, rowh, start, i);
          x = d.m_width;
          y += m_vgap + rowh;
          rowh = d.m_height;
          start = i;
        }
      }
    }
    // This places the last row. With no visible components x is 0, so the whole width is slack and
    // nothing is moved.
    moveComponents(target, rowX, y, 
    					maxwidth - x, rowh, start, nmembers);
  }

}
