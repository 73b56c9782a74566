package com.telrebex.clientvdsc.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * A VSSC can be looked up by offset or by name. getVSSCCount gives how many are reachable by
 * offset, and both lookups report failure as DataSourceException.
 */
public interface VSSCDriver
{
    /**
     * Returns the Document name for this VSSCDriver
     */
    String getDocument();

    /**
     * Returns the total number VSSCs for this VSSCDriver
     * @see #getVSSC(int)
     * @see #getVSSC(String)
     */
    int getVSSCCount();

    /**
     * Gets the VSSC with the given offset in the nth table in this VSSCDriver
     */
    ClientVSSC getVSSC( int offset ) throws DataSourceException;

    /**
     * Gets the VSSC with the given name
     */
    ClientVSSC getVSSC( String vsscName ) throws DataSourceException;
}
