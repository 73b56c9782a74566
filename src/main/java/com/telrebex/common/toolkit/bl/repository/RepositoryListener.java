/*
 * Receives one callback, by overload, for each repository or connection added or being removed.
 */
package com.telrebex.common.toolkit.bl.repository;

public interface RepositoryListener {
    void added(Repository rep);

    void added(RepositoryConnection repc);

    void removing(Repository rep);

    void removing(RepositoryConnection repc);
}
