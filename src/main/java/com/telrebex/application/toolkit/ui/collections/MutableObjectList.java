package com.telrebex.application.toolkit.ui.collections;

/**
 * This class implements a holder for a set of objects. It provides storage
 * for a collection of objects, but does not imply any synchronization. This is
 * typically used for short term storage where synchronization is provided by another
 * means.
 */

public final class MutableObjectList extends ObjectList {

    /**
     * Constructs a new, empty list.
     */
    public MutableObjectList() {
        // This is the mutable variant of ObjectList. It is declared final, so no subclass can add
        // or override behaviour.
        super();
    }

    /**
     * Constructs an list with the specified objects.
     *
     * @param items
     */
    public MutableObjectList(Object[] items) {
        super(items);
    }

    /**
     * Adds an object to the end of the list.
     *
     * @param item the item (object) to add
     */
    public final void addItem(Object item) {
        // Appends to the end. ObjectList itself offers only read access.
        super.add(item);
    }

    /**
     * Removes an object from the list. The specified item is removed if it
     * exists in the list. If not, it is ignored.
     *
     * @param item the item (object) to remove
     * @return the index of the object to remove, or -1 if it is not found
     */
    public final int removeItem(Object item) {
        // Returns the object's former index, or -1 when nothing matched and the list is left as it
        // was.
        return super.remove(item);
    }

    /**
     * Sets the value of an object in the list.
     *
     * @param index the index to set the item (object) to set
     * @param item the object to set
     */
    public final void setItem(int index, Object item) {
        // Replaces the object in an existing slot without growing the list.
        super.setElement(index,item);
    }

    /**
     * Inserts an object into the list at the specified location.
     * @param index the index in the list to insert the object into
     * @param item the object to insert into the list at the given index
     */
    public final void insertItem(int index, Object item) {
        // Objects at and after index end up one position later.
        super.insert(index,item);
    }

    /**
     * Removes all objects items from the list.
     */
    public final void removeAllItems() {
        // Empties the list in place. Arrays already returned by toArray keep their contents.
        super.removeAll();
    }
}
