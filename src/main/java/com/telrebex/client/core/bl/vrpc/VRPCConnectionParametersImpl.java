/*
 * Builds a VRPC driver for an application from its configuration. The application's properties
 * give the path of the VRPC configuration, that path is opened as a DataStream and parsed into
 * request-reply metadata, and the metadata feeds a BaseVRPCDriver that logs through the client's
 * log. Each stage maps its failures to its own DataSourceException error code, and the stream is
 * closed whether or not construction succeeds.
 */
package com.telrebex.client.core.bl.vrpc;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.core.bl.datastream.DataStream;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.datasource.config.RequestReplyFactoryMetaData;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.vrpc.VRPCFactoryMetaData;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public class VRPCConnectionParametersImpl implements VRPCConnectionParameters {

    private final RequestReplyFactoryMetaData m_metaData;

    private final VRPCDriver m_driver;

    /**
     * Reads the application's properties, then the nested section named by vrpcConfigPath when
     * that is non-null, then the required VRPC_CONFIG string. Any failure along the way, including
     * a missing key, becomes ERR_VRPC_MISSING_CONFIG_PROPERTY.
     */
    private static String getApplicationPropertyPath(ApplicationClient client, Application application,
            String vrpcConfigPath) throws DataSourceException {
        try {
            Properties properties = client.getPropertiesService().getPropertiesWithCheck(application.getApplicationID());
            if (vrpcConfigPath != null) {
                properties = properties.getPropertiesWithCheck(vrpcConfigPath);
            }

            return properties.getStringWithCheck("VRPC_CONFIG");
        } catch (Throwable t) {
            throw new DataSourceException(ErrorCodes.ERR_VRPC_MISSING_CONFIG_PROPERTY, t);
        }
    }

    /**
     * Only InputNotFoundException triggers the retry with no application, and if that retry fails
     * its error replaces the first. Every other failure becomes ERR_VRPC_FAILED_TO_READ_CONFIG.
     */
    private static DataStream getApplicationConfigStream(Application application, String configPath)
            throws DataSourceException {
        try {
            return new DataStream(application, configPath);
        } catch (Throwable t) {
            /*
             * Reading for the application failed, so try again without an
             * application.
             */
            if (t instanceof InputNotFoundException) {
                try {
                    return new DataStream(null, configPath);
                } catch (Throwable t2) {
                    t = t2;
                }
            }

            throw new DataSourceException(ErrorCodes.ERR_VRPC_FAILED_TO_READ_CONFIG, t);
        }
    }

    public VRPCConnectionParametersImpl(ClientMessageService service, ApplicationClient client, Application application,
            String vrpcConfigPath) throws DataSourceException {
        DataStream stream = null;
        try {
            stream = getApplicationConfigStream(application,
                    getApplicationPropertyPath(client, application, vrpcConfigPath));
            m_metaData = BaseVRPCDriver.loadMetaData(stream);

            /*
             * Note that we use the client's log for this.
             */
            m_driver = new BaseVRPCDriver(service, m_metaData, new WrapperLog("VMP_VRPC", client.getLog()));
        } catch (DataSourceException dse) {
            // DataSourceExceptions from the helpers and loadMetaData are rethrown unchanged so
            // their error codes survive; anything else becomes ERR_VRPC_INVALID_CONFIG.
            throw dse;
        } catch (Throwable t) {
            throw new DataSourceException(ErrorCodes.ERR_VRPC_INVALID_CONFIG, t);
        } finally {
            // Errors from close are swallowed so they cannot replace the exception or result of
            // the construction.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public VRPCFactoryMetaData getMetaData() {
        return m_metaData;
    }

    public VRPCDriver getDriver() {
        return m_driver;
    }
}
