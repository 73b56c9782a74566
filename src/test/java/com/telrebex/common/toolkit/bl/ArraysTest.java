/*
 * Checks Arrays.sort on part of an array, and Arrays.indexOf both as a binary search with a
 * comparator and as a linear scan when the comparator is null.
 */
package com.telrebex.common.toolkit.bl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArraysTest {
    private static final Comparator BY_VALUE = new Comparator() {
        public int compare(Object o1, Object o2) {
            return ((Integer) o1).intValue() - ((Integer) o2).intValue();
        }
    };

    @Test
    public void sortsOnlyTheGivenRangeAscending() {
        Object[] a = {9, 5, 3, 8, 1, 7, 0};
        // The range runs from 1 to 6 exclusive: {5,3,8,1,7} becomes {1,3,5,7,8}, and 9 and 0 stay
        // put.
        Arrays.sort(a, BY_VALUE, 1, 6);
        assertArrayEquals(new Object[] {9, 1, 3, 5, 7, 8, 0}, a);
    }

    @Test
    public void binarySearchFindsKeysInTheSortedRange() {
        Object[] a = {1, 3, 5, 7, 9};
        assertEquals(3, Arrays.indexOf(a, 7, BY_VALUE));
        // A missing key gives -1, not an insertion point.
        assertEquals(-1, Arrays.indexOf(a, 4, BY_VALUE));
        // Key 1 sits at index 0, outside the searched range 1 to 5.
        assertEquals(-1, Arrays.indexOf(a, 1, BY_VALUE, 1, 5));
    }

    @Test
    public void linearSearchMatchesEqualsAndNull() {
        Object[] a = {"b", null, "a"};
        assertEquals(2, Arrays.indexOf(a, "a", null));
        assertEquals(1, Arrays.indexOf(a, null, null));
        // The end 2 is exclusive, so "a" at index 2 is not found.
        assertEquals(-1, Arrays.indexOf(a, "a", null, 0, 2));
    }
}
