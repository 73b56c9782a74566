package com.telrebex.common.toolkit.bl;

/**
 * An extendable array.
 */
public interface IVector
{
    /**
     * Add an element at the end of the vector.
     */
    public void addElement(Object element);

    /**
     * Check for an element equivelency match with any element in the vector.
     */
    public boolean contains(Object element);

    /**
     * Get the element in the vector at a location.
     */
    public Object elementAt(int index);

    /**
     * Get an enumeration of the vector's elements.
     */
    public IEnumeration elements();

    /**
     * Search for an element equivelency match, and return its location.
     */
    public int indexOf(Object element);

    /**
     * Insert an element into the vector a location.
     */
    public void insertElementAt(Object element, int index);

    /**
     * True if there are no elements.
     */
    public boolean isEmpty();

    /**
     * Clear all elements.
     */
    public void removeAllElements();

    /**
     * Remove an element from the vector by checking equivalency.
     * Return true if the item was found and removed, false otherwise.
     */
    public boolean removeElement(Object element);

    /**
     * Remove an element from the vector at a location.
     */
    public void removeElementAt(int index);

    /**
     * The number of elements in the vector.
     */
    public int size();
}
