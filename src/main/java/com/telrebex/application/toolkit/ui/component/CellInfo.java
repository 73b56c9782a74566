/*
 * Holds per-cell rendering data: a data row, a background and an integer type. setBackColor wraps
 * a color in a rectangle background, replacing any earlier one, and reset clears all three fields
 * so one instance can be reused for another cell.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class CellInfo
  {
  protected Background m_background;
  protected DataRow m_row;
  protected int m_type;

  public void setBackground(Background background)
    {
    m_background = background;
    }
  public void setBackColor(ApplicationColor backgroundColor)
    {
    m_background = Background.createColorRectangleBackground(backgroundColor);
    }


  /**
   * Package-private, so only same-package components attach the row.
   */
  void setDataRow(DataRow r)
    {
    m_row = r;
    }


  public DataRow getDataRow()
    {
    return m_row;
    }

  public Background getBackground()
    {
    return m_background;
    }

  public int getType()
    {
    return m_type;
    }
  public void setType(int type)
    {
    m_type = type;
    }

  public void reset()
    {
    m_row = null;
    m_background = null;
    m_type = 0;
    }
  }
