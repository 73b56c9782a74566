package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * A list of data rows.
 */

public final class MutableDataRowList extends DataRowList {

    /**
     * Constructs a new, empty list.
     */

    public MutableDataRowList() {
        super();
    }

    /**
     * Constructs an list with the specified items.
     *
     * @param rows
     */

    public MutableDataRowList(DataRow[] rows) {
        super(rows);
    }

    /**
     * Adds a data row to the end of the list.
     *
     * @param row the row to add
     */
    public final void addItem(DataRow row) {
        // This is the only append path on this type. DataRowList itself offers only read access.
        super.add(row);
    }

    /**
     * Removes an item from the list. The specified item is removed if it
     * exists in the list. If not, it is ignored.
     *
     * @param row the data row to remove from the list
     * @return the index of the removed row, otherwise -1 if not found
     */
    public final int removeItem(DataRow row) {
        // The int result is the position the row had before removal, or -1 when no row was
        // removed.
        return super.remove(row);
    }

    /**
     * Sets the value of an item in the list.
     *
     * @param index the index to set the item to
     * @param row the data row to set
     */
    public final void setItem(int index, DataRow row) {
        // Replaces the row in an existing slot. It does not grow the list.
        super.setElement(index,row);
    }

    /**
     * Inserts en item into the list at the specified location.
     * @param index the index in the list to insert the item into
     * @param row the data row to insert at the given index
     */
    public final void insertItem(int index, DataRow row) {
        // Rows at and after index end up one position later.
        super.insert(index,row);
    }

    /**
     * Removes all items from the list.
     */
    public final void removeAllItems() {
        // Empties the list in place. Arrays already returned by toArray are separate and keep
        // their contents.
        super.removeAll();
    }
}
