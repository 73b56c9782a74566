/*
 * Client runtime that creates its services in start and registers each one under a fixed string
 * identifier. Callers are served by looking an identifier up and casting the result to the
 * expected factory or implementation. start adds the log and properties services first, so every
 * later step can log and read the DISABLE_* flags. It then adds the timer, strings, client and
 * message services unconditionally, and each optional service only when its flag is false. Every
 * registration passes through the overridden addService into the platform registry. stop reads the
 * same flags to shut services down, with the log service last.
 */
package com.telrebex.client.core.bl;

import com.telrebex.client.core.bl.repository.ClientDefaultRepositoryProviderFactory;
import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.services.ClientDataServiceImpl;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.core.services.gps.ClientGpsServiceImpl;
import com.telrebex.client.core.services.log.LogServiceImpl;
import com.telrebex.client.core.services.messages.ClientMessageManagementServiceImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.client.core.services.properties.ClientPropertiesService;
import com.telrebex.client.core.services.strings.ClientStringsServiceImpl;
import com.telrebex.client.core.services.sync.ClientSyncServiceFactory;
import com.telrebex.client.core.services.timer.ClientTimerServiceImpl;
import com.telrebex.client.core.services.transfer.ClientDataTransferServiceFactory;
import com.telrebex.client.core.services.upgrade.ClientUpgradeServiceFactory;
import com.telrebex.client.core.services.vrpc.ClientVRPCServiceFactory;
import com.telrebex.client.core.services.vssc.ClientVSSCServiceFactory;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.client.toolkit.bl.upgrade.UpgradeException;
import com.telrebex.client.toolkit.services.ClientUpgradeService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncException;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCServiceException;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCServiceException;
import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.core.bl.Version;
import com.telrebex.common.core.bl.repository.RepositoryServiceImpl;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.services.DataTransferService;
import com.telrebex.common.toolkit.services.RepositoryTransferService;
import com.telrebex.common.toolkit.services.ServiceAlreadyExistsException;
import com.telrebex.common.toolkit.services.ServiceDoesNotExistException;
import com.telrebex.common.toolkit.services.ServiceFactory;

public final class ClientImpl extends Client
{
   // Fields
   private Properties m_runtimeProperties = new PropertiesImpl( null );

   /**
    * Built with the client itself and registered as LOGSERVICE in start. It only starts once start
    * hands it the running properties service.
    */
   private final LogServiceImpl m_log = new LogServiceImpl( this );
   private final Object m_resources;
   private final String m_properties;
   /**
    * The properties text and the defaults connection are used only in start, where both go to
    * ClientPropertiesService.
    */
   private final InputConnection m_defaults;

   // ===== Construction =====

   public ClientImpl( Object resources,
                      String properties,
                      InputConnection defaults )
   {
      // Construction only stores its arguments. No service is registered until start runs.
      m_resources = resources;
      m_properties = properties;
      m_defaults = defaults;
   }

   // ===== Services =====

   public ClientMessageService getMessageService( String route,
                                                  ApplicationInfo applicationInfo )
         throws ServiceDoesNotExistException
   {
      // Each route and application pair is resolved by the message management service, which start
      // always adds as MESSAGESERVICE.
      return ( getMessageManagementService().getInstance( route,
            applicationInfo ) );
   }

   private ClientMessageManagementServiceImpl getMessageManagementService()
         throws ServiceDoesNotExistException
   {
      return ( (ClientMessageManagementServiceImpl) getService( "MESSAGESERVICE" ) );
   }

   public Log getLog()
   {
      return ( m_log );
   }

   public ClientVRPCService getVRPCService( ClientMessageService service )
         throws ClientVRPCServiceException
   {
      // The VRPC, VSSC, sync and upgrade getters each delegate to the factory registered under
      // their identifier. start skips that registration when the matching DISABLE_* flag is set.
      return ( getVRPCFactory().getVRPCService( service ) );
   }

   public ClientVSSCService getVSSCService( ClientMessageService service )
         throws ClientVSSCServiceException

   {
      return ( getVSSCFactory().getVSSCService( service ) );
   }

   public ClientSyncService getSyncService( ClientMessageService service,
                                            VDSCConnectionParameters parameters )
         throws ClientSyncException
   {
      return ( getSyncFactory().getSyncService( service, parameters ) );
   }

   public DataTransferService getDataTransferService( ClientMessageService service )
         throws TransferException
   {
      // Both transfer getters use the factory under DATATRANSFERSERVICE, which start adds only
      // when DISABLE_REPOSITORY_TRANSFER_SERVICE is false.
      return ( getDataTransferFactory().getTransferService( service ) );
   }

   public RepositoryTransferService getRepositoryTransferService( ClientMessageService service )
         throws TransferException
   {
      // A transfer service is built for the given message service, and only its repository
      // transfer part is returned.
      return ( getDataTransferFactory().getTransferService( service ).getRepositoryTransfer() );
   }

   public ClientUpgradeService getUpgradeService( ClientMessageService service )
         throws UpgradeException
   {
      return ( getUpgradeFactory().getUpgradeService( service ) );
   }

