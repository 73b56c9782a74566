package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMLink;
import com.telrebex.common.core.bl.comm.CMManager;
import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * The Client CMManager is an extended version of the common CMManager.
 */
public interface ClientCMManager extends CMManager {

	/**
	 * Create a Session that can communicate with the server with encryption
	 * @param socket a link to the server
	 * @param encrypter an encryption layer
	 * @return an initialized session
	 * @throws CMException
	 */
	ClientCMSession createSession(CMLink socket, ClientCMEncrypter encrypter) throws CMException;

	/**
	 * Create a Session that can communicate with the server with encryption
	 * @param link a link to the server
	 * @param encrypter an encryption layer
	 * @param addr server address
	 * @return an initialized session
	 * @throws CMException
	 */
	ClientCMSession createSession(CMLink link, ClientCMEncrypter encrypter, CMRawAddress addr) throws CMException;

	/**
	 * Query whether the current platform requires packets to be ping'd.
	 * 
	 * @return true if client must do a simple ping every network transaction
	 * 			to verify that network is available.
	 */
	boolean isInitialPingRequired();

	/**
	 * Queries the remote host for network availability.
	 * @return True if there's a challenge/response detected from the remote host
	 */
	boolean isNetworkAvailable();
	
	/**
	 * Query whether the platform network could be enabled.
	 * 
	 * @return true if network is potentially available for use.
	 */
	boolean isNetworkCouldBeEnabled();
}
