/*
 * Reports the start, success or failure of each upload or download, passing both the repository
 * and the connection involved.
 */
package com.telrebex.common.toolkit.bl.repository;

public interface RepositoryUpdateListener {
    void uploadStarted(Repository rep, RepositoryConnection conn);

    void uploadFinished(Repository rep, RepositoryConnection conn);

    void uploadFailed(Repository rep, RepositoryConnection conn);

    void downloadStarted(Repository rep, RepositoryConnection conn);

    void downloadFinished(Repository rep, RepositoryConnection conn);

    void downloadFailed(Repository rep, RepositoryConnection conn);
}
