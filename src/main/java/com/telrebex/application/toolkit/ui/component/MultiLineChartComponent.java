package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.MultiLineChartDataModel;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * Extends ChartComponent to support multiple lines and data points.
 * 
 */

public class MultiLineChartComponent extends ChartComponent implements MultiLineChartDataModel
{

  private Component       m_labelComponent;
  private int             m_nDataPoints;             // number of data points/element X-axis

  public MultiLineChartComponent(UIApplication app, String strName)
  {
    super(app, strName);
    m_labelComponent = null;
    m_nDataPoints = 0;

    // start with one line so that single line data is supported
    m_numericComponents = new Array();
    // The inherited m_numericComponents becomes a list of lines. Each line is an Array of
    // NumericComponents indexed by data point.
    Array nestedArray = new Array();
    m_numericComponents.add(nestedArray);
  }

  /**
   * Set the number of data lines which expect to be displayed per row (at most).
   * 
   * @param nLines number of lines
   */
  public void setNumberOfLinesPerRow(int nLines)
  {
    // Adds empty lines to reach nLines, or removes surplus lines together with their point
    // attributes.
    int nElements = m_numericComponents.size(); 
    // increase line count when needed
    if (nLines > nElements)
    {
      for (; nElements < nLines; ++nElements)
      {
        Array nestedArray = new Array();
        m_numericComponents.add(nestedArray);
      }
    }
    // remove unused lines 
    else if (nLines < nElements)
    {
      m_numericComponents.remove(nLines, nElements);
    }
  }
  
  /**
   * Set the number of data points per element on the series X-axis.
   * 
   * @param nDataPoints number of data points
   */
  public void setNumberOfDataPoints(int nDataPoints)
  {
    m_nDataPoints = nDataPoints;
  }

  /**
   * Set the data point attribute.
   * 
   * @param nPoint from 0 to number of points
   * @param nSeries from 0 to number of series
   * @param pairedDataPointAttribute attribute providing the data point value
   */
  public void setDataPointAttribute(int nPoint, int nSeries, DataSourceAttribute pairedDataPointAttribute)
  {
    // A series index beyond the current line count is ignored silently, so set the line count
    // first.
    if (nSeries < m_numericComponents.size())
    {
      Array nestedArray = (Array)(m_numericComponents.getElement(nSeries));
      // A new component is created on every call and bound only to the attribute's name.
      NumericComponent numericComponent = new NumericComponent(super.getApplication(), "");
      numericComponent.addAttribute(pairedDataPointAttribute.getName());

      int nPointCount = nestedArray.size();
      // replace the NumericComponent when needed
      if (nPointCount > nPoint)
      {
        nestedArray.setElement(nPoint, numericComponent); 
      }
      // insert NumericComponent at the proper index
      else
      {
        // Pads gaps with nulls. For example, with size 2 and nPoint 5, nulls go to indices 2 to 4
        // and the component to index 5.
        for (++nPointCount; nPointCount <= nPoint; ++nPointCount)
          nestedArray.add(null);
        nestedArray.add(numericComponent);
      }
    }
  }

  /**
   * Returns a specific NumericComponent
   * 
   * @param nPoint point index
   * @param nSeries series index
   * @return NumericComponent, or null if not allocated
   */
  private NumericComponent getNumericComponent(int nPoint, int nSeries)
  {
    Array nestedArray = (Array)(m_numericComponents.getElement(nSeries));
    // A point that was never set, or that is padding, gives null.
    return (nPoint < nestedArray.size() ? (NumericComponent)nestedArray.getElement(nPoint) : null);
  }

  /**
   * 
   * Fill the provided ChartItemInfo with the data values from the row at the specified index.
   * 
   * @param nSeries series index
   * @param nPoint point index
   * @param index row index
   * @param itemInfo info to fill
   */
  public void fillItemInfo(int nSeries, int nPoint, int index, ChartItemInfo itemInfo)
  {
    try
    {
      DataRow row = getRow(index);
      NumericComponent numericComponent = getNumericComponent(nPoint, nSeries);
      // With no row or no component, the data row is cleared and the previous value is left in
      // itemInfo.
      if (row == null || numericComponent == null)
      {
        itemInfo.setDataRow(null);
        return;
      }

      // The same component is rebound to each row it reads, instead of one component per row.
      numericComponent.setRowSilentAndUpdateValue(row);
      float value = numericComponent.getFloat();
      itemInfo.setValue(value);
      itemInfo.setDataRow(row);
    }
    catch (Exception e)
    {
       // Any failure shows up only as a cleared data row.
       itemInfo.setDataRow(null);
    }
  }
  
  public int getNSeriesPerRow()
  {
    return m_numericComponents.size();
  }

  public int getDataPoints()
  {
    return m_nDataPoints;
  }

}
