package com.telrebex.client.toolkit.platform;

import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

/**
 * The platform loader interface is a definition of a component that loads and
 * unloads payloads into the platform.
 */
public interface PlatformLoader
{
    /**
     * Loads the payload from the specified repository connection into the
     * platform.
     *
     * @param connection    the repository connection that contains the payload.
     * @return              whether the payload was loaded successfully.
     */
    boolean load(RepositoryConnection connection) throws RepositoryException, IOException;
    
    /**
     * Removes all the instances loaded from the payload located at the specified
     * repository connection from the platform memory.
     *
     * @param connection    the repository connection that contains the payload.
     * @return              whether the all instances were removed from memory.
     */
    boolean unload(RepositoryConnection connection);
}
