package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.core.bl.sync.SyncContext;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.services.Service;

/**
 * The <code>ClientSyncService</code> defines the functionality to perform sync operation between the local copy of
 * the data source and the central data source. This interface does not define any data manipulation, marshaling, or
 * any meaning of the data synchronization, but allows plugging in any custom synchronization service that implements
 * this interface.
 * <p>
 * The Sync Service provides methods to cancel and start a <i>data sync service</i>. Data Sync Services are invoked
 * as services such as data sync, fdr, etc. and are identified by type.
 * <p>
 * As an application developer, you are required to know what services are registered and under what type. This information
 * can be obtained from the application development team or application development documentation.
 * Applications are notified of events regarding status of a data sync service via the {@link ClientSyncListener ClientSyncListener}
 *
 * @see com.telrebex.clientvdsc.toolkit.services.ClientSyncConstants ClientSyncConstants
 */
public interface ClientSyncService extends Service
{
	/**
     * Notifies registered listeners that the service has started. This is only a notification. 
	 * @param syncType The Data Sync Service type identifier
	 * @param message Additional information relating to the operation
     **/
	void startSyncOperation(int syncType, String message);
	
	/**
	 * This method will remove all items from the sync queue and not call their handers.  Use with caution.
	 */
	void clearSyncQueue();
	
    /**
     * Cancels current Data Sync Service.
     *
     * @throws SyncException if the current Data Sync Service is not cancelable
     */
    void stopCurrentSyncOperation() throws SyncException;

	/**
	 * Retrieves information about whether the current operation has made any progress at all. 
	 * If true, it is OK to change the device type.  If false, it is recommended that the device
	 * type not be changed.
	 * @return true if the current operation has made some progress in the database, false otherwise
	 */
	public boolean isProgressMade();

    ///////////////////////////////////////////////////////////////////////////
    // data sync state
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Gets sync context for current data sync service. The SyncContext
     * instance may change during one data sync service or can switch over different services.
     *
     * @return sync context.
     */
    SyncContext getSyncContext();
    
	/**
	 * Gets number of segments of data that may have to be transmitted
	 * to and/or received from the server.  The value may increase (i.e. never decrease)
	 * during a sync operation, but may also show
	 * that all data has been sent at an intermediate stage if uploads and downloads are
	 * done in separate batches
	 * @return the segments
	 */
	int getTotalSegments();
	
	/**
	 * Gets current segment of data that is being transmitted
	 * to and/or received from the server.
	 * @return the current segment
	 */
	int getCurrentSegment();
	
	/**
	 * Gets the current state of the service as a constant
	 * @return the current state
	 */
	int getSyncState();
	
	/**
	 * Returns a string containing the message associated with the current Sync Event
	 * @return message text
	 */
	String getMessage();
	
	/**
	 * Returns <code>SYNC</code> or <code>FDR</code>, depending
	 * on which type of sync operation is being performed, or
	 * is about to be performed.
	 *
	 * @return the sync type
	 */
	int getSyncType();
}
