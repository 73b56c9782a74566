package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceMetaData;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;

/**
 * VDSC specific Connection which has an associated VDSC object cache.
 * 
 */
public interface VDSCConnection extends DataSource, DataSourceMetaData {
    /**
     * Clear all object data after a commit or rollback.
     */
    void clear() throws DataSourceException;

    /**
     * Close the Connection and clear all object data.
     * 
     * @param rollbackFlag Force immediate close if the value is <code>true</code>.
     */
    void close(boolean rollbackFlag) throws DataSourceException;

    /**
     * Close the Connection.
     */
    void close() throws DataSourceException;

    /**
     * Get config object for the current client_user.
     * 
     * @return VDSCConfig
     */
    VDSCConfig getConfig();

    /**
     * Get connection parameters.
     * 
     * @return VDSCConnectionParameters or null if no connect() was called.
     * 
     */
    VDSCConnectionParameters getConnectionParameters();

    /**
     * Get the current tier time.
     * 
     * @return The current tier time in milliseconds.
     */
    long getCurrentTime() throws DataSourceException;

    /**
     * Get last successfully committed time.
     * 
     * @return The last successfully committed time.
     */
    long getLSD() throws DataSourceException;

    /**
     * Get the current lease expiration time.
     * 
     * @return The current lease expiration time, or zero if there is no lease.
     */
    long getLeaseExpirationTime() throws DataSourceException;

    /**
     * Get meta data.
     * 
     * @return The DataSourceMetaData.
     */
    DataSourceMetaData getMetaData();

    /**
     * Get VDSCObject from this VDSCConnection.
     * 
     * @param index
     * @return VDSCObject at index
     * @throws ArrayIndexOutOfBoundsException
     *                If index is out of bounds.
     */
    VDSCObject getObject(int index);

    /**
     * Get VDSCObject with name from this VDSCConnection.
     * 
     * @param name
     * @return The VDSCObject with name or null if no VDSCObject has name.
     */
    VDSCObject getObject(String name) throws DataSourceException;

    /**
     * Get number of VDSC objects.
     * 
     * @return Number of objects.
     */
    int getObjectCount();

    /**
     * Get properties of this connection.
     * 
     * @return The Properties object or null.
     */
    Properties getProperties();

    /**
     * Get the validation time.
     * 
     * @return The validation time.
     */
    long getValidationTime() throws DataSourceException;

    /**
     * Check for any loaded data.
     * 
     * @return <code>true</code> if any VDSCObject has any content.
     */
    boolean hasData() throws DataSourceException;

    /**
     * Reserved.
     */
    void save() throws DataSourceException;

    /**
     * Validate all data source info and freeze it, or optionally create a new session.
     * 
     * @param forceInvalidation
     *                Force old session to be invalidated and create new one.
     * 
     */
    void validate(boolean forceInvalidation) throws DataSourceException;

}
