/*
 * The callbacks a project listener receives, one for each VDSCProjectEvent type code.
 * VDSCProjectEvent.notify chooses the method from the event type and calls only listeners that
 * implement this interface.
 */
package com.telrebex.clientvdsc.application.vdsc;

import com.telrebex.clientvdsc.application.datasource.DataSourceProjectListener;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncEvent;
import com.telrebex.common.toolkit.bl.datasource.DataObjectEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowSetEvent;

public interface VDSCProjectListener extends DataSourceProjectListener {
	
	// DataProject events
	public void onDataDeleted();
	/**
	 * After a data-changed notice from the connection, exactly one of onDataReady and
	 * onDataDeleted is called, depending on whether the connection then reports data.
	 */
	public void onDataReady();
	
	public void onRowEvent(DataRowEvent event);
	public void onRowSetEvent(DataRowSetEvent event);
	public void onObjectEvent(DataObjectEvent event);

	/**
	 * The lease callbacks carry no payload; they mirror the connection's lease notifications.
	 */
	public void onLeaseAboutToExpire();
	public void onLeaseExpired();
	public void onLeaseRenewed();

	// Sync events
	public void onSyncEvent(ClientSyncEvent event, String description);

	// immediate callback requests from the server
	public void onServerSyncRequest();
	/**
	 * Called when a push notification of the matching type arrives; the listener decides whether
	 * to call startSync or startFDR.
	 */
	public void onServerFDRRequest();

}
