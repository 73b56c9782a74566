package com.telrebex.common.core.bl.pagestorage;

/**
 * Pages are 8192 bytes (PAGE_MASK 0x1FFF). 31 address bits give 2^18 = 262144 pages, and
 * BITMAP_SIZE is 8 * (4096 + 1) = 32776 bytes.
 */
public class PageStorageConstants
{
    protected static final String MAGIC_HEADER = ">>>Example PageStorage File<<<\n";

    /** Number of address bits within a page */
    public static final int PAGE_MASKSIZE = 13;
    
    /** Size of a page in bytes */
    public static final int PAGE_SIZE = 1 << PAGE_MASKSIZE;
    
    /** Mask for the offset within a page */
    public static final int PAGE_MASK = PAGE_SIZE - 1;
    
    /** Number of address bits */
    public static final int ADDRESS_MASKSIZE = 31;

    /** Maximum number of pages for usual addressing */
    public static final int PAGE_COUNT = 1 << (ADDRESS_MASKSIZE - PAGE_MASKSIZE);
    
    /** Bitmap size in bytes used for the metadata */
    protected static final int BITMAP_SIZE = 8 * ((PAGE_COUNT >> 6) + 1);
    
    /* ------- Exception messages: -------- */
    
    protected static final String NOT_ENOUGH_FREE_PAGES = "Not Enough Free Pages!";
    protected static final String PAGE_WAS_NOT_ALLOCATED = "Page was not allocated!";
    protected static final String INVALID_PAGE = "Invalid Page!";
    protected static final String INVALID_FILE = "Invalid Page Storage File!";
    protected static final String INTERNAL_CHECK_FAILED = "Internal Check Failed!";

}
