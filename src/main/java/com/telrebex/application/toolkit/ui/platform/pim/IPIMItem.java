package com.telrebex.application.toolkit.ui.platform.pim;

import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.common.toolkit.bl.IDate;

/**
 * <code>IPIMItem</code> represents a data item.
 */
public interface IPIMItem
{
    /**
     * Adds a value to a string array field at the given index. Pair it with getStringArrayLength
     * and getStringArrayValue to walk an array field by index.
     */
    void addStringArrayValue(int fieldID, int index, String value) throws PIMException;

    /**
     * Adds one category to this IPIMItem.
     * @param category a category
     */
    void addToCategory(String category) throws PIMException;

    void commit() throws PIMException;

    int[] getAllFieldsWithData() throws PIMException;

    boolean getBoolean(int fieldID) throws PIMException;

    /**
     * Get all the categories of this IPIMItem.
     * @return A list of Strings that contains all the categories 
     * or null if this IPIMItem does not belong to a category.
     */
    List getCategories() throws PIMException;

    IDate getDate(int fieldID) throws PIMException;

    int getInt(int fieldID) throws PIMException;

    IPIMList getPIMList() throws PIMException;

    String getString(int fieldID) throws PIMException;

    int getStringArrayLength(int fieldID) throws PIMException;

    String getStringArrayValue(int fieldID, int index) throws PIMException;

    /**
     * The attributes returned here use the same encoding as the attributes argument of
     * setStringArrayValue.
     */
    public int getStringArrayValueAttributes(int fieldID, int index) throws PIMException;

    /**
     * Unlike the other accessors, this method declares no PIMException.
     */
    boolean hasData(int fieldID);

    boolean isModified() throws PIMException;

    /**
     * Removes this IPIMItem from the category.
     */
    void removeFromCategory(String category) throws PIMException;

    void setBoolean(int fieldID, boolean value) throws PIMException;

    void setDate(int fieldID, IDate value) throws PIMException;

    void setInt(int fieldID, int value) throws PIMException;

    void setString(int fieldID, String value) throws PIMException;

    /**
     * The PIMConstants ATTR_ values are single bits, so they can be OR-ed together: ATTR_HOME |
     * ATTR_MOBILE is 6, and ATTR_NONE (0) sets none.
     */
    void setStringArrayValue(int fieldID, int index, int attributes,
            String value) throws PIMException;
}
