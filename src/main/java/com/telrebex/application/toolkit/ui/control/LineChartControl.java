package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class implements a client-side line chart, which is essentially a bar
 * chart in which the bar for each data series is drawn using short line
 * segments, and the line series class is substituted for the bar series class.
 * Note that bars are never drawn in a line chart.
 */
public class LineChartControl extends BarChartControl
{
    // Vertex style constants
    public static final int VERTEX_STYLE_FULL = 1, VERTEX_STYLE_NONE = 0;

    // Dataset attributes
    private Array m_LineStyles = new Array();
    /**
     * These per-series lists are indexed by series number. m_LastValues holds the previous point's
     * pixel y for each series, or null where none has been drawn yet.
     */
    private Array m_LineWidths = new Array();
    private Array m_VertexStyles = new Array();
    private Array m_LastValues;

    public LineChartControl(UIApplication uiApplication, String name)
    {
    	// Always draws as lines
        super(uiApplication, name);
        super.setBarVisualStyle(2);
    }

    /**
     * Pads each per-series list up to the new count with defaults: style 1, width 1 and no vertex.
     * The lists are never shrunk, so values for dropped series return if the count grows again.
     */
    protected void setSeriesCount(int newCount)
    {
        super.setSeriesCount(newCount);

        for (int defaultsToAdd = m_LineStyles.size(); defaultsToAdd < m_seriesCount; defaultsToAdd++)
        {
            m_LineStyles.add(Platform.createInteger(1));
        }
        for (int defaultsToAdd = m_LineWidths.size(); defaultsToAdd < m_seriesCount; defaultsToAdd++)
        {
            m_LineWidths.add(Platform.createInteger(1));
        }
        for (int defaultsToAdd = m_VertexStyles.size(); defaultsToAdd < m_seriesCount; defaultsToAdd++)
        {
            m_VertexStyles.add(Platform.createInteger(VERTEX_STYLE_NONE));
        }
    }

    /**
     * This routine is passed the index into the line series array, and an integer
     * that specifies the line style to use when the line is drawn.
     */
    public void setLineStyle(int seriesIndex, int newStyle)
    {
        // Grows the list with defaults until seriesIndex is valid for setElement. For example,
        // index 3 on an empty list adds four entries and then replaces the last one.
        for (int defaultsToAdd = m_LineStyles.size(); defaultsToAdd <= seriesIndex; defaultsToAdd++)
        {
            m_LineStyles.add(Platform.createInteger(1));
        }

        m_LineStyles.setElement(seriesIndex, Platform.createInteger(newStyle));
    }

    /**
     * This routine is passed the index into the line series array, and an integer
     * that specifies the line thickness width to use when the line is drawn.
     */
    public void setLineWidth(int seriesIndex, int newWidth)
    {
        for (int defaultsToAdd = m_LineWidths.size(); defaultsToAdd <= seriesIndex; defaultsToAdd++)
        {
            m_LineWidths.add(Platform.createInteger(1));
        }

        m_LineWidths.setElement(seriesIndex, Platform.createInteger(newWidth));
    }

    /**
     * This routine is passed the index into the line series array, and an integer
     * that specifies the vertex style. If VERTEX_STYLE_FULL is used, then the
     * vertices are drawn using a filled circle whose diameter is twice the
     * line width plus one.
     */
    public void setVertexStyle(int seriesIndex, int newStyle)
    {
        for (int defaultsToAdd = m_VertexStyles.size(); defaultsToAdd <= seriesIndex; defaultsToAdd++)
        {
            m_VertexStyles.add(Platform.createInteger(VERTEX_STYLE_NONE));
        }

        m_VertexStyles.setElement(seriesIndex, Platform.createInteger(newStyle));
    }

    // Routine to initialize the old series values state array.
    protected void prepareSeriesDraw()
    {
        // Run this before each drawing pass. A fresh null per series means the first drawn column
        // of every series has no connecting segment.
        m_LastValues = new Array();
        for (int seriesIndex = 0; seriesIndex < m_seriesCount; seriesIndex++)
        {
            m_LastValues.add(null);
        }
    }

