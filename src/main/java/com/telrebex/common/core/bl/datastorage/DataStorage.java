package com.telrebex.common.core.bl.datastorage;

import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Mutator interface used to manage a data source.
 *
 */
public interface DataStorage
{

    /**
     * Closes the data source.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void close()
        throws IOException;

    /**
     * Creates this data source and it's storage areas.
     * @param size of data source
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to create it's storage.
     */
    public void create(int size)
        throws IOException;

    /**
     * Deletes this data source and it's storage areas.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void delete()
        throws IOException;

    /**
     * Flushes the cache to the data source and it's storage areas.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void flush()
        throws IOException;

    /**
     * Opens this data source.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void open()
        throws IOException;

    /**
     * Reads data from this data source and it's storage areas.
     * @param address absolute address in data source 
     * @param buffer of data
     * @param offset on where to begin in buffer
     * @param length to read
     * @return number of bytes read
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public int read(int address, byte[] buffer, int offset, int length)
        throws IOException;

    /**
     * Returns the size of this data source.
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     * @return int size
     */
    public int size()
        throws IOException;

    /**
     * Writes data to this data source and it's storage areas.
     * @param address absolute address in data source 
     * @param buffer of data
     * @param offset on where to begin in buffer
     * @param length to write
     * @exception com.telrebex.common.toolkit.bl.io.IOException It is unable to access it's storage.
     */
    public void write(int address, byte[] buffer, int offset, int length)
        throws IOException;

}
