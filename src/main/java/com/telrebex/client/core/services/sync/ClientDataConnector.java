package com.telrebex.client.core.services.sync;

import com.telrebex.client.core.bl.vdsc.ClientConnectionParameters;
import com.telrebex.client.core.services.ClientDataServiceImpl;
import com.telrebex.clientvdsc.core.bl.UserConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.common.core.bl.sync.ChangeSetImpl;
import com.telrebex.common.core.bl.sync.SyncContext;
import com.telrebex.common.core.bl.sync.SyncError;
import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.ChangeValue;
import com.telrebex.common.toolkit.bl.sync.DataConnector;
import com.telrebex.common.toolkit.bl.sync.DataGetResult;
import com.telrebex.common.toolkit.bl.sync.DataSubmitResult;
import com.telrebex.common.toolkit.bl.sync.Location;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Connects the sync engine to the local VDSC database of a document. Local changes are the rows
 * added, modified and deleted by users (their history, collected by ClientChangeManager); changes
 * from the server are applied to the rows directly. The connector uses a connection of its own
 * without a user (so applying server changes records no history) that sees all rows.
 * <p>
 * A change's location is (object name, "1") followed by (object name + "Row", key), see
 * ClientChangeManager.getLocation. With strictCheck a change whose row is missing (modify,
 * delete) or already there (add) is reported as an error; otherwise it is applied as far as
 * possible (an add or modify creates or updates the row, a missing row is not deleted).
 * </p>
 */
final class ClientDataConnector implements DataConnector
{
    /** Data modes of prepareChanges. */
    private static final int FRESH_FDR = 0;

    private final SyncLog m_log;
    private final SyncContext m_context;
    private final boolean m_strictCheck;
    private final boolean m_keepPartialFDRData;
    private UserConnection m_connection;
    private ClientChangeManager m_changeManager;
    private int m_dataMode = -1;
    private boolean m_firstChange;

