/*
 * Declares the repository service: RepositoryProvider objects registered under a type string, plus
 * calls that check, open or create connections and repositories addressed by a URL and
 * Credentials, and a listing call. Most calls declare the checked RepositoryException;
 * unregisterProvider and the listener methods declare none.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.repository.RepositoryProvider;

public interface RepositoryService extends Service
{
    /**
     * Returns the protocol strings the service handles, as an array.
     */
    public String[] protocols();

    public void registerProvider(String type, RepositoryProvider provider) throws RepositoryException;

    public void unregisterProvider(String type);

    /**
     * The connection calls share the same URL and Credentials parameters, so a caller can test
     * existence first and then choose open or create.
     */
    public boolean connectionExists(String url, Credentials credentials) throws RepositoryException;

    public RepositoryConnection openConnection(String url, Credentials credentials) throws RepositoryException;

    public RepositoryConnection createConnection(String url, Credentials credentials) throws RepositoryException;

    public boolean repositoryExists(String url, Credentials credentials) throws RepositoryException;
    
    /**
     * Returns an array of Repository objects for the given URL and credentials.
     */
    public Repository[] list(String url, Credentials credentials) throws RepositoryException;
    	
    public Repository openRepository(String url, Credentials credentials) throws RepositoryException;
    
    public Repository createRepository(String url, Credentials credentials) throws RepositoryException;

    /**
     * These take RepositoryServiceListener, which also satisfies the ServiceListener used by
     * Service.addServiceListener.
     */
    public void addRepositoryServiceListener(RepositoryServiceListener listener);

    public void removeRepositoryServiceListener(RepositoryServiceListener listener);
}
