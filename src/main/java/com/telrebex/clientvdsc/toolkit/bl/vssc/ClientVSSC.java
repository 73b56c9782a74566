/*
 * A client-side server call that is also a DataSource. Unlike ClientVRPC, calls are addressed by
 * name, and results come through VSSCInvokeCallback.
 */
package com.telrebex.clientvdsc.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSC;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;

public interface ClientVSSC extends VSSC, DataSource
{
    boolean invokeVSSC(
        String vsscName,
        VSSCInput vsscInput,
        VSSCInvokeCallback callback,
        boolean returnVSSCOutput,
        boolean willBuffer,
        boolean useThreadPool,
        int timeoutInMs) throws DataSourceException;

    /**
     * Cancellation takes only the name, not the input or the callback.
     */
    boolean cancelVSSC(
        String vsscName);
}
