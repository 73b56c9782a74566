package com.telrebex.common.core.bl.pagestorage;

import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.Externalizable;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * This class holds the basic metadata of a <code>PageStorage</code>
 * implementation: the number of root pages of the <code>PageStorage</code>.
 * It also offers the page calculations based on that metadata.
 * <p>
 * The externalized form consists of the address mask size, the page mask size
 * and the number of root pages, one byte each.
 * </p>
 * 
 * @see com.telrebex.common.toolkit.bl.io.Externalizable
 * @see PageStorage
 */
public class PageStorageConfig extends PageStorageConstants implements
        Externalizable
{
    /** The number of root pages. */
    protected int m_rootPages;

    /**
     * Returns the number of pages for a given size. If at least one byte
     * belongs to the last page included in the returned size, one extra page
     * will be included in the result.
     * 
     * @param size the size to transform into pages
     * @return the count of pages needed to contain a <code>size</code>-long
     *         <code>byte</code>-array
     */
    protected final int pages(int size)
    {
        // Ceiling division by PAGE_SIZE (8192): size 8192 gives 1 page, 8193 gives 2, and 0 gives
        // 0.
        int pages = size >> PAGE_MASKSIZE;
        if ((PAGE_MASK & size) != 0) pages++;
        return pages;
    }

    /**
     * Returns the number of pages needed for the bitmap followed by
     * <code>size</code> bytes.
     * 
     * @param size the stored size of the <code>PageStorage</code> structure
     * @return the index of root page for addressing purposes
     */
    private int rootPage(int size)
    {
        // The bitmap comes before the structure. With size 0, the 32776 bitmap bytes need 5 pages,
        // so the root page index is 5.
        return pages(BITMAP_SIZE + size);
    }

    /**
     * Returns the address of the first root page.
     * 
     * @param size the stored size of the <code>PageStorage</code> structure
     * @return the address of the root page
     */
    protected final int rootPageAddress(int size)
    {
        // Converts a page index to a byte address: page 5 starts at 5 * 8192 = 40960.
        return rootPage(size) << PAGE_MASKSIZE;
    }

    /**
     * Returns the number of pages that the header consists of.
     * 
     * @param size the stored size of the <code>PageStorage</code> structure
     * @return the page count of the header
     */
    protected final int headerPages(int size)
    {
        // The header spans the bitmap and structure pages plus the root pages that follow them.
        return rootPage(size) + m_rootPages;
    }

    PageStorageConfig(int rootPages)
    {
        super();
        m_rootPages = rootPages;
    }

    PageStorageConfig()
    {
        // m_rootPages stays 0 until readExternalizable sets it.
        super();
    }

    /**
     * Writes the external state of this external object to a given
     * <code>DataWriter</code>.
     * 
     * @param writer the <code>DataWriter</code> context for writing the
     *            data
     */
    public void writeExternalizable(DataWriter writer) throws IOException
    {
        writer.write(ADDRESS_MASKSIZE);
        writer.write(PAGE_MASKSIZE);
        // Each value is written as one byte, so the root count has to fit in it.
        writer.write(m_rootPages);
    }

    /**
     * Reads the external state to this external object from a given
     * <code>DataReader</code>.
     * 
     * @param reader the <code>DataReader</code> context from reading the
     *            data from
     */
    public void readExternalizable(DataReader reader) throws IOException
    {
        // All page arithmetic depends on both sizes, so a file written with other values is
        // rejected before the root count is read.
        if (ADDRESS_MASKSIZE != reader.read())
            throw new IOException(INVALID_FILE);
        if (PAGE_MASKSIZE != reader.read())
            throw new IOException(INVALID_FILE);
        m_rootPages = reader.read();
    }

    /**
     * Returns the size of the <code>Externalizable</code> that is written by
     * an invocation of<code>writeExternalizable(DataWriter)</code>.
     * 
     * @return the number of bytes written by an invocation of
     *         <code>writeExternalizable(DataWriter)</code>
     */
    public int getExternalizableSize()
    {
        // One byte each for the two mask sizes and the root count. This must match
        // writeExternalizable.
        return 1 + 1 + 1;
    }
}
