package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.core.bl.ArrayImpl;

/**
 * This class implements a holder for a list objects. It provides storage
 * for a collection of objects, but does not imply any synchronization. This is
 * typically used for short term storage where synchronization is provided by another
 * means. A list of objects can be passed from one thread to another.
 */

public class ObjectList extends ArrayImpl {

    /**
     * Constructs a new, empty list.
     */
    public ObjectList() {
        super();
    }

    /**
     * Constructs a list with the specified items.
     *
     * @param items
     */

    public ObjectList(Object[] items) {
        super(items);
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
    public final Object[] toArray() {
        // The array is sized to length(). No cast is needed because copyTo is given an Object[].
        return copyTo(new Object[length()]);
    }

    /**
     * Returns a zero-based index of the specified item in the list.
     *
     * @param item the item to search for (object)
     * @return a zero-based index of the specified item, if the value is found in the list;
     * otherwise, -1 is returned
     */
    public final int findItem(Object item) {
        // Searches the whole list. Use the ranged overload to limit the search.
        return indexOf(item);
    }

    /**
     * Returns true if the collection contains the specified object. The
     * equals() method on the item is used for the comparison.
     *
     * @param item the item to search for
     * @return true if the item is found in the collection
     */
    public final boolean containsItem(Object item) {
        return contains(item);
    }

    /**
     * Returns the item at the specified location.
     *
     * @param index index of the item to return
     * @return the item at the specified location
     */
    public final Object getItem(int index) {
        // Returns the element as stored, uncast. Callers cast to the type they put in.
        return getElement(index);
    }

    /**
     * Returns the index of an item in the list. The search is done over a range specified
     * by the caller. If the item is not found, the value -1 is returned.
     *
     * @see #findItem(Object)
     * @param item the item to search for
     * @param fromIndex the index to begin the search from
     * @param toIndex the index to end the search at
     * @return the index of the item in the list; otherwise -1
     */
    public final int findItem(Object item, int fromIndex, int toIndex) {
        // The range bounds are passed straight through without clamping or validation.
        return indexOf(item, fromIndex, toIndex);
    }
}
