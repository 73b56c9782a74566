/*
 * Table model that fills column info per column and item info per cell and selection state. It
 * fills its cache from a start and a count, and tracks a selected item and the current item count.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.ColumnInfo;
import com.telrebex.application.toolkit.ui.component.ItemInfo;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface TableDataModel extends DataModel {
    public void fillColumnInfo(int column, ColumnInfo columnInfo);

    public int getColumnCount();

    public void setSelectedItem(int item);

    public int getSelectedItem();

    public void fillCache(int start, int count);

    public int getCurrentItemCount();

    public void prefillItemInfo(int item, int column, boolean selected, ItemInfo item1) throws DataSourceException;

}
