package com.telrebex.common.toolkit.bl.repository;

/**
 * A <code>RepositoryProvider</code> is an interface for managing multiple repositories.
 *
 * @see Repository
 */
public interface RepositoryProvider {
    /**
     * Open a repository.
     *
     * @param id The id of the repository.
     * @param cred The account credentials.
     * @return The repository.
     * @throws RepositoryException If the repository cannot be opened.
     */
    Repository open(String id, Credentials cred) throws RepositoryException;

    /**
     * Create a repository.
     *
     * @param id The id of the repository.
     * @param cred The account credentials.
     * @return The repository.
     * @throws RepositoryException If the repository cannot be created.
     */
    Repository create(String id, Credentials cred) throws RepositoryException;

    /**
     * Check for a repository's existence.
     * @param id The repository id.
     * @param cred The account credentials.
     * @return True if the repository exists.
     * @throws RepositoryException If the check cannot be made.
     */
    boolean exists(String id,Credentials cred) throws RepositoryException;

    /**
     * List the current repositories.
     * @param cred The account credentials.
     * @return The array of repositories.
     * @throws RepositoryException If the list cannot be read.
     */
    Repository[] list(Credentials cred) throws RepositoryException;

    /**
     * Add a repository listener.
     *
     * @param listener The listener to add.
     */
    void addRepositoryListener(RepositoryListener listener);

    /**
     * Remove a repository listener.
     *
     * @param listener The listener to remove.
     */
    void removeRepositoryListener(RepositoryListener listener);
}