    // This drawing object does not draw a selection rectangle
    public void drawSelection(IGraphics graphics)
    {

    }

    /**
     * Public method used to draw a bar group item with column labels if after
     * any required scrolling and clipping has been processed.
     */
    public void drawBarGroupWithLabels(IGraphics graphics, float horizontalPosition,
            int groupOffset)
    {
        // Draw the column label
        drawlabel(graphics, horizontalPosition, groupOffset);

        // Determine the first column offset into value list
        int cellOffset = groupOffset * m_seriesCount;

        // Save halfway point in column
        float columnMidPoint = super.getRowWidth() / 2f;

        // Mark the data point positions
        graphics.setColor(m_fgColor);
        // The tick mark always uses style 1 and width 1. The series values are set again before
        // each connecting line.
        graphics.setLineStyle(1);
        graphics.setLineWidth(1);
        // A short tick below the graph bottom, m_cxHMark long, at the column centre.
        graphics.drawLine(horizontalPosition + columnMidPoint, getGraphBottom(), horizontalPosition
                + columnMidPoint, getGraphBottom() + m_cxHMark);

        // Now process all elements in the series
        for (int i = 0; i < m_seriesCount; i++)
        {
            // Build the item for visual resolution
            ChartItemInfo item = (ChartItemInfo)m_valueList.getElement(cellOffset + i);

            // Process if there is an item defined
            if (item != null)
            {
                // Scale the value to pixel units
                float vertScaledValue = item.getValue() * m_fVertScale;

                // Use the item color unless NULL, then the series color
                ApplicationColor itemColor = item.getFillColor();
                if (itemColor == null)
                    itemColor = getSeriesColor(i);
                else
                    itemColor = new ApplicationColor(itemColor.getValue());

                // Draw the line in the column
                float columnYValue = m_yHAxis - vertScaledValue;
                // This relies on setSeriesCount having padded the lists to m_seriesCount. A
                // shorter list fails here.
                int lineWidth = ((IInteger)m_LineWidths.getElement(i)).intValue();
                int vertex = ((IInteger)m_VertexStyles.getElement(i)).intValue();

                // Set the series line color and draw the vertex mark if full
                graphics.setColor(itemColor);
                if (vertex == VERTEX_STYLE_FULL)
                {
                    float centerShiftFactor = 1f;
                    // The diameter is twice the line width plus one. Width 2 gives 5, and an
                    // offset of 2.5 centres the circle on the point.
                    float adjustedWidth = lineWidth * 2 + centerShiftFactor;
                    float deltaOffset = adjustedWidth / 2f;
                    graphics.fillEllipse((horizontalPosition + columnMidPoint) - deltaOffset,
                            columnYValue - deltaOffset, adjustedWidth, adjustedWidth);
                }

                // Link the values if old values exist (NULL = none)
                IFloat oldValue = (IFloat)m_LastValues.getElement(i);
                // Null means this series has no point in the previous column, so no segment is
                // drawn.
                if (oldValue != null)
                {
                    // Draw a line from the old column to this one
                    int lineStyle = ((IInteger)m_LineStyles.getElement(i)).intValue();
                    lineWidth = ((IInteger)m_LineWidths.getElement(i)).intValue();
                    graphics.setLineStyle(lineStyle);
                    graphics.setLineWidth(lineWidth);
                    // The start x is the previous column's midpoint when columns sit one row width
                    // apart. The stored y is already in pixels.
                    graphics.drawLine(horizontalPosition - columnMidPoint, oldValue.floatValue(),
                            horizontalPosition + columnMidPoint, columnYValue);
                }

                // Remember the drawn point value for next cell's processing
                super.setArrayValue(m_LastValues, i, Platform.createFloat(columnYValue));
            }
            else
            {
                // No value in this column, so the next point starts without a connecting segment
                m_LastValues.setElement(i, null);
            }
        }
    }
}
