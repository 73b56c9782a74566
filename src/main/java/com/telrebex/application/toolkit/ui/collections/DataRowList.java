package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * A list of data rows.
 */
public class DataRowList extends ArrayImpl {

    /**
     * Constructs a new, empty list.
     */

    public DataRowList() {
        super();
    }

    /**
     * Constructs an list with the specified items.
     *
     * @param data
     */

    public DataRowList(DataRow[] data) {
        super(data);
    }

    /**
     * Gets the number of items in the list.
     *
     * @return the number of items in the list
     */
    public final int length() {
        return size();
    }

    /**
     * Returns an array of all items in the list.
     *
     * @return an array of all items in the list
     */
    public final DataRow[] toArray() {
        // The DataRow[] is sized to length(). The cast only succeeds if copyTo hands back an array
        // whose runtime type is DataRow[]. A plain Object[] would throw ClassCastException here.
        return (DataRow[])copyTo(new DataRow[length()]);
    }

    /**
     * Returns true if the collection contains the specified item. The equals() method on
     * the item is used for the comparison.
     *
     * @param item the item to search for
     * @return true if the item is found in the collection
     */
    public final boolean containsItem(DataRow item) {
        return contains(item);
    }

    /**
     * Returns the item at the specified location.
     *
     * @param index index of the item to return
     * @return the item at the specified location
     */
    public final DataRow getItem(int index) {
        // Throws ClassCastException if the stored element is not a DataRow. A null element comes
        // back as null.
        return (DataRow)getElement(index);
    }

    /**
     * Returns the index of an item in the list. The search is done over a range specified
     * by the caller. If the item is not found, the value -1 is returned.
     *
     * @param item the item to search for
     * @param fromIndex the index to begin the search from
     * @param toIndex the index to end the search at
     * @return the index of the item in the list; otherwise -1
     */
    public final int findItem(DataRow item, int fromIndex, int toIndex) {
        // The range bounds are passed straight through. This method does no clamping or validation
        // of its own.
        return indexOf(item, fromIndex, toIndex);
    }
}
