package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.bl.pagestorage.PageStorage;
import com.telrebex.common.core.bl.pagestorage.PageStorageHeader;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.core.platform.pagestorage.PageStorageDataSegment;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * A DataManager over a PageStorage. Space is handed out in whole pages. The file layout is
 * <pre>
 * [page bitmap, BITMAP_SIZE bytes: one bit per page, set when allocated]
 * [structure: the PageStorageHeader, then the times (time, LSD, lease expiration, validation)]
 * [one root page per data root: the root's address as an int at the start of its page]
 * [data pages]
 * </pre>
 * The bitmap, structure and root pages are marked allocated, so no allocation returns address 0.
 * A root that was never set reads as -1.
 */
public final class PageStorageDataManager extends PageStorageHeader implements DataManager
{
    /** Major version of the layout written here. */
    private static final long MAJOR = 1;

    private static final int TIME = 0;
    private static final int LSD = 8;
    private static final int LEASE_EXPIRATION_TIME = 16;
    private static final int VALIDATION_TIME = 24;
    private static final int TIMES_SIZE = 32;

    private final PageStorage m_storage;

    /** In-memory copy of the page bitmap; every change is also written to the storage. */
    private byte[] m_bitmap;

    /** Stored size of the structure (header and times). */
    private int m_size;

    private int m_timesAddress;

    /**
     * Checks an internal condition of the storage.
     * 
     * @param condition the condition that must hold
     * @throws DataSourceException if it does not
     */
    public static void checkIf(boolean condition) throws DataSourceException
    {
        if (!condition)
        {
            throw new DataSourceException(INTERNAL_CHECK_FAILED);
        }
    }

    /**
     * Creates a new, empty store in the given page storage.
     * 
     * @param storage the page storage, empty
     * @param rootCount the number of data roots (at most 255)
     * @param minor minor version of the data kept in it
     * @param micro micro version of the data kept in it
     * @throws DataSourceException upon IO related problems
     */
    public PageStorageDataManager(PageStorage storage, int rootCount, long minor, long micro)
            throws DataSourceException
    {
        super(rootCount, MAJOR, minor, micro);
        checkIf(rootCount >= 0 && rootCount <= 0xFF);
        m_storage = storage;
        setSizes();
        m_bitmap = new byte[BITMAP_SIZE];
        for (int i = 0, n = headerPages(m_size); i < n; i++)
        {
            setBit(i, true);
        }
        try
        {
            m_storage.setBytes(0, m_bitmap);
            DataWriter writer = m_storage.getWriter(BITMAP_SIZE);
            try
            {
                writeExternalizable(writer);
            }
            finally
            {
                writer.close();
            }
            m_storage.clear(m_timesAddress, TIMES_SIZE);
            for (int i = 0; i < rootCount; i++)
            {
                m_storage.setInt(rootAddress(i), -1);
            }
            m_storage.commit();
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    /**
     * Opens an existing store and checks its header and versions.
     * 
     * @param storage the storage holding the store
     * @param minor the minor version expected
     * @param micro the micro version expected
     * @throws DataSourceException if the storage cannot be read, is no page storage file or has
     *             other versions
     */
    public PageStorageDataManager(DataStorage storage, long minor, long micro)
            throws DataSourceException
    {
        super();
        PageStorage pageStorage = null;
        try
        {
            storage.open();
            pageStorage = CorePlatformRegistry.getPlatform().getPageStorage(storage);
            m_storage = pageStorage;
            readHeader();
            if (m_major != MAJOR || m_minor != minor || m_micro != micro)
            {
                throw new DataSourceException(INVALID_FILE + " Version " + m_major + "." + m_minor
                        + "." + m_micro + " instead of " + MAJOR + "." + minor + "." + micro);
            }
            pageStorage = null;
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
        finally
        {
            // A store that failed to open is closed again.
            if (pageStorage != null)
            {
                try
                {
                    pageStorage.close();
                }
                catch (IOException ignore)
                {
                    // the open failure is reported
                }
            }
        }
    }

    private void setSizes()
    {
        m_size = getExternalizableSize() + TIMES_SIZE;
        m_timesAddress = BITMAP_SIZE + getExternalizableSize();
    }

    /** Reads header and bitmap from the storage and checks that the header pages are in use. */
    private void readHeader() throws IOException, DataSourceException
    {
        DataReader reader = m_storage.getReader(BITMAP_SIZE);
        try
        {
            readExternalizable(reader);
        }
        finally
        {
            reader.close();
        }
        setSizes();
        byte[] bitmap = new byte[BITMAP_SIZE];
        m_storage.getBytes(0, bitmap);
        m_bitmap = bitmap;
        for (int i = 0, n = headerPages(m_size); i < n; i++)
        {
            if (!isSet(i))
            {
                throw new DataSourceException(INVALID_FILE);
            }
        }
    }

    private int rootAddress(int root)
    {
        return rootPageAddress(m_size) + (root << PAGE_MASKSIZE);
    }

    private boolean isSet(int page)
    {
        return (m_bitmap[page >> 3] & (0x80 >> (page & 7))) != 0;
    }

    private void setBit(int page, boolean value)
    {
        if (value)
        {
            m_bitmap[page >> 3] |= (0x80 >> (page & 7));
        }
        else
        {
            m_bitmap[page >> 3] &= ~(0x80 >> (page & 7));
        }
    }

    /** Marks pages and writes the bitmap bytes that changed. */
    private void mark(int first, int count, boolean value) throws IOException
    {
        for (int i = first; i < first + count; i++)
        {
            setBit(i, value);
        }
        int from = first >> 3;
        int to = (first + count - 1) >> 3;
        for (int i = from; i <= to; i++)
        {
            m_storage.setByte(i, m_bitmap[i]);
        }
    }

    /** Returns the first page of a free run of count pages, or -1. */
    private int findFree(int count)
    {
        int start = 0;
        int run = 0;
        for (int page = headerPages(m_size); page < PAGE_COUNT; page++)
        {
            if ((page & 7) == 0 && m_bitmap[page >> 3] == (byte) 0xFF)
            {
                run = 0;
                page += 7;
                continue;
            }
            if (isSet(page))
            {
                run = 0;
            }
            else
            {
                if (run == 0)
                {
                    start = page;
                }
                if (++run == count)
                {
                    return start;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the page storage the store lives in.
     * 
     * @return the page storage
     */
    public PageStorage getPageStorage()
    {
        return m_storage;
    }

    //----------------------------------------------------------------------
    public synchronized void close() throws DataSourceException
    {
        try
        {
            m_storage.close();
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public synchronized void reload() throws DataSourceException
    {
        // Uncommitted changes are dropped and the header and bitmap are read anew.
        try
        {
            m_storage.clearCache();
            readHeader();
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public synchronized void commit() throws DataSourceException
    {
        try
        {
            m_storage.commit();
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public int getMaxDataLength()
    {
        return DataSegment.MAX_DATA_LENGTH;
    }

    /** Returns the length of the value a DataSegment wrote at the address (without its header). */
    public int getDataLength(int address) throws DataSourceException
    {
        int length = getByte(address) & 0xFF;
        if ((length & 0x80) != 0)
        {
            length = ((length & 0x7F) << 8) + (getByte(address + 1) & 0xFF);
        }
        return length;
    }

    public int getRoot(int dataRoot) throws DataSourceException
    {
        checkIf(dataRoot >= 0 && dataRoot < m_rootPages);
        return getInt(rootAddress(dataRoot));
    }

    public void setRoot(int dataRoot, int address) throws DataSourceException
    {
        checkIf(dataRoot >= 0 && dataRoot < m_rootPages);
        setInt(rootAddress(dataRoot), address);
    }

    public int getRootCount()
    {
        return m_rootPages;
    }

    public int getPageSize()
    {
        return PAGE_SIZE;
    }

    public synchronized int allocate(int length, boolean doClear) throws DataSourceException
    {
        checkIf(length >= 0);
        int count = Math.max(1, pages(length));
        int page = findFree(count);
        if (page < 0)
        {
            throw new DataSourceException(NOT_ENOUGH_FREE_PAGES);
        }
        int address = page << PAGE_MASKSIZE;
        try
        {
            mark(page, count, true);
            if (doClear)
            {
                m_storage.clear(address, count << PAGE_MASKSIZE);
            }
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
        return address;
    }

    public synchronized void release(int address, int length) throws DataSourceException
    {
        int page = address >> PAGE_MASKSIZE;
        if (address < 0 || (address & PAGE_MASK) != 0 || page < headerPages(m_size))
        {
            throw new DataSourceException(INVALID_PAGE);
        }
        int count = Math.max(1, pages(length));
        if (page + count > PAGE_COUNT)
        {
            throw new DataSourceException(INVALID_PAGE);
        }
        for (int i = page; i < page + count; i++)
        {
            if (!isSet(i))
            {
                throw new DataSourceException(PAGE_WAS_NOT_ALLOCATED);
            }
        }
        try
        {
            mark(page, count, false);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public DataSegment allocateDataSegment()
    {
        return new PageStorageDataSegment(this);
    }

    public void releaseDataSegment(DataSegment segment) throws DataSourceException
    {
        // The segment marks itself released when it leaves its list; nothing is pooled here.
        checkIf(segment instanceof PageStorageDataSegment);
    }

    public long getMajorVersion()
    {
        return m_major;
    }

    public long getMinorVersion()
    {
        return m_minor;
    }

    public long getMicroVersion()
    {
        return m_micro;
    }

    public long getTime() throws DataSourceException
    {
        return getLong(m_timesAddress + TIME);
    }

    public void setTime(long value) throws DataSourceException
    {
        setLong(m_timesAddress + TIME, value);
    }

    public long getLSD() throws DataSourceException
    {
        return getLong(m_timesAddress + LSD);
    }

    public void setLSD(long value) throws DataSourceException
    {
        setLong(m_timesAddress + LSD, value);
    }

    public long getLeaseExpirationTime() throws DataSourceException
    {
        return getLong(m_timesAddress + LEASE_EXPIRATION_TIME);
    }

    public void setLeaseExpirationTime(long value) throws DataSourceException
    {
        setLong(m_timesAddress + LEASE_EXPIRATION_TIME, value);
    }

    public long getValidationTime() throws DataSourceException
    {
        return getLong(m_timesAddress + VALIDATION_TIME);
    }

    public void setValidationTime(long value) throws DataSourceException
    {
        setLong(m_timesAddress + VALIDATION_TIME, value);
    }

    //----------------------------------------------------------------------
    public int getInt(int address) throws DataSourceException
    {
        try
        {
            return m_storage.getInt(address);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setInt(int address, int value) throws DataSourceException
    {
        try
        {
            m_storage.setInt(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public float getFloat(int address) throws DataSourceException
    {
        try
        {
            return m_storage.getFloat(address);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setFloat(int address, float value) throws DataSourceException
    {
        try
        {
            m_storage.setFloat(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public long getLong(int address) throws DataSourceException
    {
        try
        {
            return m_storage.getLong(address);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setLong(int address, long value) throws DataSourceException
    {
        try
        {
            m_storage.setLong(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public double getDouble(int address) throws DataSourceException
    {
        try
        {
            return m_storage.getDouble(address);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setDouble(int address, double value) throws DataSourceException
    {
        try
        {
            m_storage.setDouble(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public byte getByte(int address) throws DataSourceException
    {
        try
        {
            return m_storage.getByte(address);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setByte(int address, byte value) throws DataSourceException
    {
        try
        {
            m_storage.setByte(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void getBytes(int address, byte[] value) throws DataSourceException
    {
        try
        {
            m_storage.getBytes(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setBytes(int address, byte[] value) throws DataSourceException
    {
        try
        {
            m_storage.setBytes(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public boolean getBoolean(int address) throws DataSourceException
    {
        try
        {
            return m_storage.getBoolean(address);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void setBoolean(int address, boolean value) throws DataSourceException
    {
        try
        {
            m_storage.setBoolean(address, value);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void clear(int address, int length) throws DataSourceException
    {
        try
        {
            m_storage.clear(address, length);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    public void copy(int source, int destination, int length) throws DataSourceException
    {
        try
        {
            m_storage.copy(source, destination, length);
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }
}
