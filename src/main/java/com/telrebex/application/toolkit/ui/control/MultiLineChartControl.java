/*
 * Sticky table view that shows a multi-line chart as one group of rows, with each row drawn by a
 * MultiLineChartCell and the single header drawn by a painter given row -1. Setters store labels,
 * line colors, styles, widths and counts in package-visible fields, and each painter is built with
 * a reference to this control. A MultiLineChartDataModel supplies the row, series and data-point
 * counts through setFromDataModel, which then reloads the table. The header height is computed
 * lazily from the label rows, the font height and whether a legend exists, and it stays cached
 * until a legend label changes. Item info comes from the model first and then from listeners.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.MultiLineChartDataModel;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class MultiLineChartControl
        extends StickyTableViewControl
        implements MultiLineChartControlActionCallback {
    /**
     * Height given to every data row in onCellConfigure; it stays 60 until setRowHeight changes
     * it.
     */
    private int m_rowHeight = 60;
    int m_VertMargin = 2;
    int m_labelWidth;
    int m_notesWidth;
    Array m_clrLine = new Array();
    /**
     * Both arrays stay null until the first setLineStyle or setLineWidth call allocates them.
     */
    int[] m_LineStyles = null;
    int[] m_LineWidths = null;
    ApplicationColor m_clrBackChart = ApplicationColors.White;
    ApplicationColor m_clrHdrText = ApplicationColors.Black;
    int m_nDataPoints;
    int m_nSeries;
    int m_nHiLowCurrent_SeriesIdx = -1;
    Array m_hdrLabels = new Array();
    /**
     * Header row for each data-point label, indexed like m_hdrLabels. It starts with 13 zero
     * entries and is grown by setDataPointLabel and setNDataPoints, so getPrefferedHeaderHeight
     * can read its first m_nDataPoints entries.
     */
    int[] m_LabelRowNumbers = new int[13];
    int m_nCurrentDataPointIdx = -1;
    Array m_legendLabels = null;
    /**
     * Cached header height; -1 means the next onHeaderConfigure recomputes it.
     */
    int m_headerHeight = -1;

    public final void setHiLowCurrent_SeriesIdx(int val) {
        m_nHiLowCurrent_SeriesIdx = val;
    }

    public final void setHeaderForeColor(ApplicationColor clr) {
        m_clrHdrText = clr;
    }

    public final void setHeaderHeight(int val) {
        m_headerHeight = val;
    }

    public final void setLabelWidth(int val) {
        m_labelWidth = val;
    }

    public final void setNotesLabelWidth(int val) {
        m_notesWidth = val;
    }

    /**
     * Puts the table into a single group that holds val cells, one per chart row.
     */
    public final void setNRows(int val) {
        setNumberOfGroups(1);
        setNumberOfCellsInGroup(0, val);
    }

    public final void setNSeries(int val) {
        m_nSeries = val;
    }

    public final void setRowHeight(int val) {
        m_rowHeight = val;
    }

    public final void setDataPointLabel(int idx, String txt) {
        setDataPointLabel(idx, 0, txt);
    }

    /**
     * Pads m_hdrLabels with nulls up to idx before storing the text. The row array grows with
     * eight spare slots and keeps the existing values, so idx 15 on a 13-entry array gives 23
     * entries.
     */
    public final void setDataPointLabel(int idx, int rowNum, String txt) {
        for(int dx = m_hdrLabels.size(); dx <= idx; dx++) m_hdrLabels.add(null);
        m_hdrLabels.setElement(idx, txt);
        if(idx >= m_LabelRowNumbers.length) {
            int[] newRowNums = new int[idx + 8];
            Platform.arraycopy(m_LabelRowNumbers, 0, newRowNums, 0, m_LabelRowNumbers.length);
            m_LabelRowNumbers = newRowNums;
        }
        m_LabelRowNumbers[idx] = rowNum;
    }

    public void setLineColor(int idx, ApplicationColor clr) {
        // Gaps below idx are filled with black, so any index can be set first.
        for(int dx = m_clrLine.size(); dx <= idx; dx++) m_clrLine.add(ApplicationColors.Black);
        m_clrLine.setElement(idx, clr);
    }

    /**
     * On first use this allocates max(idx + 1, 2) entries, all set to 1, so setting index 0 still
     * yields two entries. Later calls grow the array to exactly idx + 1 and copy the old values,
     * and the new slots keep Java's default of 0.
     */
    public void setLineStyle(final int idx, final int style) {
        if(m_LineStyles == null) {
            int count = Math.max(idx + 1, 2);
            m_LineStyles = new int[count];
            for(int ix = 0; ix < count; ix++) m_LineStyles[ix] = 1;
        } else {
            int count = m_LineStyles.length;
            if(idx >= count) {
                int[] newStyles = new int[idx + 1];
                for(int ix = 0; ix < count; ix++) newStyles[ix] = m_LineStyles[ix];
                m_LineStyles = newStyles;
            }
        }
        m_LineStyles[idx] = style;
    }

    /**
     * Uses the same allocation and growth steps as setLineStyle, applied to m_LineWidths.
     */
    public void setLineWidth(final int idx, final int width) {
        if(m_LineWidths == null) {
            int count = Math.max(idx + 1, 2);
            m_LineWidths = new int[count];
            for(int ix = 0; ix < count; ix++) m_LineWidths[ix] = 1;
        } else {
            int count = m_LineWidths.length;
            if(idx >= count) {
                int[] newWidths = new int[idx + 1];
                for(int ix = 0; ix < count; ix++) newWidths[ix] = m_LineWidths[ix];
                m_LineWidths = newWidths;
            }
        }
        m_LineWidths[idx] = width;
    }

    public final void setNDataPoints(int val) {
        // Grows the label row array to exactly val entries when it is too short, for example 20 on
        // a 13-entry array. This way the loop over m_nDataPoints in getPrefferedHeaderHeight stays
        // inside the array.
        if(val >= m_LabelRowNumbers.length) {
            int[] newRows = new int[val];
            Platform.arraycopy(m_LabelRowNumbers, 0, newRows, 0, m_LabelRowNumbers.length);
            m_LabelRowNumbers = newRows;
        }
        m_nDataPoints = val;
    }

    public final void setCurrentDataPointIdx(int val) {
        m_nCurrentDataPointIdx = val;
    }

    public final void setLegendLabel(int legendIdx, String legendLabel) {
        if(m_legendLabels == null) m_legendLabels = new Array();
        for(int dx = m_legendLabels.size(); dx <= legendIdx; dx++) m_legendLabels.add(null);
        m_legendLabels.setElement(legendIdx, legendLabel);
        // Clears the cached header height, because having a legend adds one font line plus a
        // margin to it.
        m_headerHeight = -1;
    }

    /**
     * Left empty, so no value from the control is written back to the model.
     */
    @Override
    protected void setModelValueFromControl(int affectedColumn) {

    }

    @Override
    public void setDataModel(DataModel model) throws DataSourceException {
        // A chart model is stored directly and applied through setFromDataModel without calling
        // the superclass setter. Any other model, including null, reaches the superclass as null.
        if ((model != null) && (model instanceof MultiLineChartDataModel)){
            m_dataModel = model;
            setFromDataModel();
        }
        else{
            super.setDataModel(null);
        }
    }

    public final void setVerticalMargin(int vMargin) {
        m_VertMargin = vMargin;
    }

    public final void setChartBackColor(ApplicationColor val) {
        m_clrBackChart = val;
    }

    @Override
    protected void setFromDataModel() throws DataSourceException {

        // The table always has a single group. Without a model, the series, data-point and row
        // counts are reset to zero before reload rebuilds the table.
        setNumberOfGroups(1);
        MultiLineChartDataModel dataModel = (MultiLineChartDataModel) m_dataModel;
        if(dataModel != null) {
            setNSeries(dataModel.getNSeriesPerRow());
            setNDataPoints(dataModel.getDataPoints());
            setNumberOfCellsInGroup(0, dataModel.getNRows());
        } else {
            setNSeries(0);
            setNDataPoints(0);
            setNumberOfCellsInGroup(0, 0);
        }
        reload();
    }

    String getRowLabel(int rowNum) {
        String label = null;
        if(m_dataModel != null) {
            label = ((MultiLineChartDataModel) m_dataModel).getRowLabel(rowNum);
        }
        // Fallback used when there is no model or the model gives no label; rowNum 2 gives
        // "000-03", then a newline, then "Row label test 2".
        return label == null ? ("000-0" + (rowNum + 1) + "\nRow label test " + rowNum) : label;
    }

    @Override
    public void fillCache(int row, int col, int series)
    {

    }

    @Override
    public void fillItemInfo(int row, int col, int series, ChartItemInfo info)
    {
        // The model fills the info first. Each listener that implements
        // MultiLineChartControlActionListener then receives the same info object.
        DataModel model = getDataModel();
        if(model != null) {
            ((MultiLineChartDataModel) model).fillItemInfo(col, row, series, info);
        }
        ControlActionListener[] listeners = getActionListeners();
        for (ControlActionListener listener : listeners) {
            if (listener instanceof MultiLineChartControlActionListener)
                ((MultiLineChartControlActionListener) listener).onItemInfo(this, col, row, series, info);
        }
    }

    @Override
    public void fireLabelClick(int labelIdx) {
        // Relays the label click only to chart listeners; other ControlActionListeners are
        // skipped.
        ControlActionListener[] listeners = getActionListeners();
        for (ControlActionListener listener : listeners) {
            if (listener instanceof MultiLineChartControlActionListener)
                ((MultiLineChartControlActionListener) listener).onLabelClick(this, labelIdx);
        }
    }

    @Override
    protected void onCellConfigure(ControlActionListener[] listeners, CellConfigurationInfo info, int section) {
        info.setWidth(2, 100);
        // Data rows use the fixed m_rowHeight, and the width argument is a constant 100.
        info.setHeight(1, m_rowHeight);
    }

    private int getPrefferedHeaderHeight() {
        int maxRowNum = 0;
        // Finds the highest header row used by any data-point label; the header reserves one
        // font-height line for each row from 0 up to that maximum.
        for(int ix = 0; ix < m_nDataPoints; ix++) if(m_LabelRowNumbers[ix] > maxRowNum) maxRowNum = m_LabelRowNumbers[ix];
        IFontMetrics fMetrix = UIPlatform.getFontMetrics();
        fMetrix.setFont(getFont());
        // Example: with a font height of 14, a margin of 3 and labels on rows 0 and 1, this gives
        // 2*14+3 = 31. A legend adds 17 for 48, and the final step adds 7 for 55.
        int hdrHeight = (maxRowNum + 1) * ((int) fMetrix.getFontHeight()) + MultiLineChartControlPainter.m_MARGIN;
        if(m_legendLabels != null)
            hdrHeight += ((int) fMetrix.getFontHeight() + MultiLineChartControlPainter.m_MARGIN);
        return hdrHeight + (2 * MultiLineChartControlPainter.m_MARGIN + 1);
    }

    @Override
    protected void onHeaderConfigure(ControlActionListener[] listeners, CellConfigurationInfo info, int section) {
        info.setWidth(2, 100);
        // Computed once and reused until setLegendLabel resets it to -1; setHeaderHeight with a
        // value of 0 or more skips the computation.
        if(m_headerHeight < 0) m_headerHeight = getPrefferedHeaderHeight();
        info.setHeight(1, m_headerHeight);
    }

    @Override
    protected void onCellInfo(ControlActionListener[] listeners, CellInfo info, TableViewCell cell, int section, int row) {
    }

    @Override
    protected void onCellType(ControlActionListener[] listeners, CellType cellType, int indexPos, int maxCnt) {
        // Every row reports cell type 1, so all rows share one kind of reusable
        // MultiLineChartCell.
        cellType.setType(1);
    }

    @Override
    protected void onHeaderInfo(ControlActionListener[] listeners, HeaderInfo info, TableViewPanel cell, int indexPos) {
    }

    @Override
    protected void onCellCreateInfo(ControlActionListener[] listeners, TableViewCellCreateInfo cellCreateInfo, int section, int row)
    {
        // Each new cell builds its own painter bound to this control; the row it draws is assigned
        // later through the cell's onCellInfo.
        cellCreateInfo.setPanel(new MultiLineChartCell(getApplication(), "mlChartCell", this));
    }

    @Override
    protected void onHeaderCreateInfo(ControlActionListener[] listeners, TableViewPanelCreateInfo headerCreateInfo, int indexPos) {
        // Only header position 0 gets a panel; other positions are left without one.
        if(indexPos != 0) return;
        TableViewPanel hdrPanel = new TableViewPanel(getApplication(), "mlChartHdr");
        MultiLineChartControlPainter painter = new MultiLineChartControlPainter(this);
        // The header painter gets row -1 instead of a data row index; cell painters get their row,
        // 0 or above, through MultiLineChartCell.onCellInfo.
        painter.setRow(-1);
        hdrPanel.setRowHeight(0, 0, 1);
        hdrPanel.setColumnWidth(0, 0, 1);
        hdrPanel.add(painter, "hfill=fill,vfill=fill");
        hdrPanel.setBackColor(getBackColor());
        headerCreateInfo.setPanel(hdrPanel);
    }

    public MultiLineChartControl(UIApplication app, String name) {
        super(app, name);
        setGridLineThickness(0);
        setGridLineColor(ApplicationColors.Black);
    }
}
