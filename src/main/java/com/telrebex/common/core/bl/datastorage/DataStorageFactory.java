package com.telrebex.common.core.bl.datastorage;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Factory for the creation of DataStorage objects.
 *
 */
public interface DataStorageFactory
{

    /**
     * Creates a password for a data source.
     *
     * @param path where the data source is located
     * @param password data
     * @param encryptionType used to secure the data
     * @exception com.telrebex.common.toolkit.bl.io.IOException An I/O error occurred.
     * @exception com.telrebex.common.toolkit.bl.encryption.EncryptionException An encryption error occurred.
     */
    public DataPassword createDataPassword(String path, String password, int encryptionType)
        throws IOException, EncryptionException;

    /**
     * Create a data source using the given password.
     *
     * @param path where the data source is located
     * @param password for the data source
     * @exception com.telrebex.common.toolkit.bl.io.IOException An I/O error occurred.
     */
    public DataStorage createDataStorage(String path, DataPassword password)
        throws IOException;

    /**
     * Indicates if this data source has data.
     *
     * @param path where the data source is located
     * @exception com.telrebex.common.toolkit.bl.io.IOException An I/O error occurred.
     * @return true if a data source exists
     */
    public boolean hasData(String path)
        throws IOException;

    /**
     * Opens a password for a data source.
     *
     * @param path where the data source is located
     * @param password data
     * @exception com.telrebex.common.toolkit.bl.io.IOException An I/O error occurred.
     * @exception com.telrebex.common.toolkit.bl.encryption.EncryptionException An encryption error occurred.
     */
    public DataPassword openDataPassword(String path, String password)
        throws IOException, EncryptionException;

    /**
     * Opens a data source using the given password.
     *
     * @param path where the data source is located
     * @param password the DataPassword object
     * @exception com.telrebex.common.toolkit.bl.io.IOException An I/O error occurred.
     */
    public DataStorage openDataStorage(String path, DataPassword password)
        throws IOException;

}
