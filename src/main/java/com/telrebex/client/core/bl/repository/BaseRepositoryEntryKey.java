package com.telrebex.client.core.bl.repository;

/**
 * BaseRepositoryEntryKey
 *
 */
public interface BaseRepositoryEntryKey {

    /**
     * Url
     * @return int
     */
    int url();

    /**
     * Parent node
     * @return int
     */
    int parent();
}
