package com.telrebex.common.toolkit.bl.sync;

/**
 * Data type constants.
 */
public class DataConnectorConstants {
    /**
     *  Type for FDR requests.
     */
    public static final byte FDR_DATATYPE = (byte)0;

    /**
     *  Type for sync requests.
     */
    public static final byte SYNC_DATATYPE = (byte) 1;

    /**
     * Type for FDR resume data.
     */
    public static final byte FDR_RESUME_DATATYPE = (byte)2;
}
