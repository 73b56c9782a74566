package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.model.BarChartDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.IBarChartControl;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IMemoryImage;
import com.telrebex.application.toolkit.ui.styles.BarChartStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Represents the bar chart control.
 */
public class BarChartControl extends ChartControl
{
    /**
     * Location of the left side of the graph
     */
    private float m_graphX;

    /**
     * Location of the top of the graph
     */
    private float m_graphY;

    /**
     * The width of the graph
     */
    private float m_graphWidth;

    /**
     * The height of the graph
     */
    private float m_graphHeight;

    /**
     * Width of a group of bars
     */
    private float m_barGroupWidth;

    /**
     * Bar width not including spacing between bars
     */
    private float m_barWidth;

    /**
     * The width of graph, minus some extra space between last bar and vertical
     * axis.
     */
    private float m_graphWidthWithExtraSpace;

    /**
     * Border width
     */
    private final int BORDER_WIDTH = 1;

    /**
     * Height of the selection highlight segment
     */
    private final int SELECTION_HEIGHT = 4;

    /**
     * The values associated with each bar.
     */
    protected Array m_valueList;

    /**
     * Number of bars to draw per time period.
     */
    protected int m_seriesCount;

    /**
     * Cached image of the chart without the selection, drawn by
     * paintWithoutSelectionAndCache().
     */
    private IMemoryImage m_memoryImage;

    /**
     * The default colors of bars from first to last. If there are more bars
     * than colors the colors are reused cyclically.
     */
    private final ApplicationColor[] m_colors =
    {
            ApplicationColors.LightBlue, ApplicationColors.LightSalmon, ApplicationColors.Orange,
            ApplicationColors.LightGreen, ApplicationColors.LightCoral
    };

    /**
     * The Array of colors.
     * 
     * @see getSeriesColor
     * @see setSeriesColor
     */
    private Array m_barColors;

    /**
     * Whether the bar border should be shown.
     * 
     * @see isBarBorderDrawn
     * @see setBarBorderDrawn
     */
    private Value m_showBarBorder;

    /**
     * Whether the bar label should be shown.
     * 
     * @see isBarLabelShown
     * @see setBarLabelShown
     */
    private Value m_showBarLabel;

    /**
     * Represents the bar style.
     * 
     * @see getBarVisualStyle
     * @see setBarVisualStyle
     */
    private Value m_barStyle;

    private int m_topMarkIdx;

    private int m_bottomMarkIdx;

    private float m_unit;

    /**
     * horizontal space between a group of bars
     */
    private float m_hMargin = -1;

    /**
     * Length of the marks on the vertical axis.
     */
    protected float m_cxHMark;

    /**
     * This is the y coordinate of the horizontal axis. This is separate from
     * m_graphY because of 3D changes this to be lower than m_graphY.
     */
    protected float m_yHAxis;

    /**
     * Some bars are moved up or down to implement the 3D effect. This tells how
     * many pixels a bar is moved to up or down.
     */
    private int m_n3D;

    /**
     * the display format for the label strings
     */
    private NumberFormatComponent m_verticalLabels;

    /**
     * The last x coordinate where a label has been drawn. A new label should
     * not be drawn before this x. This prevents drawing labels on top of each
     * other.
     */
    private float m_lastBarLabelRight;

    /**
     * The factor used to scale values to pixels along the vertical axis. This
     * is initialized to -1 to make sure that everything is recalculated in some
     * drawing function before it is used anywhere.
     */
    protected float m_fVertScale = -1;

    /**
     * Construct a bar chart control.
     * 
     * @param application
     *            the application instance.
     * @param name
     *            the object's unique name.
     */
    public BarChartControl(final UIApplication application, final String name)
    {
        super(application, name);

        m_valueList = new Array();
        m_barColors = new Array();
        m_showBarBorder = new Value(true);
        m_showBarLabel = new Value(true);
        m_barStyle = new Value(0);

        // The widget is created here only when the superclass has not made one. The setters still
        // record their values in the fields in that case.
        if (m_widget == null)
        {
            m_usesCanvas = false;
            m_widget = UIPlatform.getControlFactory().createBarChartControl(this);
        }

        m_verticalLabels = new NumberFormatComponent(application, name);
        m_verticalLabels.setPrecision(2);
        m_verticalLabels.setShortenedDisplay(true);
    }

    private IBarChartControl getChartControl()
    {
        return ((IBarChartControl) m_widget);
    }

    BarChartDataModel getBarChartDataModel()
    {
        return ((BarChartDataModel) super.getDataModel());
    }

