/*
 * Holds the parsed request-reply configuration and hands out one BaseVRPC per VRPC name, creating
 * it on first lookup and caching it afterwards. The version, document and count getters read
 * straight from the configuration, and BaseVRPC reads them when it builds messages. BaseVRPC also
 * uses the package-private service and log fields to send messages and log errors. The
 * configuration is either passed in already loaded or read from a DataReader by loadMetaData.
 */
package com.telrebex.client.core.bl.vrpc;

import com.telrebex.clientvdsc.toolkit.bl.vrpc.ClientVRPC;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.datasource.config.ConfigStore;
import com.telrebex.common.core.bl.datasource.config.RequestReplyFactoryMetaData;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.vrpc.VRPCMetaData;
import com.telrebex.common.toolkit.platform.Platform;

public class BaseVRPCDriver implements VRPCDriver {

    private final RequestReplyFactoryMetaData m_config;

    /**
     * Cache keyed by VRPC name, guarded by synchronizing on the table itself in _getRPC.
     */
    private final IHashtable m_vrpcs = Platform.createHashtable();

    final ClientMessageService m_service;

    final WrapperLog m_log;

    BaseVRPCDriver(ClientMessageService service, RequestReplyFactoryMetaData meta, WrapperLog log) {
        m_service = service;
        m_config = meta;
        m_log = log;
    }

    public BaseVRPCDriver(ClientMessageService service, DataReader reader, WrapperLog log)
            throws DataSourceException {
        this(service, loadMetaData(reader), log);
    }

    public String getVRPCVersion() {
        return m_config.getVRPCVersion();
    }

    public long getConfigVersion() {
        return m_config.getVersion();
    }

    @Override
    public String getDocument() {
        return m_config.getDocument();
    }

    @Override
    public int getVRPCCount() {
        return m_config.getVRPCCount();
    }

    @Override
    public ClientVRPC getVRPC(int position) throws DataSourceException {
        // Returns null when the configuration has no VRPC at this position, and the lookup by name
        // behaves the same way.
        VRPCMetaData vrpcMeta = m_config.getVRPCMetaData(position);
        if (vrpcMeta == null) {
            return null;
        }

        return _getRPC(vrpcMeta);
    }

    @Override
    public ClientVRPC getVRPC(String name) throws DataSourceException {
        VRPCMetaData vrpcMeta = m_config.getVRPCMetaData(name);
        if (vrpcMeta == null) {
            return null;
        }

        return _getRPC(vrpcMeta);
    }

    /**
     * The lookup and the insert share one lock, so concurrent lookups of a name share a single
     * instance, and with it a single pending list and listener registration. Because the key is
     * the name, a later metadata object with the same name gets the instance built from the first
     * one.
     */
    private ClientVRPC _getRPC(VRPCMetaData meta) throws DataSourceException {
        synchronized (m_vrpcs) {
            String vrpcName = meta.getName();
            ClientVRPC vrpc;
            if (!m_vrpcs.containsKey(vrpcName)) {
                vrpc = new BaseVRPC(meta, this);
                m_vrpcs.putItem(vrpcName, vrpc);
            } else {
                vrpc = (ClientVRPC) m_vrpcs.getItem(vrpcName);
            }

            return vrpc;
        }
    }

    /**
     * Any Throwable is wrapped in DataSourceException, including a ClassCastException when the
     * stored configuration is not request-reply metadata.
     */
    public static RequestReplyFactoryMetaData loadMetaData(DataReader config) throws DataSourceException {
        try {
            return (RequestReplyFactoryMetaData) new ConfigStore().read(config);
        } catch (Throwable t) {
            throw new DataSourceException(t);
        }
    }
}
