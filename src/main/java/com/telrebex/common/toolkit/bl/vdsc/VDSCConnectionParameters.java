package com.telrebex.common.toolkit.bl.vdsc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The Generic VDSC Data Source connection parameters.
 */
public interface VDSCConnectionParameters {

    /**
     * Sets the password value.
     * 
     * @param password the new password
     * @throws DataSourceException If the password cannot be set
     */
    public void setPassword(String password)
            throws DataSourceException;
}
