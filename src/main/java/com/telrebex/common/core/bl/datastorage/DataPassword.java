package com.telrebex.common.core.bl.datastorage;

import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Mutator interface used to manage the password of a data source.
 *
 */
public interface DataPassword
{

    /**
     * Changes the password for this data source.
     * @param password the new password as a string
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void changePassword(String password)
        throws IOException;

    /**
     * Closes this data source and it's storage.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void close()
        throws IOException;

    /**
     * Deletes this data source and all of it's storage.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to delete any part of itself.
     */
    public void delete()
        throws IOException;

    /**
     * Returns the encryption type.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     * @return the encryption type
     */
    public int getEncryptionType()
        throws IOException;

}
