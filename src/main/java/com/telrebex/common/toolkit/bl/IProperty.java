package com.telrebex.common.toolkit.bl;

/**
 * Represents Property - Value style information
 *
 */
public interface IProperty extends INameValue {
    String[] getKeys();
    /**
     * Properties nest, since getProperty returns another IProperty.
     */
    IProperty getProperty(String name);
}