    public void setDataModel(DataModel dataModel) throws DataSourceException
    {
        // A model of any other type clears the data model instead of being kept.
        if (dataModel == null || dataModel instanceof BarChartDataModel)
        {
            super.setDataModel(dataModel);
        }
        else
        {
            super.setDataModel(null);
        }
    }

    /**
     * This function needs to be overridden for ChartControl derivatives with a
     * LineChartDataModel in order to reset the number of Chart series to the
     * number of series from the model.
     */
    protected void setNSeriesFromDataModel()
    {
        setSeriesCount(getBarChartDataModel().getNSeries());
    }

    /**
     * This function sets properties of the ChartControl from the DataModel.
     */
    protected void setFromDataModel() throws DataSourceException
    {
        super.setFromDataModel();
        int i, j;
        setNSeriesFromDataModel();

        final BarChartDataModel model = getBarChartDataModel();

        final int nRows = model.getNRows();
        for (i = 0; i < nRows; i++)
        {
            final int nSeries = model.getNSeries();
            for (j = 0; j < nSeries; j++)
            {
                // Each item gets its own ChartItemInfo, which setValue passes on to the value
                // list.
                final ChartItemInfo tempInfo = new ChartItemInfo();
                model.fillItemInfo(j, i, false, tempInfo);
                fillItemInfoFromActionListeners(j, i, false, tempInfo);
                setValue(j, i, tempInfo);
            }
        }
    }

    /**
     * This function fills info about the chart item of the BarChartControl.
     * This information identifies where the chart item's properties come from.
     * The info returned includes the value, line color, line style and line
     * width. This function is called by getSelectedItemInfo and an action
     * listener to determine what the information refers to.
     */
    public void fillItemInfo(int nSeries, int nRow, boolean bFromControl, ChartItemInfo info)
    {
        m_changing = true;
        if (getBarChartDataModel() != null)
        {
            getBarChartDataModel().fillItemInfo(nSeries, nRow, bFromControl, info);
        }
        // Action listeners run after the model, so their changes to info are the ones stored.
        fillItemInfoFromActionListeners(nSeries, nRow, bFromControl, info);
        setValue(nSeries, nRow, info);
        m_changing = false;
    }

    public void setNSeries(int numSeries)
    {
        setSeriesCount(numSeries);
    }

    /**
     * @see setNSeries
     **/
    public int getNSeries()
    {
        if (m_usesCanvas)
            return m_seriesCount;
        else
            return getChartControl().getNSeries();
    }

    public void setSeriesColor(int nSeries, ApplicationColor color)
    {
        // The color is stored only for an existing series, but the widget receives it either way.
        if (nSeries >= 0 && nSeries < m_seriesCount)
            setArrayValue(m_barColors, nSeries, color);
        if (!m_usesCanvas)
        {
            getChartControl().setSeriesColor(nSeries, color);
        }
    }

    public ApplicationColor getSeriesColor(int nSeries)
    {
        if (m_usesCanvas)
        {
            // An in-range index reads the stored color. A negative index gets the first default
            // color, and an index beyond the series count cycles through the defaults.
            if (nSeries >= 0 && nSeries < m_seriesCount)
                return (ApplicationColor) m_barColors.getElement(nSeries);
            else if (nSeries < 0)
                return m_colors[0];
            else
                return m_colors[nSeries % m_colors.length];

        }
        else
        {
            return (getChartControl().getSeriesColor(nSeries));
        }
    }

    public int getBarVisualStyle()
    {
        if (m_usesCanvas)
            return m_barStyle.getValue();

        return getChartControl().getBarVisualStyle();
    }

    public void setBarVisualStyle(int style)
    {
        m_barStyle.setValue(style);
        m_fVertScale = -1;
        // only the 3D style uses a 3D offset
        if (style != 2)
            m_n3D = 0;
        if (!m_usesCanvas)
        {
            getChartControl().setBarVisualStyle(style);
        }
    }

    /**
     * see setBarBorderDrawn.
     */
    public boolean isBarBorderDrawn()
    {
        if (m_usesCanvas)
            return m_showBarBorder.isTrue();

        return getChartControl().isBarBorderDrawn();
    }

    /**
     * see isBarBorderDrawn.
     */
    public void setBarBorderDrawn(boolean status)
    {
        m_showBarBorder.setValue(status);
        if (!m_usesCanvas)
        {
            getChartControl().setBarBorderDrawn(status);
        }
    }

    /**
     * see setBarLabelShown.
     */
    public boolean isBarLabelShown()
    {
        if (m_usesCanvas)
            return m_showBarLabel.isTrue();

        return getChartControl().isBarLabelShown();
    }

    /**
     * see isBarLabelShown.
     */
    public void setBarLabelShown(boolean status)
    {
        m_showBarLabel.setValue(status);
        if (!m_usesCanvas)
        {
            getChartControl().setBarLabelShown(status);
        }
    }

