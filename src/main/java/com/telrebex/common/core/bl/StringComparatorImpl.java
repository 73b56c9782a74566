package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Implementation of a comparator for strings 
 * that supports both case sensitive and case insensitive comparisons.
 */
public final class StringComparatorImpl 
             implements Comparator, Persistable {

    /**
     * The only two instances; the constructor is private and getInstance returns one of these.
     */
    private static StringComparatorImpl s_caseSensitive = new StringComparatorImpl(true);
    private static StringComparatorImpl s_ignoreCase = new StringComparatorImpl(false);
    private boolean m_isCaseSensitive;


    /**
     * Creates a new <code>StringComparatorImpl</code> instance 
     * with the specified case sensitivity.
     *
     * @param   caseSensitive   true to have a case sensitive comparator
     */
    private StringComparatorImpl(boolean caseSensitive) {
        m_isCaseSensitive = caseSensitive;
    }


    /**
     * Returns an instance of <code>StringComparatorImpl</code> 
     * with the specified case sensitivity.
     *
     * @param   caseSensitive   true to get a case sensitive comparator
     * @return  a string comparator with the requested case sensitivity.
     */
    public static StringComparatorImpl getInstance(boolean caseSensitive) {
        return caseSensitive ? s_caseSensitive : s_ignoreCase;
    }


    /**
     * Returns a result indicating whether <code>obj1</code> 
     * is less than, equal to, or greater than <code>obj2</code>.
     *
     * @param   obj1    the first object to compare
     * @param   obj2    the second object to compare
     * @return  the result of the comparison
     */
    @Override
    public int compare(Object obj1, Object obj2) {
        // null sorts before any non-null value, and two nulls are equal.
        int result = 0;

        if (obj1 == obj2) { 
            result = 0; 
        } else if (obj1 == null && obj2 != null) {
            result = -1;
        } else if (obj1 != null && obj2 == null) {
            result = 1;
        } else {
            // Objects are compared by their string form, so a name string can match an item whose
            // string form is that name.
            String s1 = Platform.toString(obj1);
            String s2 = Platform.toString(obj2);

            // A string form may still be null; it is ordered the same way as a null object.
            if (s1 == null) {
                result = s2 == null ? 0 : -1;
            } else if (s2 == null) {
                result = 1;
            } else {
                result = m_isCaseSensitive ? s1.compareTo(s2)
                                           : Platform.compareStringsIgnoreCase(s1, s2);
            }
        }

        return result;
    }
}
