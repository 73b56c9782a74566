package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.platform.Platform;

/**
 * Class <code>ClientSyncEvent</code> defines the constants used by {@link ClientSyncService} to notify application
 * about sync status and progress. These constants identify both sync status and progress states.
 */
public class ClientSyncEvent extends ClientSyncConstants
{
    /**
     * Creates a new sync event.
     *
     * @param source The source of this event
     * @param syncType The type of sync that is being performed
     * @param eventType One of the sync event types defined here
     */
    public ClientSyncEvent(Object source, int syncType, int eventType)
    {
        // A null source is rejected before any field is set, so getSource never returns null.
        if (source == null)
        {
            // The full name is needed because java.lang.IllegalArgumentException would otherwise
            // be chosen.
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null Source");
        }

        // The field initialisers (SYNC, IDLE, null) are always overwritten here.
        m_source = source;
        m_syncType = syncType;
        m_evtType = eventType;
    }

    /**
     * Gets the event source.
     *
     * @return event source.
     */
    public Object getSource()
    {
        return m_source;
    }

    /**
     * Gets sync type.
     * @return sync type.
     */
    public int getSyncType()
    {
        // The sync type is one of the ClientSyncConstants values: SYNC 0, FDR 1, UPLOAD 4.
        return m_syncType;
    }

    /**
     * Gets event type.
     *
     * @return event type.
     */
    public int getEventType()
    {
        // Progress states run from 0x1 to 0xd and fit in the low four bits, while COMPLETED 0x10,
        // CANCELED 0x20 and FAILED 0x40 are single bits. So (getEventType() & COMPLETED_MASK) !=
        // 0, with COMPLETED_MASK = 0x70, holds exactly for those three.
        return m_evtType;
    }

    public String toString()
    {
        // Only the source is printed, so events of different types from one source look the same.
        return "ClientSyncEvent[source = " + Platform.toString(m_source) + "]";
    }

    //=============================================================================================
    //                     FIELDS
    //=============================================================================================

    /**
     * sync type.
     */
    private int m_syncType = SYNC;

    /**
     * event type.
     */
    private int m_evtType = IDLE;

    /**
     * The source of the event.
     */
    private Object m_source = null;

    //=============================================================================================
    //                     CONSTANTS
    //=============================================================================================
    
    /**
	 * IDLE event.
	 */
    public static final int IDLE = 0x0001;

	/**
	 * INITIALIZING event.
	 */
    public static final int INITIALIZING = 0x0002;

	/**
	 * INITIALIZED event.
	 */
    public static final int INITIALIZED = 0x0003;

	/**
	 * STARTING event.
	 */
    public static final int STARTING = 0x0004;

	/**
	 * STARTED event.
	 */
    public static final int STARTED = 0x0005;

	/**
	 * DATAUPLOADING event.
	 */
    public static final int DATAUPLOADING = 0x0006;

	/**
	 * DATAUPLOADINCSTART event.
	 */
    public static final int DATAUPLOAD_INCSTART = 0x0007;

	/**
	 * DATAUPLOADINCEND event.
	 */
    public static final int DATAUPLOAD_INCEND = 0x0008;

	/**
	 * DATAUPLOADED event.
	 */
    public static final int DATAUPLOADED = 0x0009;

	/**
	 * DATADOWNLOADING event.
	 */
    public static final int DATADOWNLOADING = 0x000a;

	/**
	 * DATADOWNLOADINCSTART event.
	 */
    public static final int DATADOWNLOAD_INCSTART = 0x000b;

	/**
	 * DATADOWNLOADINCEND event.
	 */
    public static final int DATADOWNLOAD_INCEND = 0x000c;

	/**
	 * DATADOWNLOADED event.
	 */
    public static final int DATADOWNLOADED = 0x000d;

	/**
	 * CANCELED event.
	 */
    public static final int CANCELED = 0x0020;
    
	/**
	 * FAILED event.
	 */
    public static final int FAILED = 0x0040;

	/**
	 * COMPLETED event.
	 */
    public static final int COMPLETED = 0x0010;

	/**
	 * IDLE_MASK event.
	 */
    public static final int IDLE_MASK = CANCELED | FAILED | COMPLETED | IDLE;

	/**
	 * COMPLETED_MASK event.
	 */
    public static final int COMPLETED_MASK = CANCELED | FAILED | COMPLETED;
}
