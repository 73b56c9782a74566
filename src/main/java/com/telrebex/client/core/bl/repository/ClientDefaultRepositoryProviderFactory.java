package com.telrebex.client.core.bl.repository;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.common.core.bl.repository.DefaultRepositoryProviderFactory;
import com.telrebex.common.core.bl.repository.RepositoryMetaData;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.services.PropertiesService;
import com.telrebex.common.toolkit.services.RepositoryService;

/**
 * Repository Provider Factory implementation.
 *
 */
public class ClientDefaultRepositoryProviderFactory extends DefaultRepositoryProviderFactory {

    /** Client*/
    private final Client m_client;

    /**
     * register(RepositoryService, Client client)
     * @param repositoryService RepositoryService
     * @param client Client
     */
    public static void register(RepositoryService repositoryService, Client client) {

        PropertiesService propertyService = client.getPropertiesService();
        Log log = client.getLogService();

        // All five paths are resolved through the inherited getBasePath, each from a short name
        // and a property key, before any provider is created, so every lookup happens even if a
        // later registration fails.
        String vfilePath    = getBasePath(propertyService, "vfile", "VFILE_PATH");
        String filePath     = getBasePath(propertyService, "file", "FILE_PATH");
        String logPath      = getBasePath(propertyService, "log", "LOG_PATH");
        String upgradePath  = getBasePath(propertyService, "upgrade", "UPGRADE_PATH");
        String dataPath     = getBasePath(propertyService, "data", "DATA_PATH");

        // Register file:// provider
        try {
            // The same prefix string is passed to the factory as its providerFormat, and
            // createMetaData later compares m_type against these literal prefixes.
            repositoryService.registerProvider("file://",
                new ClientDefaultRepositoryProviderFactory(client, filePath, "file://"));
            log.println("Register provider:file://", LogConstants.INFO);
        } catch (RepositoryException e) {
            log.println("Failed to register provider:file://", LogConstants.ERROR);
            // The exception itself is logged only when FINE output is enabled; otherwise just the
            // one ERROR line appears.
            if (log.isPrintable(LogConstants.FINE)) {
                log.println(e, LogConstants.FINE);
            }
        }

        // Register vfile:// provider
        try {
            repositoryService.registerProvider("vfile://",
                new ClientDefaultRepositoryProviderFactory(client, vfilePath, "vfile://"));
            log.println("Register provider:vfile://", LogConstants.INFO);
        } catch (RepositoryException e) {
            log.println("Failed to register provider:vfile://", LogConstants.ERROR);
            if (log.isPrintable(LogConstants.FINE)) {
                log.println(e, LogConstants.FINE);
            }
        }

        // Register log:// provider
        try {
            repositoryService.registerProvider("log://",
                new ClientDefaultRepositoryProviderFactory(client, logPath, "log://"));
            log.println("Register provider:log://", LogConstants.INFO);
        } catch (RepositoryException e) {
            log.println("Failed to register provider:log://", LogConstants.ERROR);
            if (log.isPrintable(LogConstants.FINE)) {
                log.println(e, LogConstants.FINE);
            }
        }

        // Register upgrade:// provider
        try {
            repositoryService.registerProvider("upgrade://",
                new ClientDefaultRepositoryProviderFactory(client, upgradePath, "upgrade://"));
            log.println("Register provider:upgrade://", LogConstants.INFO);
        } catch (RepositoryException e) {
            log.println("Failed to register provider:upgrade://", LogConstants.ERROR);
            if (log.isPrintable(LogConstants.FINE)) {
                log.println(e, LogConstants.FINE);
            }
        }

        // Register data:// provider
        try {
            repositoryService.registerProvider("data://",
                new ClientDefaultRepositoryProviderFactory(client, dataPath, "data://"));
            log.println("Register provider:data://", LogConstants.INFO);
        } catch (RepositoryException e) {
            log.println("Failed to register provider:data://", LogConstants.ERROR);
            if (log.isPrintable(LogConstants.FINE)) {
                log.println(e, LogConstants.FINE);
            }
        }
    }

    /**
     * Constructor
     * @param client Client
     * @param codeBase String
     * @param providerFormat String
     */
    private ClientDefaultRepositoryProviderFactory(Client client, String codeBase, String providerFormat) {
        // Private, so instances come only from register, one per prefix.
        super(codeBase, providerFormat);
        this.m_client = client;
    }

    /**
     * @see com.telrebex.common.core.bl.repository.DefaultRepositoryProviderFactory#createMetaData()
     */
    protected RepositoryMetaData createMetaData() throws RepositoryException {
    	// Starts null; the platform registry is asked first, and a non-null result is returned
    	// unchanged, skipping the defaults below.
    	RepositoryMetaData metaData = null;

        // Try to load platform repository meta data
        if( null == (metaData = ClientCorePlatformRegistry.getPlatform().
            createRepositoryMetadata(this, this.m_type, this.m_client, this.m_path) ) ) {
        	
            // Default meta data implementations
             if( this.m_type.equals("vfile://") ) {
             	metaData = new DataRepositoryMetaData(this, this.m_type, this.m_client, this.m_path);
             }else if( this.m_type.equals("data://")) {
             	metaData = new DataStorageRepositoryMetaData(this, this.m_type, this.m_client, this.m_path);
             }else {
             	metaData = new ExternalFileRepositoryMetaData(this, this.m_type, this.m_client, this.m_path);
             }
        }
        // When the platform declines, every prefix reaches one of the three defaults, so the
        // result here comes either from the platform or from a default.
        return metaData;
    }
}