    /**
     * see setValue(int, int, ChartItemInfo).
     */
    public void setValue(int nSeriesIndex, int nRowIndex, float value)
    {
        final ChartItemInfo info = new ChartItemInfo();
        info.setValue(value);

        fillItemInfoFromActionListeners(nSeriesIndex, nRowIndex, false, info);

        setValue(nSeriesIndex, nRowIndex, info);
    }

    /**
     * see setVerticalAxisLabelModel.
     */
    public final NumberFormatComponent getVerticalAxisLabelModel()
    {
        return m_verticalLabels;
    }

    /**
     * see getVerticalAxisLabelModel.
     */
    public final void setVerticalAxisLabelModel(NumberFormatComponent labels)
    {
        m_verticalLabels = labels;
    }

    /**
     * Set the number of bars per time period.
     */
    protected void setSeriesCount(int numSeries)
    {
        if (m_usesCanvas)
        {
            if (numSeries < 0)
                numSeries = 0;
            if (numSeries != m_seriesCount)
            {
                // Value slots are added up to m_rowCount * m_seriesCount but never removed. New
                // series take colors from the default palette in turn, and colors already set are
                // kept.
                int i = m_valueList.size();
                m_hMargin = -1;
                m_seriesCount = (numSeries > 0 ? numSeries : 0);
                for (; i < m_rowCount * m_seriesCount; i++)
                    m_valueList.add(null);
                for (i = m_barColors.size(); i < m_seriesCount; i++)
                {
                    m_barColors.add(m_colors[i % m_colors.length]);
                }
            }
        }
        else
        {
            getChartControl().setNSeries(numSeries);
        }
    }

    public void setNRows(int numRows)
    {
        int i;
        super.setNRows(numRows);
        if (numRows < 0)
            numRows = 0;
        if (numRows != m_rowCount)
        {
            m_fVertScale = -1;

            i = m_labelList.size();
            int j = m_valueList.size();
            // Growing replaces both lists with new Arrays, so earlier labels and values are not
            // copied across. Shrinking keeps the lists at their old size.
            if (numRows > m_rowCount)
            {
                m_labelList = new Array(numRows);
                m_valueList = new Array(m_seriesCount * numRows);
                i = numRows;
                j = m_seriesCount * numRows;
            }
            m_rowCount = (numRows > 0 ? numRows : 0);
            for (; i < m_rowCount; i++)
                m_labelList.add(null);
            for (; j < m_rowCount * m_seriesCount; j++)
                m_valueList.add(null);
        }
    }

    public void setRowLabel(int rowIndex, String label)
    {
        int i;
        if (rowIndex >= 0 && rowIndex < m_rowCount)
            if (rowIndex >= m_labelList.size())
            {
                // Rows between the current end and rowIndex are padded with null. Indexes outside
                // 0 to m_rowCount - 1 are ignored.
                for (i = m_labelList.size(); i < rowIndex; i++)
                    m_labelList.add(null);
                m_labelList.add(label);
            }
            else
            {
                m_labelList.setElement(rowIndex, label);
            }
    }

    /**
     * Return the label string at the given index of the row label list. The
     * label string will be null if one has not been set with setRowLabel().
     */
    public String getLabel(int nRow)
    {
        String result = null;
        if (nRow >= 0 && nRow < m_rowCount)
            result = (String) m_labelList.getElement(nRow);
        return (result);
    }

    /**
     * Draw a selection highlight on the bar selected.
     */
    public void drawSelection(IGraphics g)
    {
        // m_hMargin stays negative until the horizontal metrics are computed. It is set back to -1
        // whenever the series count changes.
        if (m_hMargin < 0)
            recalculateHorizontalScale();

        // this will erase any previous selection
        g.setColor(getChartBackColor());
        g.fillRect(m_graphX, m_graphY + m_graphHeight + BORDER_WIDTH, m_graphWidth,
                SELECTION_HEIGHT);

        // determine what part of the bottom to highlight.
        if (m_selectedItem >= 0 && m_selectedItem < m_rowCount)
        {
            float x = m_graphX + m_hMargin + m_graphWidthWithExtraSpace * m_selectedItem
                    / m_rowCount;
            float y = m_graphY + m_graphHeight + BORDER_WIDTH + 1;
            // space is half the free width between neighbouring groups, with a minimum of 1 pixel.
            // The highlight reaches that far on each side of the group.
            float space = (m_graphWidthWithExtraSpace / m_rowCount - m_barGroupWidth) / 2;
            if (space < 1)
            {
                space = 1;
            }

            float sx = x - space;

            // draw the highlight itself
            g.setColor(m_fgColor);
            g.drawLine(sx, y, x, y);

            float sx2 = x + m_barGroupWidth + space;
            g.drawLine(x + m_barGroupWidth, y, sx2, y);
            // The first line covers only the gaps beside the group. The next two lines span the
            // whole group and lose a pixel at each end, forming a bracket within SELECTION_HEIGHT.
            y++;
            sx2--;
            x -= space - 1;
            g.drawLine(x, y, sx2, y);
            y++;
            if (sx2 - x > 2)
                x++;
            g.drawLine(x, y, sx2 - x > 1 ? sx2 - 1 : sx2, y);
        }
    }

