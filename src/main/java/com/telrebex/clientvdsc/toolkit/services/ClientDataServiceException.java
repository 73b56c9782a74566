/*
 * A data-source exception for ClientDataService failures, built from a cause with or without an
 * error code.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ClientDataServiceException extends DataSourceException
{

    public ClientDataServiceException(Throwable e)
    {
        super(e);
    }

    public ClientDataServiceException(int error, Throwable e)
    {
        super(error, e);
    }

    /**
     * 327680 is 5 << 16, so this code is 0x50001.
     */
    public static final int INVALID_PASSWORD = 327680 + 1;

}
