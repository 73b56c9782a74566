package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class implements a holder for a set of strings. It provides storage for a
 * collection of strings, but does not imply any synchronization. This is typically
 * used for short term storage where synchronization is provided by another means.
 */
public class MutableSet {
    /**
     * The hashtable stores each key as both its key and its value, so every stored value is
     * non-null.
     */
    private IHashtable m_set;

    /**
     * Constructs an empty Set.
     */
    public MutableSet() {
        m_set = Platform.createHashtable();
    }

   /**
     * Add the specified key to this set. The key cannot be null. Its presence
     * can be checked by calling the contains method with a key that is equal
     * to the original key.
     *
     * @param key     the set key
     * @return true if the element was added successfully, false if the element already
     * existed in the set.
     * @exception IllegalArgumentException if the key is null
     * @see Object#equals(Object)
     * @see #contains(String)
     */
    public boolean add(String key) {
        if (key == null) {
            // This is the toolkit's own IllegalArgumentException, named in full, not
            // java.lang.IllegalArgumentException.
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // putItem is called even for a duplicate. A non-null previous value means an equal key was
        // already present, so false only reports the duplicate. For example, add("a") twice
        // returns true, then false.
        return (m_set.putItem(key, key) == null);
    }

    /**
     * Returns true if this set contains a value for the specified
     * key.
     *
     * @param   key   possible key
     * @return  true if the set contains the specified key,
     *          false if this set does not contain the key.
     * @exception IllegalArgumentException if the key is null
     * @see Object#equals(Object)
     */
    public boolean contains(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Membership is by equals(), so distinct but equal strings count as the same element.
        return m_set.containsKey(key);
    }

    /**
     * Removes the key from this set. This method does nothing if the key
     * is not in the set.
     *
     * @param   key the key that needs to be removed
     * @return  true if the key had been found in this set,
     *          or false otherwise
     * @exception IllegalArgumentException if the key is null
     */
    public boolean remove(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Stored values are the keys themselves and never null, so a non-null result means the key
        // was present.
        return (m_set.remove(key) != null);
    }

    /**
     * Clears this set so that it contains no keys.
     */
    public void clear() {
        m_set.clear();
    }
}
