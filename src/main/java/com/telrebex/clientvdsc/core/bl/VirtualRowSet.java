/*
 * Buffers rows produced by a VirtualCursor that the execution plan builds for the data source. The
 * rows reach the buffered base class through getFirstRow and getNextRow, which return null once
 * the cursor is exhausted. The row set also listens to its data source and turns row and object
 * events about a watched object metadata into a DataRowSetEvent for this row set. Listening starts
 * in the constructor and stops in close.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.ExecutionPlan;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataObjectEvent;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowSetEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptLinkType;
import com.telrebex.common.toolkit.platform.Platform;

public class VirtualRowSet extends BufferedRowSet implements DataSourceListener
{

    /**
     * Used as a set of watched object metadata, each stored as both key and value.
     */
    private IHashtable m_omd = Platform.createHashtable();
    private VirtualCursor m_vc;

    public VirtualRowSet(DataSource dataSource, ExecutionPlan executionPlan) throws DataSourceException
    {
        super(dataSource);
        m_vc = executionPlan.createVirtualCursor(dataSource);
        m_source.addDataSourceListener(this);
    }

    /**
     * Events from other data sources, and events that are neither row nor object events, are
     * ignored.
     */
    public void dataChanged(DataSource dataSource, DataSourceEvent event)
    {
        if (m_source == dataSource)
        {
            if (event instanceof DataRowEvent)
            {
                DataObjectMetaData omd = ((DataRowEvent) event).getObjectMetaData();
                fireDataChanged(omd);
            }
            else if (event instanceof DataObjectEvent)
            {
                DataObjectMetaData omd = ((DataObjectEvent) event).getObjectMetaData();
                fireDataChanged(omd);
            }
        }
    }

    private void fireDataChanged(DataObjectMetaData omd)
    {
        if (m_omd.containsKey(omd))
        {
            m_source.fireDataSourceEvent(new DataRowSetEvent(this));
        }
    }

    private void addWatchedObjects(DataObjectMetaData omd)
    {
        m_omd.putItem(omd, omd);
    }

    /**
     * Watches the objects reached from this attribute through VScript depend links, plus the
     * attribute's own object when requested. Only links whose source is this exact attribute
     * instance count, because the comparison is by reference. A null attribute raises an
     * invalid-parameters error.
     */
    private void addDependLinksToWatchedObjects(DataAttribute attribute, boolean includeAttributeObject) throws DataSourceException
    {
        int cnt, i;
        DataObjectMetaData omd1, omd2;
        DataLink lnk;
        if (attribute == null)
        {
            throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS, "VirtualRowSet.addToWatchedObjects: attribute is null");
        }
        else
        {
            omd1 = attribute.getObjectMetaData();
            if (includeAttributeObject)
            {
                addWatchedObjects(omd1);
            }
            cnt = omd1.getLinkCount();
            for (i = 0; i < cnt; i++)
            {
                lnk = omd1.getLink(i);
                if (lnk.getLinkType() == VScriptLinkType.VSCRIPT_DEPEND && lnk.getFrom() == attribute)
                {
                    omd2 = lnk.getTo().getObjectMetaData();
                    addWatchedObjects(omd2);
                }
            }
        }
    }

    public DataObjectMetaData getObjectMetaData()
    {
        return m_vc.getObjectMetaData();
    }

    /**
     * first() must position the cursor before createRow is called; a false result means the cursor
     * has no rows, and null is returned.
     */
    protected DataRow getFirstRow() throws DataSourceException
    {
        if (m_vc.first())
        {
            return m_vc.createRow();
        }
        else
        {
            return null;
        }
    }

    protected DataRow getNextRow() throws DataSourceException
    {
        if (m_vc.next())
        {
            return m_vc.createRow();
        }
        else
        {
            return null;
        }
    }

    /**
     * The base class is closed before the listener is removed, so if super.close throws, the
     * listener stays registered.
     */
    public void close() throws DataSourceException
    {
        super.close();
        m_source.removeDataSourceListener(this);
    }

}