    private void setValue(int nSeries, int nRow, ChartItemInfo info)
    {
        // Values are stored row by row. With 3 series, series 1 of row 2 sits at index 7. Missing
        // slots before it are filled with null.
        int i = m_seriesCount * nRow + nSeries;

        if (i >= m_valueList.size())
        {
            for (int j = m_valueList.size(); j < i; j++)
                m_valueList.add(null);
            m_valueList.add(info);
        }
        else
        {
            m_valueList.setElement(i, info);
        }
        m_fVertScale = -1;
        if (!m_usesCanvas)
        {
            getChartControl().setValue(nSeries, nRow, info);
        }
    }

    public void processInputEvent(InputEvent e)
    {
        int selectArg = m_selectedItem;
        if (e.getType() == 1)
        {
            if (e.getValue() == 3)
            {
                // if not currently the left-most item depress the item to the
                // left
                if (--selectArg >= 0)
                {
                    e.setConsumed(true);
                    setSelectedItem(selectArg);
                }
            }
            else if (e.getValue() == 4)
            {
                // if not currently the right-most item depress the item
                // to the right
                selectArg++;
                if (selectArg < getNRows())
                {
                    e.setConsumed(true);
                    setSelectedItem(selectArg);
                }
            }
        }
        else if (e.getType() == 0)
        {
            processMouseEvent(e);
        }
        else if (e.getType() == 3)
        {
            // invalidate the cached image
            m_memoryImage = null;
        }
    }

    /**
     * Splits m_graphWidth into margins and bar widths. A width of 300 with 4 rows and 2 series
     * gives a margin of 300 / 17, about 17.6. Bars come out at (300 - 5 * 17.6) / 2 / 4, about
     * 26.5, and the group width at about 54.
     */
    private void recalculateHorizontalScale()
    {
        // horizontal space between groups of bars plus space between bars and
        // y-axis at the left and right
        m_hMargin = m_graphWidth / (m_rowCount * (m_seriesCount + 2) + 1);
        if (m_hMargin < 1)
            m_hMargin = 1;

        if (m_seriesCount * m_rowCount > 0)
            m_barWidth = (m_graphWidth - (m_rowCount + 1) * m_hMargin) / m_seriesCount / m_rowCount;
        else
            m_barWidth = 2;
        if (m_barWidth < 1)
            m_barWidth = 1;
        m_barGroupWidth = m_barWidth * m_seriesCount + 1;

        m_graphWidthWithExtraSpace = m_graphWidth - m_hMargin - 1;
        if (m_graphWidthWithExtraSpace < 1)
        {
            m_graphWidthWithExtraSpace = 1;
        }

        // 3D style
        if (m_barStyle.getValue() == 2)
        {
            // The cast applies to m_barWidth before the integer division, so a width of 26.5 gives
            // 13. Bars narrower than 4 pixels get no 3D offset.
            m_n3D = (int) m_barWidth / 2;
            if (m_n3D < 2)
            {
                m_n3D = 0;
            }
        }
        else
        {
            m_n3D = 0;
        }
    }

