/*
 * Combines several component rows into one row described by a separate virtual metadata, sending
 * each attribute to the component row that owns it. addRow places a component in a slot and
 * records which component serves each of its attribute names, rejecting a name another component
 * already claims. Per-attribute reads and updates look up the owning component and pass the same
 * name on, throwing when no component owns it. Whole-row update, apply, cancel and delete calls
 * visit every slot in order.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class VirtualRow implements ValueDataRow
{

    /**
     * Maps attribute name to owning component row; filled only by addRow and used by every
     * per-attribute operation.
     */
    private IHashtable m_attribute2row = Platform.createHashtable();
    private DataObjectMetaData m_omd;
    /**
     * Slots are indexed as given to addRow; delete sets this to null, which is what isDeleted
     * reports.
     */
    private DataRow[] m_rows;

    /**
     * Leaves every slot empty; the caller fills them through addRow before whole-row operations
     * walk the array.
     */
    public VirtualRow(DataObjectMetaData omd, int numOfRows)
    {
        m_omd = omd;
        m_rows = new DataRow[numOfRows];
    }

    public VirtualRow(DataSource dSource, DataObjectMetaData omd, DataRow[] rows) throws DataSourceException
    {
        super();
        m_omd = omd;
        int numOfRows = rows.length;
        m_rows = new DataRow[numOfRows];
        for (int i = 0; i < numOfRows; i++)
        {
            addRow(i, rows[i]);
        }
    }

    /**
     * The index must be within the size given at construction. putItem returns the previously
     * mapped row, so if two components both expose "ID", the second addRow throws a
     * duplicate-attribute error naming the attribute and both object names.
     */
    final void addRow(int index, DataRow row) throws DataSourceException
    {
        m_rows[index] = row;
        int attrCount = row.getObjectMetaData().getAttributeCount();
        for (int i = 0; i < attrCount; i++)
        {
            String attrName = row.getObjectMetaData().getAttribute(i).getName();
            DataRow dr = (DataRow) m_attribute2row.putItem(attrName, row);
            if (dr != null)
            {
                Object[] params = { "VirtualRow.addRow", attrName, dr.getObjectMetaData().getName(), row.getObjectMetaData().getName() };
                throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_DUPLICATE_ATTR_NAME, params);
            }
        }
    }

    public int getAttributeCount() throws DataSourceException
    {
        return getObjectMetaData().getAttributeCount();
    }

    public DataObjectMetaData getObjectMetaData()
    {
        return m_omd;
    }

    public String getKeyString()
    {
        return null;
    }

    /**
     * The index refers to the virtual metadata and is turned into a name before routing, because
     * the component row may hold that attribute at a different position.
     */
    public boolean isNull(int index) throws DataSourceException
    {
        return isNull(m_omd.getAttribute(index).getName());
    }

    public boolean isNull(String attrName) throws DataSourceException
    {
        DataRow dr = (DataRow) m_attribute2row.getItem(attrName);
        if (dr == null)
        {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_omd.getName(), attrName);
        }
        return dr.isNull(attrName);
    }

    public String getString(int index) throws DataSourceException
    {
        return getString(m_omd.getAttribute(index).getName());
    }

    public String getString(String attrName) throws DataSourceException
    {
        DataRow dr = (DataRow) m_attribute2row.getItem(attrName);
        if (dr == null)
        {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_omd.getName(), attrName);
        }
        return dr.getString(attrName);
    }

    public void updateNull(int index) throws DataSourceException
    {
        updateNull(m_omd.getAttribute(index).getName());
    }

    public void updateNull(String attrName) throws DataSourceException
    {
        DataRow dr = (DataRow) m_attribute2row.getItem(attrName);
        if (dr == null)
        {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_omd.getName(), attrName);
        }
        dr.updateNull(attrName);
    }

    public void updateString(int index, String val) throws DataSourceException
    {
        updateString(m_omd.getAttribute(index).getName(), val);
    }

    public void updateString(String attrName, String val) throws DataSourceException
    {
        DataRow dr = (DataRow) m_attribute2row.getItem(attrName);
        if (dr == null)
        {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_omd.getName(), attrName);
        }
        dr.updateString(attrName, val);
    }

    public boolean isUpdated(int index) throws DataSourceException
    {
        return isUpdated(m_omd.getAttribute(index).getName());
    }

    public boolean isUpdated(String attrName) throws DataSourceException
    {
        DataRow dr = (DataRow) m_attribute2row.getItem(attrName);
        if (dr == null)
        {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_omd.getName(), attrName);
        }
        return dr.isUpdated(attrName);
    }

    /**
     * Returns true as soon as any component reports pending updates; later components are not
     * asked.
     */
    public boolean isUpdated() throws DataSourceException
    {
        int numOfRows = m_rows.length;
        for (int i = 0; i < numOfRows; i++)
        {
            if (m_rows[i].isUpdated())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies each component's updates in slot order; an exception from one component stops the
     * loop, so later components stay unapplied.
     */
    public void applyUpdates() throws DataSourceException
    {
        int numOfRows = m_rows.length;
        for (int i = 0; i < numOfRows; i++)
        {
            m_rows[i].applyUpdates();
        }
    }

    public void cancelUpdates() throws DataSourceException
    {
        int numOfRows = m_rows.length;
        for (int i = 0; i < numOfRows; i++)
        {
            m_rows[i].cancelUpdates();
        }
    }

    /**
     * After every component is deleted the array is dropped, so a repeated call does nothing.
     */
    public void delete() throws DataSourceException
    {
        if (m_rows != null)
        {
            int numOfRows = m_rows.length;
            for (int i = 0; i < numOfRows; i++)
            {
                m_rows[i].delete();
            }
            m_rows = null;
        }
    }

    public boolean isDeleted() throws DataSourceException
    {
        return m_rows == null;
    }

    public Object getAttributeValue(IndexedDataAttribute attribute) throws DataSourceException
    {
        String name = attribute.getName();
        ValueDataRow row = (ValueDataRow) m_attribute2row.getItem(name);
        if (row == null)
        {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, m_omd.getName(), name);
        }
        // The component's own attribute object is fetched by name, because the caller's attribute
        // belongs to the virtual metadata and its index need not match the component's layout. The
        // owning row must be a ValueDataRow for the cast.
        return row.getAttributeValue((IndexedDataAttribute) row.getObjectMetaData().getAttribute(name));
    }

}