   private ClientSyncServiceFactory getSyncFactory()
         throws ServiceDoesNotExistException
   {
      return ( (ClientSyncServiceFactory) getService( "SYNCSERVICE" ) );
   }

   private ClientVRPCServiceFactory getVRPCFactory()
         throws ServiceDoesNotExistException
   {
      return ( (ClientVRPCServiceFactory) getService( "VRPCSERVICE" ) );
   }

   private ClientVSSCServiceFactory getVSSCFactory()
         throws ServiceDoesNotExistException
   {
      return ( (ClientVSSCServiceFactory) getService( "VSSCSERVICE" ) );
   }

   private ClientDataTransferServiceFactory getDataTransferFactory()
         throws ServiceDoesNotExistException
   {
      return ( (ClientDataTransferServiceFactory) getService( "DATATRANSFERSERVICE" ) );
   }

   private ClientUpgradeServiceFactory getUpgradeFactory()
         throws ServiceDoesNotExistException
   {
      return ( (ClientUpgradeServiceFactory) getService( "UPGRADESERVICE" ) );
   }

   public ClientMessageServiceImpl findMessageService( long uid )
   {
      // Finds an existing message service by its numeric id through the management service.
      return ( getMessageManagementService().find( uid ) );
   }

   protected void addService( String serviceId,
                              ServiceFactory service )
         throws ServiceAlreadyExistsException
   {
      // The base class registers first. If it throws ServiceAlreadyExistsException, the platform
      // registry is never called, so the registry only sees identifiers the base accepted.
      super.addService( serviceId, service );
      ClientCorePlatformRegistry.getPlatform().initializeServiceFactory(
            serviceId, service );
   }

   public void start()
         throws ClientException
   {
      // Add the core services

      addService( "LOGSERVICE", m_log );

      // Properties Service
      final ClientPropertiesService propertiesService = new ClientPropertiesService(
            this, m_properties, m_defaults );
      // The log is registered before this, but it cannot start until the properties service below
      // is running.
      addService( "PROPERTIESSERVICE", propertiesService );
      // Must run before m_log.start, which takes the started properties service.
      propertiesService.start();

      // LogService is already added.
      m_log.start( propertiesService );

      // These messages are printed after the fact because the log could not print before it was
      // started.
      m_log.println( "LogService added." );
      m_log.println( "PropertiesService added." );

      // Now that the Log service is added we can log that out.
      StringBuffer buf = new StringBuffer();
      // Version, build info and compile date are joined into a single log line.
      buf.append( "Platform Version: " ).append( com.telrebex.common.core.bl.Version.getVersion() );
      buf.append( " build number " ).append( Version.getInfo() );
      buf.append( " compiled on " ).append( Version.getDate() );
      m_log.println( buf.toString() );

      // Timer Service
      final ClientTimerServiceImpl timerService = new ClientTimerServiceImpl(m_log);
      addService("TIMERSERVICE", timerService);
      m_log.println( "TimerService added." );
      // The timer service is started right after it is added, before any of the later services
      // exist.
      timerService.start();

      // Strings Service
      final ClientStringsServiceImpl _stringsService = new ClientStringsServiceImpl( m_log, this );
      addService( "STRINGSSERVICE", _stringsService );
      m_log.println( "StringsService added." );

      // Client Service
      final ClientServiceImpl _clientService = new ClientServiceImpl( this );
      addService( "CLIENTSERVICE", _clientService );
      m_log.println( "ClientService added." );

      // Finally, do intializations that depend on services

      // Strings Service (depends on Client service)

      Properties properties = getPropertiesService();

      // Each DISABLE_* flag is read with false as its default, so a service is added unless its
      // flag is set. The strings load the DEFAULT_STRINGS value from the client service's
      // properties and fall back to "en".
      if ( !properties.getBoolean(
            "DISABLE_STRINGS_SERVICE", false ) )
      {
         _stringsService.initialize( _clientService.getProperties().getString(
               "DEFAULT_STRINGS",
               "en" ) );
      }

      // Message Service (depends on Client service)

      addService( "MESSAGESERVICE",
            new ClientMessageManagementServiceImpl( _clientService ) );
      // The message management service is added unconditionally because getMessageService,
      // findMessageService and stop all look it up.
      m_log.println( "MessageService added." );

      // Client Data Service

      if ( !properties.getBoolean(
            "DISABLE_DATA_SERVICE", false ) )
      {
         addService( "DATASERVICE",
               new ClientDataServiceImpl( this ) );
         m_log.println( "ClientDataService added." );
      }

      // Stays null when the repository service is disabled. The provider registration further down
      // checks the same flag, so it runs only when this object was created.
      RepositoryServiceImpl clientRepositoryService = null;
      if ( !properties.getBoolean(
            "DISABLE_REPOSITORY_SERVICE", false ) )
      {
          clientRepositoryService = new RepositoryServiceImpl( m_log );
         addService( "REPOSITORYSERVICE", clientRepositoryService );
         m_log.println( "ClientRepositoryService added." );
      }

      // Data Synchronization Service

      if ( !properties.getBoolean(
            "DISABLE_SYNC_SERVICE", false ) )
      {
         addService( "SYNCSERVICE",
               new ClientSyncServiceFactory( this ) );
         m_log.println( "SyncService added." );
      }

      if ( !properties.getBoolean(
            "DISABLE_VRPC_SERVICE", false ) )
      {
         addService( "VRPCSERVICE",
               new ClientVRPCServiceFactory( this ) );
         m_log.println( "VRPC Service added." );
      }

      if ( !properties.getBoolean(
            "DISABLE_VSSC_SERVICE", false ) )
      {
         addService( "VSSCSERVICE",
               new ClientVSSCServiceFactory( this ) );
         m_log.println( "VSSC Service added." );
      }

      if ( !properties.getBoolean(
            "DISABLE_REPOSITORY_TRANSFER_SERVICE",
            false ) )
      {
         // This factory is governed by the repository transfer flag, and stop checks that same
         // flag before stopping it.
         addService( "DATATRANSFERSERVICE",
               new ClientDataTransferServiceFactory( this ) );
         m_log.println( "DataTransferService added." );
      }

      if ( !properties.getBoolean(
            "DISABLE_UPGRADE_SERVICE", false ) )
      {
         addService( "UPGRADESERVICE",
               new ClientUpgradeServiceFactory( this ) );
         m_log.println( "UpgradeService added." );
      }

      // Initialize the client service.
      try
      {
         // Client initialization runs only after every factory above is registered. On failure it
         // is logged as an error and rethrown, so repository providers and GPS are not set up, and
         // the services already added stay registered.
         _clientService.initialize();
      }
      catch ( ClientException x )
      {
         m_log.println( "Cannot initialize client", LogConstants.ERROR, x );
         throw x;
      }

      if ( !properties.getBoolean( "DISABLE_REPOSITORY_SERVICE", false ) )
      {
           try
           {
              // Any Throwable from provider registration is logged and start carries on.
              ClientDefaultRepositoryProviderFactory.register( clientRepositoryService, this );
           }
           catch ( Throwable th )
           {
              m_log.println( "Failed to add default repository providers.", LogConstants.ERROR, th );
          }
      }

      if ( !properties.getBoolean( "DISABLE_GPS_SERVICE", false ) )
      {
         try
         {
            // A GPS failure is logged at error level without the throwable and does not abort
            // start.
            addService( "GPSSERVICE", new ClientGpsServiceImpl( this ) );
            m_log.println( "GpsService added." );
         }
         catch (Throwable th)
         {
            m_log.println( "Failed to add GPS Service", LogConstants.ERROR );
         }
      }
   }