    public void drawFrameAndAxes(int bw, int bh, IGraphics g)
    {
        // clear the entire area
        g.setColor(getChartBackColor());
        g.fillRect(0, 0, bw, bh);

        // fill the graph
        if (isBackgroundGradient())
        {
            final Background background = Background
                    .createVerticalGradientRectangleBackground(m_bgColor, m_bgColor.darker());
            background.paint(g, m_graphX, m_graphY, m_graphWidth, m_graphHeight);
        }
        else
        {
            g.setColor(getChartBackColor());
            g.fillRect(m_graphX, m_graphY, m_graphWidth, m_graphHeight);
        }

        g.setColor(m_fgColor);
        // draw the bordering rectangle
        g.drawRect(m_graphX, m_graphY, m_graphWidth, m_graphHeight);

        int i;

        float bottom = bh;
        // x coordinate of a vert axis mark
        float x;
        // y coordinate of a vert axis mark
        float y;

        int offset = (m_n3D < 2 ? 0 : m_n3D);
        x = m_graphX;

        float fh = g.getFontHeight();
        for (i = m_bottomMarkIdx; i <= m_topMarkIdx; i++)
        {
            // Marks are one unit apart, from m_bottomMarkIdx to m_topMarkIdx. The top mark sits at
            // m_graphY plus the 3D offset.
            y = m_graphY + offset + (m_topMarkIdx - i) * m_unit * m_fVertScale;
            // In 3D style the mark stops at the left edge instead of crossing the graph as a grid
            // line.
            g.drawLine(x - m_cxHMark, y, m_n3D < 2 ? m_graphX + m_graphWidth : m_graphX, y);
            if (m_showValueLabel.isTrue())
            {
                final float value = m_unit * i;
                // Labels are drawn from the bottom mark upward. bottom tracks the last label's
                // position, and a label is drawn only if y + fh / 2 lies above it, so labels of
                // crowded marks are skipped instead of overlapping.
                if (y + fh / 2 < bottom)
                {
                    bottom = y - fh / 2;
                    if (bottom < 0)
                    {
                        bottom = 0;
                    }
                    // When bar label is shown, confine cell-grid label in the
                    // upper view plane
                    if (m_showBarLabel.isTrue())
                    {
                        // Keeps bottom + fh at least 2 pixels above the graph's bottom edge.
                        float diff = bottom + fh - (m_graphY + m_graphHeight) - 2;
                        if (diff > 0)
                        {
                            bottom -= diff;
                        }
                    }

                    final NumberFormatComponent labels = getVerticalAxisLabelModel();
                    labels.setValue(CorePlatformRegistry.getPlatform().createFloat(value));
                    g.drawString(labels.getText(), 0, bottom);
                }
            }
        }
    }

    /**
     * Draw the string label at position row of the row label list.
     * The x argument to this function is the left justified pixel coordinate of
     * the string.
     */
    protected void drawlabel(IGraphics g, float x, int row)
    {
        if (m_showBarLabel.isTrue() && m_labelList.size() > 0)
        {
            String label = (String) m_labelList.getElement(row);
            if (label == null)
            {
                // Rows without a label are numbered from 1.
                label = "" + (row + 1);
            }

            float x2 = m_barGroupWidth / 2 + x;
            x = x2 - g.getStringWidth(label) / 2;

            // draw the label for this group of bars
            // only if there is enough room to draw it so that it does not
            // overstrike previous bar labels.
            if (x > m_lastBarLabelRight)
            {
                // Make x equal to the pixel coordinate of the left of the
                // bar label string.
                x = x2 - g.getStringWidth(label) / 2;

                float y = m_graphY + m_graphHeight + BORDER_WIDTH + SELECTION_HEIGHT
                        + g.getFontHeight() / 10;

                g.setColor(m_fgColor);
                g.drawString(label, x, y);

                // m_cxHMark (space at the right of the bar and before y-axis)
                m_lastBarLabelRight = x + g.getStringWidth(label) - m_cxHMark;
            }
        }
    }

    /**
     * Return the the number of pixels allotted to each row in the Bar Chart.
     * 
     * @return m_graphWidthWithExtraSpace/rowcount
     */
    protected float getRowWidth()
    {
        // With no rows, the float division yields infinity or NaN instead of throwing.
        return m_graphWidthWithExtraSpace / m_rowCount;
    }

