package com.telrebex.common.toolkit.bl.repository;

/**
 * Three removals differ in scope: remove() drops this repository from its store, removeAll()
 * empties its data but keeps the repository, and remove(url) drops one connection, returning
 * whether it was removed. Connections are addressed by URL for exists, open, create and remove;
 * list returns all of them.
 */
public interface Repository {
    /**
     * Get the URL of the repository.
     *
     * @return The local or remote URL of this repository
     */
    String getUrl();

    /**
     * Remove this repository from the repository store.
     *
     * @throws RepositoryException If the repository cannot be removed.
     */
    void remove() throws RepositoryException;

    /**
     * Remove all data from the repository.
     *
     * @throws RepositoryException If the data cannot be removed.
     */
    void removeAll() throws RepositoryException;

    /**
     * Check for existence of a repository connection.
     *
     * @param url The URL of the connection.
     *
     * @return True if the connection exists.
     *
     * @throws RepositoryException If the check cannot be made.
     */
    boolean exists(String url) throws RepositoryException;

    /**
     * Open a repository connection.
     *
     * @param url The URL of the connection.
     *
     * @return The repository connection.
     *
     * @throws RepositoryException If the connection cannot be opened.
     */
    RepositoryConnection open(String url) throws RepositoryException;

    /**
     * List the current connections.
     *
     * @return The array of connections.
     *
     * @throws RepositoryException If the list cannot be read.
     */
    RepositoryConnection[] list() throws RepositoryException;

    /**
     * Create a repository connection.
     *
     * @param url The URL of the connection.
     *
     * @return The repository connection.
     *
     * @throws RepositoryException If the connection cannot be created.
     */
    RepositoryConnection create(String url) throws RepositoryException;

    /**
     * Remove a repository connection.
     *
     * @param url The URL of the connection.
     *
     * @return True if the connection was removed.
     *
     * @throws RepositoryException If the connection cannot be removed.
     */
    boolean remove(String url) throws RepositoryException;

    /**
     * Get the owner of the repository.
     *
     * @return The owner of the repository.
     */
    Credentials getOwner();
}
