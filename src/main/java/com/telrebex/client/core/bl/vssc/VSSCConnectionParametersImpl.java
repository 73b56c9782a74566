/*
 * Builds the service driver from application configuration. It reads the configuration path from
 * the application's properties under the key VSSC_CONFIG, optionally inside a named sub-properties
 * block. It then opens that path as a DataStream, loads the metadata once, and builds a
 * BaseVSSCDriver from it. Each failure stage maps to its own error code, and the stream is closed
 * on every path.
 */
package com.telrebex.client.core.bl.vssc;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.core.bl.datastream.DataStream;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.datasource.config.RequestReplyFactoryMetaData;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.vssc.VSSCFactoryMetaData;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public class                    VSSCConnectionParametersImpl
implements                      VSSCConnectionParameters
{
private final   RequestReplyFactoryMetaData
                                m_metaData;

private final   VSSCDriver      m_driver;



/**
 * Any failure, whether the application properties, the named block or the key is missing, becomes
 * ERR_VSSC_MISSING_CONFIG_PROPERTY. A null propertiesName reads the key from the application's
 * top-level properties.
 */
private static  String          getApplicationPropertyPath(ApplicationClient client, Application application, String propertiesName)
                                                        throws DataSourceException
{
    String              v_propertiesPath;

    try
        {
        Properties v_props = client.getPropertiesService().getPropertiesWithCheck(application.getApplicationID());

        if (propertiesName != null)
            v_props = v_props.getPropertiesWithCheck(propertiesName);

        v_propertiesPath = v_props.getStringWithCheck("VSSC_CONFIG");

        return v_propertiesPath;
        }
    catch (Throwable e)
        {
        throw new DataSourceException(ErrorCodes.ERR_VSSC_MISSING_CONFIG_PROPERTY, e);
        }
}



/**
 * First opens the path relative to the application. Only an InputNotFoundException triggers a
 * retry with a null application. Other errors, or a failed retry, are reported as
 * ERR_VSSC_FAILED_TO_READ_CONFIG with the latest cause.
 */
private static  DataStream      getApplicationConfigStream(Application application, String propertiesPath)
                                                        throws DataSourceException
{
    try
        {
        return new DataStream(application, propertiesPath);
        }
    catch(Throwable e)
        {
        Throwable v_tmpe = e;

        if (v_tmpe instanceof InputNotFoundException)
            {
            try
                {
                return new DataStream(null, propertiesPath);
                }
            catch(Throwable t)
                {
                v_tmpe = t;
                }
            }

        throw new DataSourceException(ErrorCodes.ERR_VSSC_FAILED_TO_READ_CONFIG, v_tmpe);
        }
}



public                          VSSCConnectionParametersImpl(ClientMessageService messageService,
                                                             ApplicationClient client,
                                                             Application application,
                                                             String propertiesName)
                                                        throws DataSourceException
{
    String              v_propertiesPath = null;
    DataStream          v_stream = null;

    try
        {
        v_propertiesPath = getApplicationPropertyPath(client, application, propertiesName);

        v_stream = getApplicationConfigStream(application, v_propertiesPath);
        m_metaData = BaseVSSCDriver.loadMetaData(v_stream);

        // The driver receives the already loaded metadata, so the configuration is read only once.
        // Its log wraps the client log under the VMP_VSSC tag.
        m_driver = new BaseVSSCDriver(messageService, m_metaData, new WrapperLog("VMP_VSSC", client.getLog()));
        }
    catch (DataSourceException de)
        {
        // DataSourceExceptions from the helpers are rethrown unchanged so their specific error
        // codes survive; only other throwables become ERR_VSSC_INVALID_CONFIG.
        throw de;
        }
    catch (Throwable t)
        {
        throw new DataSourceException(ErrorCodes.ERR_VSSC_INVALID_CONFIG, t);
        }
    finally
        {
        // Close errors are swallowed so they cannot replace the constructor's result or the
        // exception already in flight.
        if (v_stream != null)
            {
            try
                {
                v_stream.close();
                }
            catch (Throwable ignored)
                {
                }
            }
        }
}



public  VSSCFactoryMetaData     getMetaData()
{
    return m_metaData;
}



public  VSSCDriver              getDriver()
{
    return m_driver;
}
}
