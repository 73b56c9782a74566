/*
 * Abstract chart model built on the table component. populateRows copies rows from the query's row
 * set into m_RowsArray, capped at m_nRows when that is positive, and every chart read works on
 * that cache. A label component and a list of numeric components, one per series, are moved
 * silently onto a cached row to give its label and float values, and read failures become null or
 * 0. Selection is by item index and fires selection and row-change events only when the index
 * changes.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.ChartDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class ChartComponent extends DataTableComponent implements ChartDataModel
  {
  private Component m_labelComponent;
  protected Array m_numericComponents;


  public ChartComponent(UIApplication application, String name)
    {
    super(application, name);
    m_labelComponent = null;
    m_numericComponents = new Array();
    }


  /**
   * Unlike setLabelAttribute, this fires no change event.
   */
  public void setLabelTextModel(Component labelComponent)
    {
    m_labelComponent = labelComponent;
    }


  /**
   * Binds a fresh text component to the attribute's name and fires ALL so the view reloads its
   * labels.
   */
  public void setLabelAttribute(DataSourceAttribute labelAttribute)
    {
    m_labelComponent = new TextComponent(super.getApplication(), "");
    m_labelComponent.addAttribute(labelAttribute.getName());
    fireModelChangeEvent(DataModelChangeEvent.ALL);
    }


  private NumericComponent getNumericComponent(int index)
    {
    return (NumericComponent)m_numericComponents.getElement(index);
    }


  public void setSelectedItem(int index)
    {
    if( m_selected != index )
      {
      m_selected = index;
      fireModelChangeEvent(TableDataModelChangeEvent.SELECTION);
      fireDataRowChange();
      }
    }


  /**
   * A selection counts only as an index from 0 to getNRows() - 1; anything else, such as a
   * negative index, means no row.
   */
  public boolean hasRow()
    {
    int row = getSelectedItem();
    return row >= 0 && row < getNRows();
    }


  protected DataRow getRow(int row)
    {
    if( row >= 0 && row < getNRows() )
      return (DataRow)m_RowsArray.getElement(row);
    else
      return null;
    }


  public DataRow getRow()
    {
    return getRow(getSelectedItem());
    }


  /**
   * Returns null for an out-of-range row or a missing label component, and any exception is
   * swallowed with the same result.
   */
  public String getRowLabel(int row)
    {
    try
      {
      DataRow r = getRow(row);
      if( r != null && m_labelComponent != null )
        {
        m_labelComponent.setRowSilentAndUpdateValue(r);
        return m_labelComponent.getValue();
        }
      }
    catch( Exception e )
      {
      }
    return null;
    }


  /**
   * An out-of-range row or a failed read gives 0, which callers cannot tell from a real zero
   * value.
   */
  protected float getValue(int colNum, int row)
    {
    try
      {
      DataRow r = getRow(row);
      NumericComponent nc = getNumericComponent(colNum);
      if( r != null && nc != null )
        {
        nc.setRowSilentAndUpdateValue(r);
        return nc.getFloat();
        }
      }
    catch( Exception e )
      {
      }
    return 0;
    }


  /**
   * Clears the cached rows along with the superclass cache, so stale rows are not read through
   * getRow.
   */
  protected void clearDataCache()
    {
    super.clearDataCache();

    m_RowsArray.clear();
    }


  protected void populateRows() throws DataSourceException
    {
    m_RowsArray.clear();
    // With no query or no row set the cache stays empty, so the chart shows no rows.
    if( m_query == null )
      return;

    DataRowSet rows;
    rows = m_query.getRowSet();
    if( rows == null )
      return;

    DataRow r;
    for( r = rows.first() ; r != null ; r = rows.next() )
      {
      m_RowsArray.add(r);
      // An m_nRows of 0 or less means no cap. Example: with m_nRows 10, the loop stops right after
      // the tenth row.
      if( m_nRows > 0 && m_RowsArray.size() >= m_nRows )
        break;
      }
    }
  }
