package com.telrebex.common.toolkit.bl.repository;

import com.telrebex.common.toolkit.bl.io.AppendableConnection;
import com.telrebex.common.toolkit.bl.io.InputConnection;

/**
 * Input and output for a URL.
 */
public interface RepositoryConnection extends AppendableConnection, InputConnection,
        com.telrebex.common.toolkit.bl.Comparable {
    /**
     * Get the repository that this connection belongs to.
     *
     * @return The repository that this connection belongs to.
     *
     * @throws RepositoryException If the repository cannot be accessed.
     */
    Repository getRepository() throws RepositoryException;

    /**
     * Get the location of this connection.
     *
     * @return The location of this connection.
     */
    String getUrl();

    /**
     * Get the version of this connection.
     *
     * @return The version of this connection.
     *
     * @throws RepositoryException If the version cannot be accessed.
     */
    long getVersion() throws RepositoryException;

    /**
     * Change version of this connection.
     *
     * @param ver The new version.
     *
     * @throws RepositoryException If the version cannot be changed.
     */
    void setVersion(long ver) throws RepositoryException;

    /**
     * Get the size of this connection.
     *
     * @return The size of this connection.
     *
     * @throws RepositoryException If the size cannot be read.
     */
    long getSize() throws RepositoryException;

    /**
     * Get the owner of the repository.
     *
     * @return The owner of the repository.
     */
    Credentials getOwner();

    /**
     * Remove this connection from the repository.
     *
     * @throws RepositoryException If the connection cannot be removed.
     */
    void remove() throws RepositoryException;
}
