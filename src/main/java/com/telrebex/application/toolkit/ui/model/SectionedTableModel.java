/*
 * Data model made of SectionDataModel instances reached by index. It has one selected section, a
 * parent that supplies metrics, per-section item counts, and optional table-wide header and footer
 * rows.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public interface SectionedTableModel extends DataModel {
    public int getNumberOfGroups(); 

    public SectionDataModel getModel(int index);

    public void addModel(SectionDataModel ga);

    public void select(SectionDataModel ga);

    public void setParent(HasMetrics parent);

    public int getCurrentItemCount(int index);

    public boolean hasHeaderRow();

    public boolean hasFooterRow();

    public DataRow getHeaderRow();

    public DataRow getFooterRow();
}
