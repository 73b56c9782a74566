/*
 * Client-side data transfer service that pairs the shared transfer logic with a repository
 * transfer service on one user connection. Construction registers both with the connection as
 * subscribers. stop ends the transfers for the connection's current credentials in both before the
 * base stop.
 */
package com.telrebex.client.core.services.transfer;

import com.telrebex.client.core.services.transfer.userconnection.ClientUserConnectionService;
import com.telrebex.common.core.bl.repository.RepositoryServiceImpl;
import com.telrebex.common.core.bl.transfer.DataTransferServiceImpl;
import com.telrebex.common.core.bl.transfer.RepositoryTransferServiceImpl;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.services.RepositoryService;

public final class ClientDataTransferServiceImpl extends DataTransferServiceImpl {
    
    private final RepositoryTransferServiceImpl m_repositoryTransfer;

    public ClientDataTransferServiceImpl(Log log, Properties properties, RepositoryService repository, ClientUserConnectionService connection) {
        super( log, properties, (RepositoryServiceImpl)repository, connection );

        // Built after super so it receives an initialised base; the two register calls below let
        // the connection deliver to both subscribers.
        m_repositoryTransfer = new RepositoryTransferServiceImpl( this );
        
        connection.register( this );
        connection.register( m_repositoryTransfer );
    }
    
    public RepositoryTransferServiceImpl getRepositoryTransfer() {
        return m_repositoryTransfer;
    }

    /**
     * @see com.telrebex.common.toolkit.services.Service#stop()
     */
    public void stop() {
        // Any failure while stopping transfers is logged with its message only, and super.stop
        // still runs afterwards.
        try {
            Credentials credentials = ((ClientUserConnectionService)m_connection).getCredentials();
            stopAll(credentials);
            m_repositoryTransfer.stopAll(credentials);
        } catch (Exception e) {
            m_log.println(LogConstants.ERROR, "Error during transfer stop:"+e.getMessage());
        }
        super.stop();
    }
}
