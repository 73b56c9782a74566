package com.telrebex.common.toolkit.bl;

/**
 * Name-Value pair element
 *
 */
public interface INameValue {
    /**
     * Both the name and the value are plain strings.
     */
    String getName();
    String getValue();
}
