/*
 * A table model with two layout areas, header and UI row, each described by parallel lists. There
 * are components, layout components (the components plus line-break markers), constraints, layout
 * constraints, and per-column widths and per-line heights with their types. Each add or set fires
 * HEADER_CHANGED or UIROW_CHANGED for the area it touched. Width and height lists can be written
 * at any index: setArrayValue pads gaps with zero, and getArrayItem reads 0 past the end. The
 * column count is the number of UI row components in the inherited m_components.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.RichTableModelEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModel;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class RichTableComponent extends TableComponent implements TableDataModel {

    /**
     * The one zero instance appended into every padded gap.
     */
    private static final IInteger zero = Platform.createInteger(0);

    /**
     * UI row components interleaved with bare Object markers from startNewUIRowLine.
     */
    private Array m_layoutComponents = new Array();

    /**
     * One constraint string per UI row component, in the same order as m_components.
     */
    private Array m_constraints = new Array();

    /**
     * Mirrors m_layoutComponents index by index, markers included.
     */
    private Array m_layoutConstraints = new Array();

    /**
     * Widths and their types are parallel IInteger lists indexed by column.
     */
    private Array m_uiRowColumnWidths = new Array();

    private Array m_uiRowColumnWidthTypes = new Array();

    /**
     * Heights and their types are parallel IInteger lists indexed by line.
     */
    private Array m_uiRowLineHeights = new Array();

    private Array m_uiRowLineHeightTypes = new Array();

    private Array m_headerComponents = new Array();

    private Array m_headerLayoutComponents = new Array();

    private Array m_headerConstraints = new Array();

    private Array m_headerLayoutConstraints = new Array();

    private Array m_headerColumnWidths = new Array();

    private Array m_headerColumnWidthTypes = new Array();

    private Array m_headerLineHeights = new Array();

    private Array m_headerLineHeightTypes = new Array();

    @Override
    public final void setRows(MutableDataQuery rows) throws DataSourceException {
        super.setRows(rows);
    }

    @Override
    public DataRow getRow() throws DataSourceException {
        return super.getRow();
    }

    @Override
    public boolean hasRow() throws DataSourceException {
        return super.hasRow();
    }

    public RichTableComponent(UIApplication application, String label) {
        super(application, label);
    }

    /**
     * Example: add A, start a new line, then add B. Components become [A, B] but layout components
     * become [A, marker, B], so the two counts are 2 and 3.
     */
    public void addHeaderComponent(Component component, String constraints) {
        m_headerComponents.add(component);
        m_headerLayoutComponents.add(component);
        m_headerConstraints.add(constraints);
        m_headerLayoutConstraints.add(constraints);
        fireModelChangeEvent(RichTableModelEvent.HEADER_CHANGED);
    }

    /**
     * Width and type go to the same index; a column past the end pads both lists with zeros.
     */
    public void setHeaderColumnWidth(int column, int widthType, int width) {
        setArrayValue(m_headerColumnWidths, column, width);
        setArrayValue(m_headerColumnWidthTypes, column, widthType);
        fireModelChangeEvent(RichTableModelEvent.HEADER_CHANGED);
    }

    public void setHeaderLineHeight(int line, int heightType, int height) {
        setArrayValue(m_headerLineHeights, line, height);
        setArrayValue(m_headerLineHeightTypes, line, heightType);
        fireModelChangeEvent(RichTableModelEvent.HEADER_CHANGED);
    }

    public void startNewHeaderLine() {
        // A bare Object marks the line break. Only the layout lists receive it; the component list
        // and getHeaderComponentCount do not change.
        m_headerLayoutComponents.add(new Object());
        m_headerLayoutConstraints.add(new Object());
        fireModelChangeEvent(RichTableModelEvent.HEADER_CHANGED);
    }

    public void addUIRowComponent(Component component, String constraints) {
        // Adding to the inherited m_components is what raises getColumnCount.
        m_components.add(component);
        m_layoutComponents.add(component);
        m_constraints.add(constraints);
        m_layoutConstraints.add(constraints);
        fireModelChangeEvent(RichTableModelEvent.UIROW_CHANGED);
    }

    public void setUIRowColumnWidth(int column, int widthType, int width) {
        setArrayValue(m_uiRowColumnWidths, column, width);
        setArrayValue(m_uiRowColumnWidthTypes, column, widthType);
        fireModelChangeEvent(RichTableModelEvent.UIROW_CHANGED);
    }

    public void setUIRowLineHeight(int line, int heightType, int height) {
        setArrayValue(m_uiRowLineHeights, line, height);
        setArrayValue(m_uiRowLineHeightTypes, line, heightType);
        fireModelChangeEvent(RichTableModelEvent.UIROW_CHANGED);
    }

    public void startNewUIRowLine() {
        m_layoutComponents.add(new Object());
        m_layoutConstraints.add(new Object());
        fireModelChangeEvent(RichTableModelEvent.UIROW_CHANGED);
    }

    @Override
    public void fillColumnInfo(int column, ColumnInfo info) {
    }

    public int getHeaderComponentCount() {
        return m_headerComponents.size();
    }

    public int _getHeaderLayoutComponentCount() {
        return m_headerLayoutComponents.size();
    }

    @Override
    public int getColumnCount() {
        // Counts UI row components only; line markers are not columns.
        return m_components.size();
    }

    public int _getUIRowLayoutComponentCount() {
        return m_layoutComponents.size();
    }

    public Object getHeaderComponent(int index) {
        // Returns null for an index at or past the end; a negative index goes to getElement
        // unchecked.
        return m_headerComponents == null ? null : index >= m_headerComponents.size() ? null : m_headerComponents
                .getElement(index);
    }

    public Object _getHeaderLayoutComponent(int index) {
        return m_headerLayoutComponents == null ? null : index >= m_headerLayoutComponents.size() ? null
                : m_headerLayoutComponents.getElement(index);
    }

    public String getHeaderConstraints(int index) {
        return m_headerConstraints == null ? null : index >= m_headerConstraints.size() ? null
                : (String) m_headerConstraints.getElement(index);
    }

    public String _getHeaderLayoutConstraints(int index) {
        // At a line-break index the entry is a bare Object, not a String, so check the matching
        // layout component before calling this.
        return m_headerLayoutConstraints == null ? null : index >= m_headerLayoutConstraints.size() ? null
                : (String) m_headerLayoutConstraints.getElement(index);
    }

    public int getHeaderColumnWidth(int column) {
        return getArrayItem(m_headerColumnWidths, column);
    }

    public int getHeaderColumnWidthType(int column) {
        return getArrayItem(m_headerColumnWidthTypes, column);
    }

    public int getHeaderLineHeight(int line) {
        return getArrayItem(m_headerLineHeights, line);
    }

    public int getHeaderLineHeightType(int line) {
        return getArrayItem(m_headerLineHeightTypes, line);
    }

    public int[] getHeaderLineHeights() {
        // The copy includes any zero padding left by setHeaderLineHeight.
        int[] result = new int[m_headerLineHeights.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((IInteger) m_headerLineHeights.getElement(i)).intValue();
        }
        return result;
    }

    public int[] getHeaderColumnWidths() {
        int[] result = new int[m_headerColumnWidths.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((IInteger) m_headerColumnWidths.getElement(i)).intValue();
        }
        return result;
    }

    public Object getUIRowComponent(int index) {
        return m_components == null ? null : index >= m_components.size() ? null : m_components.getElement(index);
    }

    public Object _getUIRowLayoutComponent(int index) {
        return m_layoutComponents == null ? null : index >= m_layoutComponents.size() ? null : m_layoutComponents
                .getElement(index);
    }

    public String getUIRowConstraints(int index) {
        return m_constraints == null ? null : index >= m_constraints.size() ? null : (String) m_constraints
                .getElement(index);
    }

    public String _getUIRowLayoutConstraints(int index) {
        return m_layoutConstraints == null ? null : index >= m_layoutConstraints.size() ? null : (String) m_layoutConstraints
                .getElement(index);
    }

    public int getUIRowColumnWidth(int column) {
        return getArrayItem(m_uiRowColumnWidths, column);
    }

    public int getUIRowColumnWidthType(int column) {
        return getArrayItem(m_uiRowColumnWidthTypes, column);
    }

    public int getUIRowLineHeight(int line) {
        return getArrayItem(m_uiRowLineHeights, line);
    }

    public int getUIRowLineHeightType(int line) {
        return getArrayItem(m_uiRowLineHeightTypes, line);
    }

    public int[] getUIRowLineHeights() {
        int[] result = new int[m_uiRowLineHeights.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((IInteger) m_uiRowLineHeights.getElement(i)).intValue();
        }
        return result;
    }

    public int[] getUIRowColumnWidths() {
        int[] result = new int[m_uiRowColumnWidths.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((IInteger) m_uiRowColumnWidths.getElement(i)).intValue();
        }
        return result;
    }

    private int getArrayItem(Array a, int index) {
        // Example: with widths [10], column 3 reads 0, the same as an explicit zero.
        return index >= a.size() ? 0 : ((IInteger) a.getElement(index)).intValue();
    }

    /**
     * Example: list [5], index 3, value 7. Size 1 is below 3, so zeros go in at 1 and 2, then 7 is
     * appended, giving [5, 0, 0, 7].
     */
    private void setArrayValue(Array a, int index, int value) {
        IInteger v = Platform.createInteger(value);
        int size = a.size();
        if (index < size) {
            a.setElement(index, v);
        } else if (index == size) {
            a.add(v);
        } else {
            // pad the gap with zeros before appending the value
            while (size < index) {
                a.add(zero);
                size++;
            }
            a.add(v);
        }
    }

}
