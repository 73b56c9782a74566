/*
 * A wrapped exception for sync failures, carrying either the general sync code or a cause.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.WrappedException;

/**
 * Class <code>ClientSyncException</code> represents the exception related to sync operation.
 *
 */
public class ClientSyncException extends WrappedException
{
    public ClientSyncException()
    {
        // ERR_SYNC_GENERAL equals CLIENT_SYNC_MASK, so the OR gives 0x01020000, the mask itself.
        super(ClientVDSCErrorCodes.CLIENT_SYNC_MASK | ClientVDSCErrorCodes.ERR_SYNC_GENERAL);
    }

    public ClientSyncException(Throwable e)
    {
        super(e);
    }
}
