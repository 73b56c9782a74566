package com.telrebex.common.core.bl.repository;

import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;

/**
 * Interface to be implemented by plug-ins which want to notify their listeners
 * about changes to the configured repositories.
 */
public interface RepositoryUpdateNotifier 
{
	/**
	 * DefaultRepositoryProviderFactory passes each of these on to its registered
	 * RepositoryListeners.
	 */
	public void repositoryCreated( Repository document );
	public void repositoryRemoving( Repository document );

	public void connectionCreated( RepositoryConnection document );
	public void connectionRemoving( RepositoryConnection document );
}