    /**
     * Draw a group of bars at the given row index in the bar chart along with
     * any label.
     */
    public void drawBarGroupWithLabels(IGraphics g, float fLeft, int nRow)
    {
        // Draw the bar label to this group of bars (along the horizontal axis)
        drawlabel(g, fLeft, nRow);
        int index = nRow * m_seriesCount;

        // Loop that draws the bars in this group.
        for (int j = 0; j < m_seriesCount; j++, index++)
        {
            // Values are read at m_seriesCount * row + series, the layout that setValue writes.
            ChartItemInfo info = (ChartItemInfo) m_valueList.getElement(index);
            if (info == null)
                continue;
            float value = info.getValue() * m_fVertScale;

            ApplicationColor color;
            ApplicationColor fillColor = info.getFillColor();
            if (fillColor == null) // auto
            {
                color = getSeriesColor(j);
            }
            else
            {
                // A fill color set on the item overrides the series color for this bar only.
                color = new ApplicationColor(fillColor.getValue());
            }

            float yt = m_yHAxis; // vertical position of top left corner of bar
            // Positive bars grow up from m_yHAxis, and all other bars grow down from it. Without a
            // border, a non-positive bar starts one pixel lower, below the axis line.
            float h = (value < 0 ? -value : value); // height of bar

            // If the height of this field is greather than zero then subtract
            // the
            // height of this specific bar from the value yt ( the top of the
            // bar )
            if (value > 0)
                yt -= value;
            else if (!m_showBarBorder.isTrue())
                yt++;
            // draw the bar
            if (m_barStyle.getValue() == 1) // gradient style
            {
                Background background = Background.createVerticalGradientRectangleBackground(color,
                        color.darker());
                background.paint(g, fLeft, yt, m_barWidth, h);
            }
            else
            {
                g.setColor(color);
                g.fillRect(fLeft, yt, m_barWidth, h);
                if (m_n3D >= 2)
                {
                    // The 3D faces are darker shades of the bar color, packed with full alpha. The
                    // top face starts from a third of each channel, raised for bars above the
                    // axis, and the right side uses half.
                    int r = color.getRed() / 3;
                    int gr = color.getGreen() / 3;
                    int b = color.getBlue() / 3;
                    if (value > 0)
                    {
                        r *= 2;
                        gr *= 2;
                        b *= 2;
                    }
                    int value1;
                    value1 = b + (gr << 8) + (r << 16) + (0xff << 24);
                    ApplicationColor shade = new ApplicationColor(value1);

                    float x = fLeft + m_barWidth;

                    g.setColor(shade);
                    float y;
                    // Each line of the top face is shifted one pixel up and right, up to m_n3D - 1
                    // pixels.
                    for (int i = 1; i < m_n3D; i++)
                        g.drawLine(fLeft + i, yt - i, fLeft + i + m_barWidth, yt - i);

                    r = (byte) (color.getRed() / 2);
                    gr = (byte) (color.getGreen() / 2);
                    b = (byte) (color.getBlue() / 2);
                    value1 = b + (gr << 8) + (r << 16) + (0xff << 24);
                    shade = new ApplicationColor(value1);
                    y = yt + h - 1;

                    g.setColor(shade);
                    for (int i = 0; i < m_n3D; i++)
                        g.drawLine(x + i, yt - i, x + i, y - i);
                }
            }
            if (m_showBarBorder.isTrue())
            {
                g.setColor(m_fgColor);
                g.drawRect(fLeft, yt, m_barWidth, h);

                if (m_n3D >= 2)
                {
                    float x2, y2, sx;
                    x2 = fLeft;
                    y2 = yt;
                    // The border adds the receding edges. These are slanted lines from both top
                    // corners and from the bottom right corner, the back top edge, and the back
                    // right edge.
                    g.drawLine(x2, y2, x2 + m_n3D, y2 - m_n3D);
                    sx = x2 + m_barWidth;
                    g.drawLine(sx, y2, sx + m_n3D, y2 - m_n3D);
                    y2 = yt - m_n3D;
                    g.drawLine(fLeft + m_n3D, y2, sx + m_n3D, y2);
                    y2 = yt + h;
                    g.drawLine(sx, y2, sx + m_n3D, y2 - m_n3D);
                    x2 = sx + m_n3D;
                    g.drawLine(x2, yt - m_n3D, x2, y2 - m_n3D);
                }
            }
            fLeft += m_barWidth;
        }
    }

