package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class implements a holder for mappings between keys and strings. Both keys and
 * values are stored as strings. It provides storage for a collection of keys and
 * values, but does not imply any synchronization. This is typically used for short
 * term storage where synchronization is provided by another means.
 */
public class MutableMap {
    /**
     * Each map owns its own hashtable, created in the constructor. It is never exposed, so every
     * entry passes through the methods below.
     */
    private IHashtable m_map;

    /**
     * Constructs an empty map.
     */
    public MutableMap() {
        m_map = Platform.createHashtable();
    }

  /**
     * Maps the specified key to the specified value in this map. The key
     * cannot be null. The value can be retrieved by calling the getValue
     * method with a key that is equal to the original key.
     *
     * @param key     the map key
     * @param value   the value
     * @return the previous value of the specified key in this map, or null if
     *         there was no mapping.
     * @exception IllegalArgumentException if the key is null
     * @see Object#equals(Object)
     * @see #getValue(String)
     */
    public String putValue(String key, String value) {
        if (key == null) {
            // This is the toolkit's own IllegalArgumentException, named in full, not
            // java.lang.IllegalArgumentException. Callers catching the java.lang type must account
            // for that.
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Only the key is checked; the value is handed to putItem as given. The String cast holds
        // because putValue is the only way an entry enters m_map, and it accepts only String
        // values.
        return (String)m_map.putItem(key, value);
    }

    /**
     * Returns true if this map contains a mapping for the specified
     * key.
     *
     * @param   key   possible key
     * @return  true if the map contains the specified key,
     *          false if this map does not contain the key.
     * @exception IllegalArgumentException if the key is null
     * @see Object#equals(Object)
     */
    public boolean containsKey(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Keys are matched with equals(), so two distinct String objects with the same characters
        // refer to the same entry.
        return m_map.containsKey(key);
    }

    /**
     * Returns true if this Hashtable maps one or more keys
     * to this value.
     *
     * @param value value whose presence in this Hashtable is to be tested
     * @return true if the value is contained in the Hashtable;
     *          false otherwise.
     * @exception IllegalArgumentException if the value is null
     * @see Object#equals(Object)
     */
    public boolean containsValue(String value) {
        if (value == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // This looks up values with contains, not keys with containsKey. A null value is rejected
        // before the lookup.
        return m_map.contains(value);
    }

    /**
     * Removes the key (and its corresponding value) from this
     * map. This method does nothing if the key is not in the map.
     *
     * @param   key the key that needs to be removed
     * @return  the value to which the key had been mapped in this map,
     *          or null if the key did not have a mapping
     * @exception IllegalArgumentException if the key is null
     */
    public String remove(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // The cast holds for the same reason as in putValue. A missing key returns null and leaves
        // the map unchanged.
        return (String)m_map.remove(key);
    }

    /**
     * Returns the value to which the specified key is mapped in this context.
     *
     * @param   key   a key in the map.
     * @return  the value to which the key is mapped in this map;
     *          null if the key is not mapped to any value in
     *          this map.
     * @exception IllegalArgumentException if the key is null
     * @see #putValue(String, String)
     */
    public String getValue(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // A null result does not tell an absent key apart from a key whose stored value was null,
        // if putItem kept one.
        return (String)m_map.getItem(key);
    }

    /**
     * Clears this map so that it contains no keys.
     */
    public void clear() {
        m_map.clear();
    }


    /**
     * Returns the number of keys in this map.
     *
     * @return  the number of keys in this map.
     */
    public int size() {
        return m_map.size();
    }

    /**
     * Returns an enumeration of the keys in this map.
     *
     * @return  an enumeration of the keys in this map.
     * @see         IEnumeration
     */
    public IEnumeration	keys() {
        // The enumeration comes straight from the underlying hashtable. Changing the map while
        // walking it is not guarded here.
        return m_map.keys();
    }
}
