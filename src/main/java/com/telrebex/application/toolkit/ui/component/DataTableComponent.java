package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.MultiRowDataModel;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * Multi-row model that keeps the rows of its query in an array (m_RowsArray), at most m_nRows of
 * them when m_nRows is positive. Subclasses fill the array in populateRows.
 */
public abstract class DataTableComponent extends MultiRowDataModel
{
  /** the cached rows, in query order */
  protected Array m_RowsArray = new Array();

  /** the row cap; 0 or less caches every row */
  protected int m_nRows;

  public DataTableComponent(UIApplication application, String name)
  {
    super(application, name);
  }

  /**
   * @return the number of rows cached
   */
  public int getNRows()
  {
    return m_RowsArray.size();
  }

  /**
   * Sets the row cap and, when it changes, reloads the rows and tells listeners (ALL).
   */
  public void setNRows(int rows)
  {
    if (m_nRows != rows)
    {
      m_nRows = rows;
      try
      {
        populateRows();
      }
      catch (DataSourceException e)
      {
        getLog().println(LogConstants.ERROR, "Error filling Data Component rowset cache", e);
      }
      fireModelChangeEvent(DataModelChangeEvent.ALL);
    }
  }

  public int getSelectedItem()
  {
    return m_selected;
  }

  protected void clearDataCache()
  {
    m_RowsArray.clear();
  }
}
