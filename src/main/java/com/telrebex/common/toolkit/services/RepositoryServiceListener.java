/*
 * One listener receiving both service start/stop and RepositoryListener callbacks.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.repository.RepositoryListener;

public interface RepositoryServiceListener extends ServiceListener, RepositoryListener
{
}
