/*
 * A service that opens VDSC data connections for an Application. getConnectionParameters produces
 * the VDSCConnectionParameters that getConnection, getConfig and getLSD then take as their key;
 * hasData instead checks an application against a password.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.services.Service;

public interface ClientDataService extends Service
{

    VDSCConnectionParameters getConnectionParameters(Application app) throws ClientDataServiceException;

    /**
     * passwordMode takes the codes in ClientDataServiceConstants: 0 for linked and 1 for
     * independent.
     */
    VDSCConnectionParameters getConnectionParameters(Application app, int passwordMode, String user,
            boolean supportPublished, String tableNamePrefix) throws ClientDataServiceException;

    VDSCConnection getConnection(VDSCConnectionParameters vdscConnectionParams) throws ClientDataServiceException;

    /**
     * Unlike its siblings, it declares no checked exception.
     */
    VDSCConfig getConfig(VDSCConnectionParameters vdscConnectionParams);

    long getLSD(VDSCConnectionParameters vdscConnectionParams) throws ClientDataServiceException;

    boolean hasData(Application app, String password) throws ClientDataServiceException;
}