   public void stop()
   {
      // Each optional service is stopped only when its DISABLE_* flag is false now. With unchanged
      // flags, this matches the services start added.
      final Properties properties = getPropertiesService();

      // Sync Service
      if ( !properties.getBoolean(
            "DISABLE_SYNC_SERVICE", false ) )
      {
          ( (ClientSyncServiceFactory) getService( "SYNCSERVICE" ) ).stop();
         m_log.println( "SyncService stopped." );
      }

      if ( !properties.getBoolean(
              "DISABLE_VRPC_SERVICE", false ) )
      {
         ( (ClientVRPCServiceFactory) getService( "VRPCSERVICE" ) ).stop();
         m_log.println("VRPC Service stopped.");
      }

      if (!properties.getBoolean(
              "DISABLE_VSSC_SERVICE", false ) )
      {
         ( ( ClientVSSCServiceFactory ) getService( "VSSCSERVICE" ) ).stop();
         m_log.println( "VSSC Service stopped." );
      }

      // Message Service
      getMessageManagementService().stop();
      m_log.println( "MessageService stopped." );

      // Repository Data Transfer Service
      if ( !properties.getBoolean(
            "DISABLE_REPOSITORY_TRANSFER_SERVICE",
            false ) )
      {
         getDataTransferFactory().stop();
         m_log.println( "RepositoryDataTransferService stopped." );
      }

      // Strings Service
      ( (ClientStringsServiceImpl) getService( "STRINGSSERVICE" ) ).stop();
      m_log.println( "StringsService stopped." );

      // Client Service
      ( (ClientServiceImpl) getService( "CLIENTSERVICE" ) ).stop();
      m_log.println( "ClientService stopped." );

      // Timer Service
      ((ClientTimerServiceImpl)getService("TIMERSERVICE")).stop();
      // The log service is stopped after this line, so every shutdown message above can still be
      // printed.
      m_log.println( "TimerService stopped." );

      // Finally stop the Log Service itself
      ((LogServiceImpl)getService("LOGSERVICE")).stop();
   }

   public Object getResourcesObject() 
   {
	  // Returns the object given to the constructor, unchanged.
	  return m_resources;
   }
   
   public Properties getRuntimeProperties() 
   {
	  // Returns the properties object created along with this client.
	  return m_runtimeProperties;
   }
}
