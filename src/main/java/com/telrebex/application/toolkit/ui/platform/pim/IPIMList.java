/*
 * Declares what contact, event and to-do lists have in common: managing categories, asking which
 * fields and attributes the list supports, and iterating over its items, with every failure
 * (except in getName) reported as PIMException.
 */
package com.telrebex.application.toolkit.ui.platform.pim;

import com.telrebex.application.toolkit.ui.collections.List;

/**
 * <code>IPIMList</code> represents a set of items on a device.
 */
public interface IPIMList
{
    void addCategory(String category) throws PIMException;

    void close() throws PIMException;

    void deleteCategory(String category, boolean deleteItems) throws PIMException;

    List getCategories() throws PIMException;

    /**
     * PIMConstants links to this method; its field-type values BOOLEAN_FIELD to STRING_ARRAY_FIELD
     * (1 to 5) are the types it relates to.
     */
    int getFieldType(int fieldID) throws PIMException;

    String getName();

    int[] getSupportedAttributes(int fieldID) throws PIMException;

    int[] getSupportedFields() throws PIMException;

    boolean isSupportedAttribute(int fieldID, int attribute)
            throws PIMException;

    boolean isSupportedField(int fieldID) throws PIMException;

    IPIMIterator items() throws PIMException;

    IPIMIterator items(IPIMItem matchingItem) throws PIMException;

    IPIMIterator items(String matchingValue) throws PIMException;

    IPIMIterator itemsByCategory(String category) throws PIMException;

    void renameCategory(String currentCategory, String newCategory)
            throws PIMException;
}
