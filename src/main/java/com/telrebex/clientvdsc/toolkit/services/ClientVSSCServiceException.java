/*
 * A data-source exception for ClientVSSCService failures, built from a cause with or without an
 * error code.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ClientVSSCServiceException extends DataSourceException
{

    public ClientVSSCServiceException(Throwable e)
    {
        super(e);
    }

    public ClientVSSCServiceException(int error, Throwable e)
    {
        super(error, e);
    }

}