    ClientDataConnector(SyncLog log, SyncContext context, boolean strictCheck,
            VDSCConnectionParameters cp, boolean keepPartialFDRData) throws SyncException
    {
        m_log = log;
        m_context = context;
        m_strictCheck = strictCheck;
        m_keepPartialFDRData = keepPartialFDRData;
        try
        {
            ClientDataServiceImpl dataService = (ClientDataServiceImpl) ((ClientConnectionParameters) cp)
                    .getClient().getDataService();
            // No user and super user: no history for applied changes, all rows visible.
            m_connection = (UserConnection) dataService.getConnection(cp, null, true, false);
            m_changeManager = new ClientChangeManager(log, m_connection);
        }
        catch (SyncException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
    }

    /**
     * Prepares an operation.
     * 
     * @param dataMode 0 a fresh full data refresh (the local data is cleared), 1 a sync (the local
     *            changes are collected), 2 a resumed block full data refresh
     */
    void prepareChanges(int dataMode) throws SyncException
    {
        m_dataMode = dataMode;
        m_firstChange = true;
        try
        {
            m_changeManager.reset(0);
            if (dataMode == FRESH_FDR)
            {
                m_connection.clear();
            }
            else if (dataMode == 1)
            {
                m_changeManager.refresh(m_connection.getCurrentTime());
            }
        }
        catch (SyncException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
        if (m_log.isPrintable(LogConstants.FINE))
        {
            m_log.println(LogConstants.FINE, "Data connector prepared, mode " + dataMode + ", "
                    + m_changeManager.getApproxTotalChangeCount() + " local change(s) for "
                    + Platform.toString(m_context));
        }
    }

    /**
     * Ends an operation. After a block full data refresh the database file was replaced, so the
     * connection is closed with a refresh of the data; otherwise the data is committed.
     * 
     * @param blockFDR whether a block full data refresh ended
     */
    void complete(boolean blockFDR) throws SyncException
    {
        try
        {
            if (blockFDR)
            {
                UserConnection connection = m_connection;
                m_connection = null;
                connection.close(UserConnection.REFRESH_DATA);
            }
            else
            {
                m_connection.save();
            }
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
        m_dataMode = -1;
    }

    /**
     * Abandons an operation: what was not committed is dropped, and an interrupted full data
     * refresh is cleared unless partial data is kept.
     */
    void abort() throws SyncException
    {
        UserConnection connection = m_connection;
        if (connection == null)
        {
            return;
        }
        try
        {
            if (m_dataMode == FRESH_FDR && !m_keepPartialFDRData)
            {
                connection.clear();
            }
            else
            {
                m_connection = null;
                m_changeManager.reset(0);
                // rollback (1) and read the data anew (REFRESH_DATA)
                connection.close(1 | UserConnection.REFRESH_DATA);
            }
        }
        catch (SyncException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
        m_dataMode = -1;
    }

    //----------------------------------------------------------------------
    // DataConnector

    public int getApproxTotalChangeCount() throws SyncException
    {
        return m_changeManager.getApproxTotalChangeCount();
    }

    /** Returns the next local changes, at most max of them; null when there are none left. */
    public DataGetResult getChanges(int max) throws SyncException
    {
        ChangeSet changes = null;
        int count = 0;
        while (count < max)
        {
            ClientChangeManagerEntry entry;
            if (m_firstChange)
            {
                m_firstChange = false;
                entry = m_changeManager.getFirstChange();
            }
            else
            {
                entry = m_changeManager.getNextChange();
            }
            if (entry == null)
            {
                break;
            }
            Change change = entry.getChange();
            if (change != null)
            {
                if (changes == null)
                {
                    changes = new ChangeSetImpl();
                }
                changes.add(change);
                count++;
            }
        }
        return new DataGetResult(changes, null);
    }

    /** Applies changes from the server to the rows; the errors found are returned. */
    public DataSubmitResult submitChanges(ChangeSet changes) throws SyncException
    {
        IVector errors = null;
        for (Change change = changes.first(); change != null; change = changes.next())
        {
            int error;
            try
            {
                error = apply(change);
            }
            catch (Exception ex)
            {
                if (m_log.isPrintable(LogConstants.WARNING))
                {
                    m_log.println(LogConstants.WARNING, "Cannot apply " + Platform.toString(change), ex);
                }
                error = SyncError.ERR_FAILED_SUBMIT_LOCAL;
            }
            if (error != 0)
            {
                if (errors == null)
                {
                    errors = Platform.createVector();
                }
                errors.addElement(new SyncError(error, change));
            }
        }
        return new DataSubmitResult(null, null, errors);
    }

    /** Applies one change; returns 0 or the SyncError code of the failure. */
    private int apply(Change change) throws Exception
    {
        Location location = change.getLocation();
        if (location == null || location.getStepCount() != 2)
        {
            return SyncError.ERR_ILLEGAL_LOCATION;
        }
        VDSCObject object = m_connection.getObject(location.getStep(0).getName());
        String key = location.getStep(1).getID();
        DataRow row = object.findRow(key);
        switch (change.getChangeType())
        {
        case Change.ADD_TYPE:
            if (row != null && m_strictCheck)
            {
                return SyncError.ERR_OCCUPIED_ADD_LOCATION;
            }
            if (row == null)
            {
                row = object.getNewRow(key);
            }
            update(row, change.getData());
            break;
        case Change.MODIFY_TYPE:
            if (row == null)
            {
                if (m_strictCheck)
                {
                    return SyncError.ERR_BAD_MODIFY_LOCATION;
                }
                row = object.getNewRow(key);
            }
            update(row, change.getData());
            break;
        case Change.DELETE_TYPE:
            if (row == null)
            {
                return m_strictCheck ? SyncError.ERR_BAD_DELETE_LOCATION : 0;
            }
            row.delete();
            row.applyUpdates();
            break;
        default:
            return SyncError.ERR_BAD_CHANGETYPE;
        }
        return 0;
    }

    private static void update(DataRow row, ChangeValue value) throws Exception
    {
        if (value != null)
        {
            for (int i = 0, n = value.getAttributeCount(); i < n; i++)
            {
                String string = value.getAttributeString(i);
                if (string == null)
                {
                    row.updateNull(value.getAttributeID(i));
                }
                else
                {
                    row.updateString(value.getAttributeID(i), string);
                }
            }
        }
        row.applyUpdates();
    }

    /** Returns the pending local changes of the locations, or null when there are none. */
    public ChangeSet getChanges(Location[] locations) throws SyncException
    {
        ChangeSet changes = null;
        for (int i = 0; i < locations.length; i++)
        {
            Change change = m_changeManager.getChange(locations[i]);
            if (change != null)
            {
                if (changes == null)
                {
                    changes = new ChangeSetImpl();
                }
                changes.add(change);
            }
        }
        return changes;
    }

    /** The changes were taken by the server: their history is removed. */
    public void expireChanges(int[] changeIDs) throws SyncException
    {
        m_changeManager.expireChanges(changeIDs);
    }

    public void commit() throws SyncException
    {
        try
        {
            if (m_connection != null)
            {
                m_connection.save();
            }
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
    }

    public void shutdown() throws SyncException
    {
        try
        {
            if (m_changeManager != null)
            {
                m_changeManager.close();
                m_changeManager = null;
            }
            if (m_connection != null)
            {
                UserConnection connection = m_connection;
                m_connection = null;
                connection.close();
            }
        }
        catch (SyncException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
    }
}
