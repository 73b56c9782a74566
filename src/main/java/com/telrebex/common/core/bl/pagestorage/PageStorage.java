package com.telrebex.common.core.bl.pagestorage;

import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * This interface should be seen as a raw <code>byte</code>-addressed file.
 * Typically a data access implementation would write into the storage using
 * a set of <code>setXXX</code> methods and can restore the state from the
 * storage using any of the corresponding <code>getXXX</code> methods. In
 * addition to accessing primitive data types the storage supports copying and
 * clearing arbitrary regions of the data. The storage also allows the data
 * access object to get readers and/or writers tied to a particular address
 * location within the file.
 */
public interface PageStorage
{
    /**
     * Closes this storage.
     * 
     * @exception IOException If an I/O error occurs
     */
    public void close() throws IOException;

    /**
     * Commits the changes made to the data objects.
     *  
     * @exception IOException upon IO related problems
     */
    public void commit() throws IOException;
    
    /**
     * Clears the cache of the storage.
     * 
     * @exception IOException upon IO related problems
     */
    public void clearCache() throws IOException;

    /**
     * Sets the <code>length</code>-long sequence of bytes beginning at
     * <code>address</code> to zero.
     * 
     * @param address The address at which the clearing should start
     * @param length The length of the region that should be cleared
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + length &lt;= filesize
     * @post The region from <code>address</code> to
     *       <code>address + length</code> must be set to zero
     */
    public void clear(int address, int length) throws IOException;

    /**
     * Copies <code>length</code> <code>byte</code>s from <code>sourceAddress</code>
     * to <code>destinationAddress</code>.
     * 
     * @param sourceAddress the start address of the source region
     * @param destinationAddress the start address of the destination region
     * @param length the length to be copied.
     * @exception IOException upon IO related problems
     */
    public void copy(int sourceAddress, int destinationAddress, int length)
            throws IOException;

    /**
     * Returns a reader that can be used to read data from the underlying
     * storage file beginning at <code>address</code>.
     * 
     * @param address the address from where the data shall be read
     * @return a <code>DataReader</code> instance for reading from the storage
     * @exception IOException upon IO related problems
     */
    public DataReader getReader(int address) throws IOException;

    /**
     * Returns a writer that can be used to write data to the underlying
     * storage file beginning at <code>address</code>.
     *
     * @param address the address to which the written data shall be placed
     * @return a <code>DataWriter</code> instance for writing to the storage
     * @exception IOException upon IO related problems
     */
    public DataWriter getWriter(int address) throws IOException;

    /**
     * Gets <code>buffer.length</code> bytes beginning at address <code>address</code>.
     *
     * <pre>
     * <code>buffer[0] == byte at address
     * buffer[1] == byte at address + 1
     * buffer[n] == byte at address + n</code>
     * </pre>
     *
     * @param address the address from which the buffer shall be filled completely
     * @param buffer the <code>byte</code>[] that should be filled with data
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + buffer.length &lt;= filesize
     * @post for i in 0 .. buffer.length - 1: buffer[i] = byte at address + i
     */
    public void getBytes(int address, byte[] buffer) throws IOException;

    /**
     * Sets a <code>byte</code>-array starting at <code>address</code>.
     *
     * <pre>
     * <code>byte at address + 0 = buffer[0]
     * byte at address + 1 = buffer[1]
     * byte at address + n = buffer[n]</code>
     * </pre>
     *
     * @param address the address where the <code>byte</code>[] should be
     *            written to
     * @param buffer the <code>byte</code>[]
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + buffer.length &lt;= filesize
     */
    public void setBytes(int address, byte[] buffer) throws IOException;
    
    /**
     * Sets the <code>byte</code> at address <code>address</code> to
     * <code>value</code>.
     * 
     * @param address the address at which the write shall take place
     * @param value the <code>byte</code> to be written
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address &lt;= filesize
     * @post (byte at address) == value
     */
    public void setByte(int address, byte value) throws IOException;

