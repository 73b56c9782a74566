/*
 * Groups several components so they act as one data model bound to a single row. The row set here
 * is passed to every child, both to those already added and to each child added later. verify,
 * setValueFromRow and updateRow are forwarded to the children in order. The data-change
 * subscription hooks and dataChanged are empty here.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.application.toolkit.ui.model.MultiValueDataModel;
import com.telrebex.application.toolkit.ui.model.ValueDataModel;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;

public class MultiComponent extends GenericDataModel implements MultiValueDataModel
{
  private DataRow m_row;
  protected Array m_components;

  public MultiComponent(UIApplication app, String strName)
  {
    super(app, strName);
    m_components = new Array();
  }

  /**
   * Copies the children into a new array sized to the current child count.
   */
  public ValueDataModel[] getValueModels()
  {
    ValueDataModel[] result = new ValueDataModel[getSize()];

    m_components.copyTo(result);

    return result;
  }

  /**
   * A new child takes the current row at once, which is null if no row has been set yet.
   */
  public void add(Component component)
  {
    m_components.add(component);

    component.setRow(m_row);
  }

  /**
   * Removing a child, like clearing all children, leaves the removed children's row unchanged.
   */
  public void remove(Component component)
  {
    m_components.remove(component);
  }

  public void clear()
  {
    m_components.clear();
  }

  protected Component getComponent(int nIndex)
  {
    return (Component)m_components.getElement(nIndex);
  }

  public boolean hasRow()
  {
    return (m_row != null);
  }

  public DataRow getRow()
  {
    return m_row;
  }

  public void setRow(DataRow row)
  {
    // Skips work when the row is the same object or equal to the current one; the null checks let
    // a row be set or cleared without calling equals on null. Otherwise every child gets the row,
    // then listeners are told the row changed.
    if ((m_row != row) && ((m_row == null) || (row == null) || !m_row.equals(row)))
    {
      m_row = row;
      int nSize = getSize();

      for (int i = 0; i < nSize; i++)
      {
        Component component = getComponent(i);
        component.setRow(row);
      }

      fireDataRowChange();
    }
  }

  public int getSize()
  {
    return m_components.size();
  }

  public boolean verify()
  {
    int nSize = getSize();
    boolean result = true;

    // Stops at the first child that fails, so later children are not verified; with no children
    // the result is true.
    for (int i = 0; i < nSize && result; i++)
      result = getComponent(i).verify();

    return result;
  }

  public final void setValueFromRow()
  {
    int nSize = getSize();

    for (int i = 0; i < nSize; i++)
      getComponent(i).setValueFromRow();
  }

  public final void updateRow()
  {
    int nSize = getSize();

    for (int i = 0; i < nSize; i++)
      getComponent(i).updateRow();
  }

  protected void subscribeToDataChanges()
  {
  }

  protected void unsubscribeFromDataChanges()
  {
  }

  public void dataChanged(DataSource source, DataSourceEvent event)
  {
  }
}
