package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.common.toolkit.services.RepositoryTransferServiceListener;

/**
 * The Interface ApplicationTransferCallback.
 */
public interface ApplicationTransferCallback extends RepositoryTransferServiceListener, ClientTransferListener {
	
	/**
	 * Adds the listener.
	 *
	 * @param listener the listener
	 */
	public void addListener(ClientTransferListener listener);
	
	/**
	 * Removes the listener.
	 *
	 * @param listener the listener
	 */
	public void removeListener(ClientTransferListener listener);
}
