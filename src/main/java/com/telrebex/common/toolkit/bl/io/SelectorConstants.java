package com.telrebex.common.toolkit.bl.io;

/**
 * Constants used by the Selector class.
 */
public final class SelectorConstants
{
    /**
     * Read operation
     */
    public static final int OP_READ = 0x0001;

    /**
     * Accept operation.
     */
    public static final int OP_ACCEPT = 0x0008;
}
