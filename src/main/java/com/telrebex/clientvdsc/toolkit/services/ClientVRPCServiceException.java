/*
 * A data-source exception for ClientVRPCService failures, built from a cause with or without an
 * error code.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ClientVRPCServiceException extends DataSourceException
{

    public ClientVRPCServiceException(Throwable e)
    {
        super(e);
    }

    public ClientVRPCServiceException(int error, Throwable e)
    {
        super(error, e);
    }

}
