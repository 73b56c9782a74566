package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.bl.ArrayImpl;

/**
 * An array in which the 'add' method sorts based on the equivelency to other elements.
 */
public final class SortedArray extends ArrayImpl
{
    public SortedArray()
    {
    }

    public SortedArray(int size)
    {
        super(size);
    }

    public SortedArray(Object[] elements)
    {
        super(elements);
    }

    public void add(Object obj)
    {
        // Only Comparable elements are accepted; others raise this package's
        // IllegalArgumentException.
        if (!(obj instanceof Comparable))
        {
            throw new IllegalArgumentException();
        }

        add((Comparable)obj);
    }

    private int add(Comparable entry)
    {
        int mid;
        // The bounds -1 and size() are never read. The loop stops when they are adjacent, leaving
        // last as the insertion point. Adding 4 to [1, 3, 5] ends with first 1, last 2, and
        // inserts at 2.
        int first = -1;   // invariant: contents[first] <= entry
        int last = size();       // invariant: contents[last] > entry

        while ((first + 1) != last)
        {
            mid = (first + last) / 2;
            int comp = ((Comparable)getElement(mid)).compareTo(entry);

            if (comp == 0)
            {
                // On an equal element the new one goes in at mid, before that match, so duplicates
                // are kept.
                super.insert(mid, entry);
                return mid;
            }
            else if (comp > 0)
            {
                // current > entry
                last = mid;
            }
            else
            {
                // current < entry
                first = mid;
            }
        }

        // key not found, insert at last
        super.insert(last, entry);
        return last;
    }

    /**
     * Searches from up to but not including to. Returns the index of any equal element, or -1.
     */
    public int indexOf(Object obj, int from, int to)
    {
        int first = from - 1;         // invariant: contents[first] <= entry
        int last = to;  // invariant: contents[last] > entry

        while ((first + 1) != last)
        {
            int mid = (first + last) / 2;
            int comp = ((Comparable)getElement(mid)).compareTo(obj);

            if (comp == 0)
            {
                return mid;
            }
            else if (comp > 0)
            {
                // current > entry
                last = mid;
            }
            else
            {
                // current < entry
                first = mid;
            }
        }

        return -1;
    }

    /**
     * This method is provided to make the array act like
     * an list. The index is ignored; the element is added
     * in sorted order.
     */
    public void setElement(int index, Object obj)
    {
        // Nothing is overwritten. The array grows by one and the element lands in sorted order.
        add(obj);
    }

    /**
     * This method is provided to make the array act like
     * an list. The index is ignored; the element is added
     * in sorted order.
     */
    public void insert(int index, Object obj)
    {
        add(obj);
    }
}
