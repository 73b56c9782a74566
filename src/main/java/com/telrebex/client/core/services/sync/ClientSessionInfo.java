package com.telrebex.client.core.services.sync;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.sync.SessionInfo;
import com.telrebex.common.core.bl.sync.SessionInfoPropertyLong;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The session information of a VDSC document: its last sync date is the LSD kept in the
 * document's DataManager. There is one instance per connection parameters object; each
 * getInstance reads the LSD anew unless a new date is waiting to be committed.
 */
final class ClientSessionInfo extends SessionInfo
{
    private static final IHashtable s_instances = Platform.createHashtable();

    private final ConnectionParameters m_parameters;

    private ClientSessionInfo(ConnectionParameters parameters) throws SyncException
    {
        super();
        m_parameters = parameters;
        load();
    }

    /** Takes the last sync date from the DataManager (others, e.g. a clear, may have set it). */
    private void load() throws SyncException
    {
        try
        {
            m_lastSyncDateProp = new SessionInfoPropertyLong(m_parameters.getDataManager().getLSD());
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
    }

    static ClientSessionInfo getInstance(VDSCConnectionParameters cp) throws SyncException
    {
        synchronized (s_instances)
        {
            ClientSessionInfo info = (ClientSessionInfo) s_instances.getItem(cp);
            if (info == null)
            {
                info = new ClientSessionInfo((ConnectionParameters) cp);
                s_instances.putItem(cp, info);
            }
            else if (!info.isDirty())
            {
                info.load();
            }
            return info;
        }
    }

    /** Stores the last sync date as the LSD of the document and commits it. */
    protected void commit2() throws SyncException
    {
        try
        {
            DataManager dataManager = m_parameters.getDataManager();
            dataManager.setLSD(getLastSyncDate());
            dataManager.commit();
        }
        catch (Exception ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
    }
}
