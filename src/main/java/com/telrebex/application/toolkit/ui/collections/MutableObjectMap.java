package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class implements a holder for mappings between keys and objects. The keys are stored as
 * strings and the value is stored as an object. It provides storage for a collection of keys and
 * values, but does not imply any synchronization. This is typically used for short term storage
 * where synchronization is provided by another means.
 */
public class MutableObjectMap {
    /**
     * Each map owns its own hashtable, created in the constructor and never exposed.
     */
    private IHashtable m_map;

    /**
     * Constructs an empty ObjectMap.
     */
    public MutableObjectMap() {
        m_map = Platform.createHashtable();
    }

  /**
     * Maps the specified key to the specified value in this map. The key
     * cannot be null. The value can be retrieved by calling the getValue
     * method with a key that is equal to the original key.
     *
     * @param key     the ObjectMap key (string value)
     * @param value   the value (object)
     * @return the previous value of the specified key in this map, or null if
     *         there was no mapping.
     * @exception IllegalArgumentException if the key is null
     * @see Object#equals(Object)
     * @see #getValue(String)
     */
    public Object putValue(String key, Object value) {
        if (key == null) {
            // This is the toolkit's own IllegalArgumentException, named in full, not
            // java.lang.IllegalArgumentException.
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // Only the key is checked. The previous value is returned uncast, since values may be of
        // any type.
        return m_map.putItem(key, value);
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
        // Keys are matched with equals(), so equal strings refer to the same entry.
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
    public boolean containsValue(Object value) {
        if (value == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // This searches the values with contains, not the keys. A null value is rejected first.
        return m_map.contains(value);
    }

    /**
     * Removes and returns the key (and its corresponding Object value) from this
     * map. This method does nothing if the key is not in the map.
     *
     * @param   key the key that needs to be removed
     * @return  the value to which the key had been mapped in this map,
     *          or null if the key did not have a mapping
     * @exception IllegalArgumentException if the key is null
     */
    public Object remove(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // A missing key returns null and leaves the map unchanged.
        return m_map.remove(key);
    }

    /**
     * Returns the Object value to which the specified key is mapped in this object.
     *
     * @param   key   a key in the map.
     * @return  the value to which the key is mapped in this map;
     *          null if the key is not mapped to any value in
     *          this map.
     * @exception IllegalArgumentException if the key is null
     * @see #putValue(String, Object)
     */
    public Object getValue(String key) {
        if (key == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
        }
        // The caller must cast the result. Nothing here records the type a value was stored with.
        return m_map.getItem(key);
    }

    /**
     * Clears this map so that it contains no keys.
     */
    public void clear() {
        // This is the only bulk operation. This class exposes no size or key enumeration.
        m_map.clear();
    }
}
