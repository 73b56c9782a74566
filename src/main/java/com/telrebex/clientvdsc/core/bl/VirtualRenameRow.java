/*
 * Presents one underlying row under different attribute names. Every name-based read and update
 * goes through a map from exposed name to the underlying DataAttribute, and is then passed on to
 * the wrapped row. Index-based calls first take the exposed name from the supplied metadata, so
 * indexes are positions in that metadata, not in the underlying row. Update tracking, apply,
 * cancel and delete are passed straight to the wrapped row.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class VirtualRenameRow implements ValueDataRow
{
    private ValueDataRow m_row;
    private DataObjectMetaData m_omd;
   /**
    * Keyed by exposed attribute name. Each value is the underlying attribute whose name is used on
    * the wrapped row; getAttributeValue also requires it to be an IndexedDataAttribute.
    */
   private IHashtable m_newAttributeName2oldAttribute;

    public VirtualRenameRow (DataRow row, DataObjectMetaData omd, IHashtable newAttributeName2oldAttribute)
    {
        // The passed row must be a ValueDataRow, or construction fails with a ClassCastException.
        m_row = (ValueDataRow) row;
        m_omd = omd;
        m_newAttributeName2oldAttribute = newAttributeName2oldAttribute;
    }

    public int getAttributeCount() throws DataSourceException
    {
        return m_omd.getAttributeCount();
    }

    public String getAttributeName (int attributeIndex) throws DataSourceException
    {
        return m_omd.getAttribute(attributeIndex).getName();
    }

    /**
     * Example: if the map holds "CUSTOMER" to an attribute named "CUST_NAME", getString(0) on
     * metadata whose attribute 0 is "CUSTOMER" becomes m_row.getString("CUST_NAME"). Callers may
     * pass only names that are keys of the map.
     */
    private String getAttributeName (String name) throws DataSourceException
    {
        DataAttribute attribute = (DataAttribute) m_newAttributeName2oldAttribute.getItem(name);
        return attribute.getName();
    }

    public DataObjectMetaData getObjectMetaData() throws DataSourceException
    {
        return m_omd;
    }

    public String getKeyString()
    {
        return null;
    }

    public boolean isNull (int attributeIndex) throws DataSourceException
    {
        // Null-ness comes from the translated string value, so it follows the same name mapping as
        // reads.
        return getString(attributeIndex) == null;
    }

    public boolean isNull (String attributeName) throws DataSourceException
    {
        return getString(attributeName) == null;
    }

    public String getString (int attributeIndex) throws DataSourceException
    {
        return getString(m_omd.getAttribute(attributeIndex).getName());
    }

    public String getString (String attributeName) throws DataSourceException
    {
        return m_row.getString(getAttributeName(attributeName));
    }

    public void updateNull (int attributeIndex) throws DataSourceException
    {
        updateString(attributeIndex, null);
    }

    public void updateNull (String attributeName) throws DataSourceException
    {
        updateString(attributeName, null);
    }

    public void updateString (int attributeIndex, String value) throws DataSourceException
    {
        updateString(m_omd.getAttribute(attributeIndex).getName(), value);
    }

    public void updateString (String attributeName, String value) throws DataSourceException
    {
        m_row.updateString(getAttributeName(attributeName), value);
    }

    public boolean isUpdated (int attributeIndex) throws DataSourceException
    {
        // The index is passed to the wrapped row unchanged, without going through the name map.
        return m_row.isUpdated(attributeIndex);
    }

    public boolean isUpdated (String attributeName) throws DataSourceException
    {
        return m_row.isUpdated(getAttributeName(attributeName));
    }

    public boolean isUpdated() throws DataSourceException
    {
        return m_row.isUpdated();
    }

    public void applyUpdates() throws DataSourceException
    {
        m_row.applyUpdates();
    }

    public void cancelUpdates() throws DataSourceException
    {
        m_row.cancelUpdates();
    }

    /**
     * Deletes the underlying row once and drops the reference, so a second call does nothing and
     * isDeleted reports true from then on.
     */
    public void delete() throws DataSourceException
    {
        if (m_row != null)
        {
            m_row.delete();
            m_row = null;
        }
    }

    public boolean isDeleted() throws DataSourceException
    {
        return m_row == null || m_row.isDeleted();
    }

    public Object getAttributeValue (IndexedDataAttribute indexedDataAttribute) throws DataSourceException
    {
        // Looks up the underlying attribute by its exposed name and hands that attribute, not the
        // exposed one, to the wrapped row.
        return m_row.getAttributeValue((IndexedDataAttribute) m_newAttributeName2oldAttribute.getItem(indexedDataAttribute.getName()));
    }

}
