/*
 * A service that resolves VRPC connection parameters for an Application, optionally for a named
 * VRPC document. It then turns those parameters into a VRPCDriver, which gives access to
 * ClientVRPC instances by offset or by name.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCDriver;
import com.telrebex.common.toolkit.services.Service;

public interface ClientVRPCService extends Service
{

    VRPCConnectionParameters getConnectionParameters(Application app) throws ClientVRPCServiceException;

    VRPCConnectionParameters getConnectionParameters(Application app, String vrpcDocument) throws ClientVRPCServiceException;

    VRPCDriver getDriver(VRPCConnectionParameters vrpcConnectionParams) throws ClientVRPCServiceException;
}
