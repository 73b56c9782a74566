/*
 * Owns the loaded service configuration, the message service and the log, and hands out one
 * BaseVSSC per service name. Instances are created on first lookup and cached in m_vsscs, so
 * repeated lookups by name or by index return the same object. BaseVSSC reads the package-visible
 * m_service and m_log directly. loadMetaData turns a configuration stream into metadata and wraps
 * any failure in a DataSourceException.
 */
package com.telrebex.client.core.bl.vssc;

import com.telrebex.clientvdsc.toolkit.bl.vssc.ClientVSSC;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.datasource.config.ConfigStore;
import com.telrebex.common.core.bl.datasource.config.RequestReplyFactoryMetaData;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.vssc.VSSCMetaData;
import com.telrebex.common.toolkit.platform.Platform;

public  class                   BaseVSSCDriver
implements              VSSCDriver
{
/**
 * Cache keyed by service name; it only grows, and entries are never removed.
 */
private final           IHashtable      m_vsscs = Platform.createHashtable();
    final               ClientMessageService m_service;
private final           RequestReplyFactoryMetaData
                                        m_config;
    final               WrapperLog      m_log;



        /**
         * Package-visible entry point for callers that already loaded the metadata, such as
         * VSSCConnectionParametersImpl.
         */
        BaseVSSCDriver(ClientMessageService service, RequestReplyFactoryMetaData config, WrapperLog log)
{
    m_service = service;
    m_config = config;
    m_log = log;
}



/**
 * Reads the metadata from the stream before delegating, so read errors surface as
 * DataSourceException from this constructor.
 */
public                                  BaseVSSCDriver(ClientMessageService service, DataReader in, WrapperLog log)
                                                        throws DataSourceException
{
    this(service, loadMetaData(in), log);
}



public                  String          getVSSCVersion()
{
    return m_config.getVSSCVersion();
}



public                  long            getConfigVersion()
{
    return m_config.getVersion();
}



public                  String          getDocument()
{
    return m_config.getDocument();
}



public                  int             getVSSCCount()
{
    return m_config.getVSSCCount();
}



/**
 * Returns null when the configuration has no metadata at this index.
 */
public                  ClientVSSC      getVSSC(int index) throws DataSourceException
{
    ClientVSSC vssc = null;
    VSSCMetaData meta = m_config.getVSSCMetaData(index);

    if (meta != null)
        {
        vssc = _getSSC(meta);
        }

    return vssc;
}



public                  ClientVSSC      getVSSC(String name) throws DataSourceException
{
    ClientVSSC vssc = null;
    VSSCMetaData meta = m_config.getVSSCMetaData(name);

    if (meta != null)
        {
        vssc = _getSSC(meta);
        }

    return vssc;
}



/**
 * Locking on the map ensures that two threads asking for the same name get a single shared
 * instance. Keying by name also makes getVSSC(index) and getVSSC(name) agree for the same
 * metadata.
 */
private                 ClientVSSC      _getSSC(VSSCMetaData meta) throws DataSourceException
{
    ClientVSSC vssc;

    synchronized (m_vsscs)
        {
        String name =  meta.getName();

        if (!m_vsscs.containsKey(name))
            {
            vssc = new BaseVSSC(meta, this);
            m_vsscs.putItem(name, vssc);
            }
        else
            {
            vssc = (ClientVSSC) m_vsscs.getItem(name);
            }
        }

    return vssc;
}



public  static          RequestReplyFactoryMetaData
                                        loadMetaData(DataReader in) throws DataSourceException
{
    ConfigStore                         cs;

    try
        {
        cs = new ConfigStore();

        // If the stored root is not RequestReplyFactoryMetaData, the ClassCastException is caught
        // below and wrapped like any read error.
        return (RequestReplyFactoryMetaData) cs.read(in);
        }
    catch (Throwable e)
        {
        throw new DataSourceException(e);
        }
}
}
