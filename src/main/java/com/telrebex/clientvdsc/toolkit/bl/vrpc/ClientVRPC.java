/*
 * A client-side remote procedure call that is also a DataSource. A caller submits a VRPCInput, and
 * progress and results arrive later through VRPCInvokeCallback, not as return values.
 */
package com.telrebex.clientvdsc.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPC;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;

public interface ClientVRPC extends VRPC, DataSource
{
    boolean invokeVRPC(
        VRPCInput vrpcInput,
        VRPCInvokeCallback callback) throws DataSourceException;

    /**
     * Adds per-call flags and a timeout in milliseconds to the shorter overload.
     */
    boolean invokeVRPC(
        VRPCInput vrpcInput,
        VRPCInvokeCallback callback,
        boolean returnVRPCOutput,
        boolean willBuffer,
        boolean useThreadPool,
        int timeoutInMs) throws DataSourceException;

    boolean cancelVRPC(
        VRPCInput vrpcInput,
        VRPCInvokeCallback callback);
}
