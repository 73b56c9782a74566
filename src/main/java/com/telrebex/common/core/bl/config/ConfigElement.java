package com.telrebex.common.core.bl.config;

import com.telrebex.common.core.bl.Persistable;

/**
 * A particular XML element. These are used to parse and interpret the configuration data.
 */
public interface ConfigElement extends Persistable {

    /**
     * Element name.
     */
    public String getName();
    /**
     * Element value, or null if it has none.
     */
    public String getValue();
    /**
     * Returns a copy of this element.
     */
    public ConfigElement getCopy();

    /**
     * Get the value (String) of the required child element. An exception is
     * raised if not found.
     */
    public String getRequiredValue(String name) throws ConfigException;
    /**
     * Get the value (String) of the child element. Null is returned if the
     * element is not found.
     */
    public String getValue(String name);

    /**
     * Does the specified XML element exist, but not fetch it.
     */
    public boolean hasElement(String name);
    /**
     * Provides an iterator like construct to parse all the elements. There is
     * no defined order, so if you want this, you are expected to reorder them yourself.
     * @param name Type of element to find; null if you want all of them.
     * @param prev The last element returned (or null at the beginning).
     */
    public ConfigElement getNextElement(String name,ConfigElement prev);
    /**
     * The required-value version of getNextElement(). An exception will be thrown if not found.
     */
    public ConfigElement getRequiredElement(String name) throws ConfigException;
    /**
     * Get the first child element with the specified name.
     */
    public ConfigElement getElement(String name);

}
