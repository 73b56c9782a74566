package com.telrebex.clientvdsc.toolkit.services;

/**
 * The Class ClientSyncConstants.
 */
public class ClientSyncConstants
{
	/**
	 * @see ClientSyncService#getSyncType
	 */
    public static final int SYNC = 0;

    /**
     * @see ClientSyncService#getSyncType
     */
    public static final int FDR = 1;
    
    /**
	 * @see ClientSyncService#getSyncType
	 */
    public static final int UPLOAD = 4;
    
    /**
     * @see ClientSyncService#startSyncOperation
     */
    public static final String SERVER_INITIATED_OPERATION = "SERVER_INITIATED_OPERATION";
}
