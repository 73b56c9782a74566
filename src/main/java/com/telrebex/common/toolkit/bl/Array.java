package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.bl.ArrayImpl;

/**
 * Array Implementation
 */
public final class Array extends ArrayImpl {
    /**
     * Constructs an empty array.
     */
    public Array() {
    }

    /**
     * Constructs an empty array with at least given capacity.
     *
     * @param capacity initial array size
     */
    public Array( int capacity ) {
        // Capacity only presizes storage; the array still starts empty.
        super( capacity );
    }

    /**
     * Constructs array from the given one.
     *
     * @param array source array
     */
    public Array( Object[] array ) {
        super( array );
    }
}
