package com.telrebex.common.toolkit.bl;

/**
 * A container for integers in the form of a set.
 * Note that the behavior of add, contains, remove, equals and hashCode are identical
 * to the generic object methods, but work on integers.
 */
public interface IntSet
{
    /**
     * Returns whether the set changed. Adding a value already present returns false, as the
     * object-set add does.
     */
    public boolean add(int i);

    public void clear();

    public boolean contains(int i);

    /**
     * There exists a group of the same class with the same contents?
     */
    public boolean equals(Object other);

    /**
     * A hash code
     */
    public int hashCode();

    /**
     * True if there are no elements in the set.
     */
    public boolean isEmpty();

    /**
     * Returns false when the value was not present, as the object-set remove does.
     */
    public boolean remove(int i);

    /**
     * Returns the number of elements held.
     */
    public int size();
}