    /**
     * Gets the <code>byte</code> that is stored at <code>address</code>.
     * 
     * @param address the address from which the <code>byte</code> shall be read
     * @return the <code>byte</code> that is stored at <code>address</code>
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address &lt;= filesize
     */
    public byte getByte(int address) throws IOException;
    
    /**
     * Sets the <code>boolean</code> at address <code>address</code> to
     * <code>value</code>.
     * 
     * @param address the address at which the <code>boolean</code> shall be
     *            written to
     * @param value the <code>boolean</code> to be written
     * @exception IOException upon IO related problems
     * @pre address >= 0 and (address + 1) &lt;= filesize
     * @post (<code>boolean</code> at address) == value
     */
    public void setBoolean(int address, boolean value) throws IOException;

    /**
     * Gets the <code>boolean</code> that is stored at <code>address</code>.
     * 
     * @param address the location at which the <code>boolean</code> shall be
     *            read from
     * @return the <code>boolean</code> that is stored at <code>address</code>
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 1 &lt;= filesize
     */
    public boolean getBoolean(int address) throws IOException;

    /**
     * Sets the <code>int</code> at address <code>address</code> to
     * <code>value</code>.
     * 
     * @param address the address at which the <code>int</code> should be written
     *            to
     * @param value the <code>int</code> to be written
     * @exception IOException upon IO related problems
     * @pre address >= 0 and (address (+ 3 because it's 4 bytes long) &lt;= filesize
     * @post (<code>int</code> at address) == value
     */
    public void setInt(int address, int value) throws IOException;

    /**
     * Gets the <code>int</code> that is stored at <code>address</code>.
     * 
     * @param address the location at which the <code>int</code> shall be read
     * from
     * @return the <code>int</code> that is stored at <code>address</code>
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address (+ 3 because it's 4 bytes long) &lt;= filesize
     */
    public int getInt(int address) throws IOException;

    /**
     * Sets the <code>long</code> at address <code>address</code> to
     * <code>value</code>.
     * 
     * @param address the address at which the <code>long</code> shall be written
     * to
     * @param value the <code>long</code> to be written
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 7 &lt;= filesize
     * @post (<code>long</code> at address) == value
     */
    public void setLong(int address, long value) throws IOException;

    /**
     * Gets the <code>long</code> that is stored at <code>address</code>.
     * 
     * @param address the location at which the <code>long</code> shall be read
     *            from
     * @return the <code>long</code> that is stored at <code>address</code>
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 7 &lt;= filesize
     */
    public long getLong(int address) throws IOException;

    /**
     * Sets the <code>float</code> at address <code>address</code> to
     * <code>value</code>.
     * 
     * @param address the address at which the <code>float</code> shall be written
     *            to
     * @param value the <code>float</code> to be written
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 3 &lt;= filesize
     * @post (<code>float</code> at address) == value
     */
    public void setFloat(int address, float value) throws IOException;

    /**
     * Gets the <code>float</code> that is stored at <code>address</code>.
     * 
     * @param address the location at which the <code>float</code> shall be read
     *            from
     * @return the <code>float</code> that is stored at <code>address</code>
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 3 &lt;= filesize
     */
    public float getFloat(int address) throws IOException;

    /**
     * Sets the <code>double</code> at address <code>address</code> to
     * <code>value</code>.
     * 
     * @param address the address at which the <code>double</code> shall be
     * written to
     * @param value the <code>double</code> to be written
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 7 &lt;= filesize
     * @post (<code>double</code> at address) == value
     */
    public void setDouble(int address, double value) throws IOException;

    /**
     * Gets the <code>double</code> that is stored at <code>address</code>.
     * 
     * @param address the location at which the <code>double</code> shall be
     *            read from
     * @return the <code>double</code> that is stored at <code>address</code>
     * @exception IOException upon IO related problems
     * @pre address >= 0 and address + 7 &lt;= filesize
     */
    public double getDouble(int address) throws IOException;
}