    /**
     * Recalculate the scales of the axes based on the current values and
     * graph dimensions.
     */
    private void recalculateScale(int bw, int bh, IGraphics g)
    {
        int i, j;
        // Both limits start at 0, so the scaled range always includes zero even when every value
        // is positive or every value is negative.
        float min = 0.0F;
        float max = 0.0F;

        // find the min and max values of the bar chart data
        for (i = 0; i < m_valueList.size(); i++)
        {
            Object o = m_valueList.getElement(i);
            if (o != null)
            {
                float value = ((ChartItemInfo) o).getValue();
                if (min > value)
                {
                    min = value;
                }
                if (max < value)
                {
                    max = value;
                }
            }
        }

        m_cxHMark = (g.getStringWidth("0") / 2); // this number could be
                                                 // anything
        float fontHeight = g.getFontHeight();
        m_graphY = fontHeight / 2;
        // Half a font height is kept above the graph. Below it go another half font height, the
        // selection strip, and a row for bar labels when they are shown. For bh 240, a font height
        // of 16 and labels shown, the graph starts at y 8 and is 204 high.
        m_graphHeight = bh - fontHeight - SELECTION_HEIGHT
                - (m_showBarLabel.isTrue() ? fontHeight : 0);

        // calculate the decimal exponent of the max increment
        i = 0;
        m_unit = 1;
        float delta = max - min;
        // Both loops together leave m_unit at the largest power of ten not above delta. With max
        // 37 and min 0, delta is 37 and m_unit ends at 10.
        while (m_unit < delta)
        {
            m_unit *= 10;
            i--;
        }
        while (m_unit > delta)
        {
            m_unit /= 10;
            i++;
        }
        // make sure the max increment is between 1 and 2:
        if (delta / m_unit < 2)
        {
            m_unit /= 5;
            i++;
        }
        else if (delta / m_unit < 5)
        {
            m_unit /= 2;
            i++;
        }

        // set the number of tick marks on positive side below divets[0]
        if (max > 0)
        {
            // Add .1% so that the largest div is not drawn exactly on the top
            // edge
            m_topMarkIdx = ceil((max * 1.001) / m_unit);
            max = m_topMarkIdx * m_unit;
        }
        else
        {
            m_topMarkIdx = 0;
        }

        // set the number of tick marks below divets[0]
        if (min < 0)
        {
            // Add .1% so that the smallest div is not drawn exactly on the
            // bottom
            // edge
            m_bottomMarkIdx = floor((min * 1.001) / m_unit);
            min = m_bottomMarkIdx * m_unit;
        }
        else
        {
            m_bottomMarkIdx = 0;
        }

        if (max > min)
        {
            // This is pixels per unit of value across the padded range, and m_yHAxis is the y of
            // value zero. A height of 200 for the range -25 to 45 gives a scale of 200 / 70, about
            // 2.857, which puts the axis about 128.6 pixels below m_graphY.
            m_fVertScale = m_graphHeight;
            m_fVertScale /= max - min;
            m_graphHeight = (max - min) * m_fVertScale;
            m_yHAxis = m_graphY + m_fVertScale * max;
            float labelWidth;
            if (m_showValueLabel.isTrue())
            {
                final NumberFormatComponent labels = getVerticalAxisLabelModel();
                for (labelWidth = 0, j = m_bottomMarkIdx; j <= m_topMarkIdx; j++)
                {
                    labels.setValue(
                            CorePlatformRegistry.getPlatform().createFloat(j * m_unit));
                    // The extra "0" adds one digit of padding to each measured label. m_graphX
                    // becomes the widest of these widths.
                    labelWidth = max(labelWidth, g.getStringWidth("0" + labels.getText()));
                }
            }
            else
            {
                labelWidth = 0;
            }

            m_graphX = labelWidth;
            m_graphWidth = bw - m_graphX - 1;
            // The horizontal metrics must be computed before the block below, because they produce
            // the m_n3D it uses.
            recalculateHorizontalScale();

            // In 3D style the bar tops are drawn up to m_n3D pixels higher. The scale is therefore
            // taken from the height minus m_n3D, and the zero axis moves down by m_n3D.
            if (m_n3D > 0)
            {
                // decrement scale to account for y moved up by n3D
                m_fVertScale = m_graphHeight - m_n3D;
                m_fVertScale /= max - min;
                m_yHAxis = m_graphY + max * m_fVertScale + m_n3D;
            }
        }
        else
        {
            // max equals min only when no value is stored or every stored value is zero. A scale
            // of 1 then leaves bar heights at their raw values.
            m_fVertScale = 1;
        }
    }

    public void refresh()
    {
        m_memoryImage = null;
        super.refresh();
    }

    /**
     * The chart is cached in m_memoryImage and rebuilt only when the size changes or the cache has
     * been dropped by refresh() or an event of type 3. The selection is drawn on top on every
     * call, so changing the selection needs no rebuild.
     */
    public void paint(int bw, int bh, IGraphics g)
    {
        if (bw != Integer.MAX_VALUE && bh != Integer.MAX_VALUE)
        {
            if (m_memoryImage == null || m_memoryImage.getWidth() != bw
                    || m_memoryImage.getHeight() != bh)
            {
                m_memoryImage = UIPlatform.createMemoryImage(bw, bh);

                paintWithoutSelectionAndCache(bw, bh, m_memoryImage.getGraphics());
                m_memoryImage.releaseGraphics();
            }

            g.drawImage(m_memoryImage, 0, 0, m_memoryImage.getWidth(), m_memoryImage.getHeight(), true, true);
            drawSelection(g);
        }
    }

    /**
     * Subclasses can override this function to set values of their subclass
     * before some series are drawn in paintWithoutSelectionAndCache
     */
    protected void prepareSeriesDraw()
    {
    }

