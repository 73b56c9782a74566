/*
 * Describes one section of a sectioned table: gaps, column widths, row heights and borders for the
 * scrolling rows and for the frozen row, header and footer areas. Builder methods append stamps,
 * components, attributes, spacers or plain text to each area, and each returns an int. The frozen
 * areas and the rows are exposed as MultiTableLayout containers. The remaining methods bind item,
 * header and footer data into info objects, fill a row cache, and track selection and paging in
 * the same way the table models do.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.layout.MultiTableLayout;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface SectionDataModel extends DataModelWithHeaderFooter {

    public void setParent(HasMetrics source);

    /**
     * Horizontal and vertical gaps come in get and set pairs for each of four areas: rows, frozen
     * rows, frozen header and frozen footer.
     */
    public void setRowHGap(int gap);

    public int getRowHGap();

    public void setRowVGap(int gap);

    public int getRowVGap();

    /**
     * Every column-width and row-height setter below uses this same column or row, type, value
     * shape.
     */
    public void setRowColumnWidth(int column, int type, int value);

    /**
     * Row heights take the same row, type, value shape, and what type means is left to
     * implementations.
     */
    public void setRowHeight(int row, int type, int value);

    public void setFrozenRowHGap(int gap);

    public int getFrozenRowHGap();

    public void setFrozenRowVGap(int gap);

    public int getFrozenRowVGap();

    public void setFrozenRowColumnWidth(int column, int type, int value);

    public void setFrozenRowHeight(int row, int type, int value);

    public void setFrozenHeaderHGap(int gap);

    public int getFrozenHeaderHGap();

    public void setFrozenHeaderVGap(int gap);

    public int getFrozenHeaderVGap();

    public void setFrozenHeaderColumnWidth(int column, int type, int value);

    public void setFrozenHeaderRowHeight(int row, int type, int value);

    public void setFrozenFooterHGap(int gap);

    public int getFrozenFooterHGap();

    public void setFrozenFooterVGap(int gap);

    public int getFrozenFooterVGap();

    public void setFrozenFooterColumnWidth(int column, int type, int value);

    public void setFrozenFooterRowHeight(int row, int type, int value);

    /**
     * Borders are set once per area, for the rows, frozen rows, frozen header and frozen footer.
     */
    public void setBorder(Border border);

    public void setFrozenBorder(Border border);

    public void setFrozenHeaderBorder(Border border);

    public void setFrozenFooterBorder(Border border);

    /**
     * Containers are returned for the frozen rows, frozen header, frozen footer and rows.
     */
    public MultiTableLayout getFrozenRowContainer();

    public MultiTableLayout getFrozenHeaderContainer();

    public MultiTableLayout getFrozenFooterContainer();

    public MultiTableLayout getRowContainer();

    /**
     * Every area has the same five builders: a Stamp, a Stamp placed under a parent Component, a
     * stamp given by name under a parent, a named stamp bound to a DataSourceAttribute, and a
     * fixed-size spacer; all take a dataBoundId and return an int.
     */
    public int addRowStamp(Stamp s, String dataBoundId);

    public int addRowComponent(Stamp s, Component parent, String dataBoundId);

    public int addRowComponent(String stampName, Component parent, String dataBoundId);

    public int addRowAttribute(String stampName, DataSourceAttribute attr, String dataBoundId);

    public int addRowSpacer(int width, int height, String dataBoundId);

    /**
     * Line and layout breaks exist for the rows and for each frozen area, but not for the
     * non-frozen header or footer.
     */
    public int startNewRowLine();

    public int startNewRowLayout();

    public int addHeaderStamp(Stamp s, String dataBoundId);

    public int addHeaderComponent(Stamp s, Component parent, String dataBoundId);

    public int addHeaderComponent(String stampName, Component parent, String dataBoundId);

    public int addHeaderAttribute(String stampName, DataSourceAttribute attr, String dataBoundId);

    public int addHeaderSpacer(int width, int height, String dataBoundId);

    public int addFooterStamp(Stamp s, String dataBoundId);

    public int addFooterComponent(Stamp s, Component parent, String dataBoundId);

    public int addFooterComponent(String stampName, Component parent, String dataBoundId);

    public int addFooterAttribute(String stampName, DataSourceAttribute attr, String dataBoundId);

    public int addFooterSpacer(int width, int height, String dataBoundId);

    /**
     * The frozen row, header and footer areas repeat the same five builders as the non-frozen
     * areas.
     */
    public int addFrozenRowStamp(Stamp s, String dataBoundId);

    public int addFrozenRowComponent(Stamp s, Component parent, String dataBoundId);

    public int addFrozenRowComponent(String stampName, Component parent, String dataBoundId);

    public int addFrozenRowAttribute(String stampName, DataSourceAttribute attr, String dataBoundId);

    public int addFrozenRowSpacer(int width, int height, String dataBoundId);

    public int addFrozenHeaderStamp(Stamp s, String dataBoundId);

    public int addFrozenHeaderComponent(Stamp s, Component parent, String dataBoundId);

    public int addFrozenHeaderComponent(String stampName, Component parent, String dataBoundId);

    public int addFrozenHeaderAttribute(String stampName, DataSourceAttribute attr, String dataBoundId);

    public int addFrozenHeaderSpacer(int width, int height, String dataBoundId);

    public int addFrozenFooterStamp(Stamp s, String dataBoundId);

    public int addFrozenFooterComponent(Stamp s, Component parent, String dataBoundId);

    public int addFrozenFooterComponent(String stampName, Component parent, String dataBoundId);

    public int addFrozenFooterAttribute(String stampName, DataSourceAttribute attr, String dataBoundId);

    public int addFrozenFooterSpacer(int width, int height, String dataBoundId);
    //new compoonents without stamps

    public int addRow(String text, String dataBoundId);

    /**
     * The text-only builders, one per area, take the text and a dataBoundId and return an int like
     * the stamp-based builders.
     */
    public int addFrozendRow(String text, String dataBoundId);

    public int addHeader(String text, String dataBoundId);

    public int addFrozenHeader(String text, String dataBoundId);

    public int addFooter(String text, String dataBoundId);

    public int addFrozenFooter(String text, String dataBoundId);

    public int startNewFrozenRowLine();

    public int startNewFrozenRowLayout();

    public int startNewFrozenHeaderLine();

    public int startNewFrozenHeaderLayout();

    public int startNewFrozenFooterLine();

    public int startNewFrozenFooterLayout();

    /**
     * Binding fills an info object from the data for one item, or for the header or footer; only
     * item binding declares DataSourceException.
     */
    public void bind(int item, CellInfo ii) throws DataSourceException;

    public void bindHeader(HeaderInfo hi);

    public void bindFooter(FooterInfo fi);

    /**
     * Unlike RepeatableModel, the cache, selection, row count, page size and hasMoreRows methods
     * take no group index; SectionedTableModel reaches individual sections by index instead.
     */
    public void fillCache(int start, int count);

    public void setSelectedItem(int item);

    public int getSelectedItem();

    public int getRowCount();

    public int getPageSize();

    public boolean hasMoreRows();

}
