/*
 * A service that resolves VSSC connection parameters for an Application, optionally for a named
 * VSSC document. It then turns those parameters into a VSSCDriver, which gives access to
 * ClientVSSC instances by offset or by name.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCDriver;
import com.telrebex.common.toolkit.services.Service;

public interface ClientVSSCService extends Service
{

    VSSCConnectionParameters getConnectionParameters(Application app) throws ClientVSSCServiceException;

    VSSCConnectionParameters getConnectionParameters(Application app, String vsscDocument) throws ClientVSSCServiceException;

    VSSCDriver getDriver(VSSCConnectionParameters vsscConnectionParams) throws ClientVSSCServiceException;
}
