package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.StringTools;

/**
 * This class implements a holder for a list of strings. It provides storage
 * for a collection of strings, but does not imply any synchronization. This is
 * typically used for short term storage where synchronization is provided by another
 * means. A list of strings can be passed from one thread to another.
 */
public class List extends ArrayImpl {

    /**
     * Constructs a new, empty list.
     */

    public List() {
        super();
    }

    /**
     * Constructs a list with the specified items.
     *
     * @param items
     */

    public List(String[] items) {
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
    public final String[] toArray() {
        // The String[] is sized to length(). The cast only succeeds if copyTo hands back an array
        // whose runtime type is String[].
        return (String[])copyTo(new String[length()]);
    }

    /**
     * Returns true if the collection contains the specified item. The
     * equals() method on the item is used for the comparison.
     *
     * @param item the item to search for
     * @return true if the item is found in the collection
     */
    public final boolean containsItem(String item) {
        return contains(item);
    }

    /**
     * Returns the item at the specified location.
     *
     * @param index index of the item to return
     * @return the item at the specified location
     */
    public final String getItem(int index) {
        // Throws ClassCastException if the stored element is not a String.
        return (String)getElement(index);
    }

    /**
     * Returns the index of an item in the list. The search is done over a range specified
     * by the caller. If the item is not found, the value -1 is returned.
     *
     * @see #findItem(String,int,int)
     * @param item the item to search for
     * @param fromIndex the index to begin the search from
     * @param toIndex the index to end the search at
     * @return the index of the item in the list; otherwise -1
     */
    public final int findItem(String item, int fromIndex, int toIndex) {
        // The range bounds are passed straight through. This method does no clamping or validation
        // of its own.
        return indexOf(item, fromIndex, toIndex);
    }

    /**
     * Splits the specified string into a list of strings, based on a delimiter.
     *
     * @param s the string to split
     * @param splitter the string that separates the many strings
     * @return the list of strings, or null if the splitter was null or the split yielded null
     */
    public static List split(String s, String splitter) {
        // A null splitter returns null before StringTools is called, so callers must check the
        // result for null. An empty list is never returned in its place.
        if (splitter == null) {
            return null;
        } else {
            String[] strings = StringTools.splitString(s, splitter);
            // A null from splitString is passed through as null rather than being turned into an
            // empty List.
            return (strings == null) ? null : new List(strings);
        }
    }

    /**
     * Splits the specified string into a list of strings.
     *
     * @param s the string to split
     * @return the list of strings, or null if the split yielded null
     */

    public static List split(String s) {
        // This overload has no null check of its own. Any handling of a null s is left to
        // StringTools.splitString, and a null result is passed back as null.
        String[] strings = StringTools.splitString(s);
        return (strings == null) ? null : new List(strings);
    }
}
