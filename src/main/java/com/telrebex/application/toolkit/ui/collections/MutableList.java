package com.telrebex.application.toolkit.ui.collections;

/**
 * This class implements a holder for a list of strings. It provides storage
 * for a collection of strings, but does not imply any synchronization. This is
 * typically used for short term storage where synchronization is provided by another
 * means. A list of strings can be passed from one thread to another.
 */

public final class MutableList extends List {


    public MutableList() {
        super();
    }


    public MutableList(String[] items) {
        super(items);
    }


    public final void addItem(String item) {
        // Appends to the end. List itself offers only read access.
        super.add(item);
    }


    public final int removeItem(String item) {
        return super.remove(item);
    }


    /**
     * Because index is a primitive int, this resolves to the index overload of remove, not the
     * remove(Object) that removeItem uses. The removed element is cast to String.
     */
    public final String removeItemByIndex(int index) {
        return (String)super.remove(index);
    }


    public final void setItem(int index, String item) {
        // Replaces the item in an existing slot without growing the list.
        super.setElement(index,item);
    }


    public final void insertItem(int index, String item) {
        super.insert(index,item);
    }


    public final void removeAllItems() {
        super.removeAll();
    }
}