    public void paintWithoutSelectionAndCache(int bw, int bh, IGraphics bg)
    {
        int i;

        // The font must be set before recalculateScale, because that method measures string widths
        // and font height.
        bg.setFont(getFont());
        recalculateScale(bw, bh, bg);
        // recalculateScale computes horizontal metrics only when the values have a spread. This
        // call makes sure they exist for flat or empty data too.
        recalculateHorizontalScale();
        drawFrameAndAxes(bw, bh, bg);

        float xRoot = m_graphX + m_hMargin;

        m_lastBarLabelRight = 0f; // initialize position of labels to far x
                                  // left
        prepareSeriesDraw();
        for (i = 0; i < m_rowCount; i++)
        {
            // Row i starts at xRoot plus i equal shares of m_graphWidthWithExtraSpace.
            // drawSelection and processMouseEvent use the same formula, so the three must change
            // together.
            drawBarGroupWithLabels(bg, (m_graphWidthWithExtraSpace * i / m_rowCount + xRoot), i);
        }
    }

    private void processMouseEvent(InputEvent e)
    {
        int ex = e.getX();
        // Use m_graphX and m_hMargin to determine how the click location
        // corresponds to going from one bar to another.
        if (m_rowCount < 1 || m_graphWidthWithExtraSpace < 1)
        {
            // divide by 0 will occur if rowcount < 1
            // if rowCount is less than one nothing will happen
            return;
        }
        // ex2 is the click's offset from the start of row 0, and i is the row whose share contains
        // it.
        int ex2 = (int) (ex - (m_graphX + m_hMargin));
        int i = (int) ((ex2 * m_rowCount) / m_graphWidthWithExtraSpace);
        // A click in the gap after a group goes to the next row when it is nearer that row's start
        // than the current group's right edge. With shares of 70 and a group width of 54, a click
        // at offset 65 is 5 from row 1 and 11 past group 0, so row 1 is chosen. The last row is
        // never advanced.
        if (i < m_rowCount - 1 && ((m_graphWidthWithExtraSpace * (i + 1)) / m_rowCount) - ex2
                                    < ex2 - ((m_graphWidthWithExtraSpace * i) / m_rowCount)
                                                - m_barGroupWidth)
        {
            i++;
        }

        setSelectedItem(i);
    }

    /**************** private functions ***********************/

    private int floor(double x)
    {
        int i = (int) x;
        if ((double) i > x)
            i--;
        return (i);
    }

    /**
     * Returns the smallest int not below x, so whole-number arguments come back unchanged.
     */
    private int ceil(double x)
    {
        int i = (int) x;
        if ((double) i < x)
            i++;
        return (i);
    }

    private float max(float x, float y)
    {
        if (x < y)
            return (y);
        return (x);
    }

    /**
     * This method sets all of the style-related properties for the control
     * based on the values in the specified visual style.
     * 
     * @param styleHider
     *            The visual style that specifies the property values for the
     *            control.
     */
    public void setVisualStyle(VisualStyleHider styleHider)
    {
        super.setVisualStyle(styleHider);
        BarChartStyle style = null;
        VisualStyle baseStyle = styleHider.getStyle();
        // A container style supplies its font and its BarChart style. Any other style that is not
        // a BarChartStyle leaves style null, and the apply methods receive that null as is.
        if (baseStyle instanceof ContainerStyle)
        {
            ContainerStyle containerStyle = (ContainerStyle) baseStyle;
            applyFont(containerStyle.getFont());
            style = containerStyle.BarChart;
        }
        else if (baseStyle instanceof BarChartStyle)
        {
            style = (BarChartStyle) baseStyle;
        }
        applyControlStyle(style);
        applyBarChartStyle(style);
    }

    /**
     * Private method to setup css style correctly for bar chart control.
     * 
     * @param submitter
     *            The visual style object which needs to be applied to the
     *            style.
     */
    private void applyBarChartStyle(BarChartStyle submitter)
    {
        applyChartStyle(submitter);

        if (submitter != null)
        {
            // A style value applies only while the control's own property still reports
            // isDefault(), so values set directly on the control take priority.
            if (m_barStyle.isDefault() && !submitter.getBarVisualStyle().isDefault())
            {
                setBarVisualStyle(submitter.getBarVisualStyle().getValue());
            }
            if (m_showBarBorder.isDefault() && !submitter.getBarBorderDrawn().isDefault())
            {
                setBarBorderDrawn(submitter.getBarBorderDrawn().isTrue());
            }
            if (m_showBarLabel.isDefault() && !submitter.getBarLabelShown().isDefault())
            {
                setBarLabelShown(submitter.getBarLabelShown().isTrue());
            }
        }
    }

    /**
     * Method to calculate the bottom of the graph inside the bar chart
     * control.
     * 
     * @return Returns the bottom of the graph.
     */
    protected float getGraphBottom()
    {
        return m_graphY + m_graphHeight;
    }

    public boolean hitTest(float localX, float localY)
    {
        return true;
    }
}
