package com.telrebex.client.toolkit.bl;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.toolkit.bl.gps.GpsDeviceException;
import com.telrebex.client.toolkit.bl.upgrade.UpgradeException;
import com.telrebex.client.toolkit.services.ClientGpsService;
import com.telrebex.client.toolkit.services.ClientNetworkService;
import com.telrebex.client.toolkit.services.ClientService;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientUpgradeService;
import com.telrebex.client.toolkit.services.log.ClientLogService;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.toolkit.services.ClientDataService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsService;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncException;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCServiceException;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCServiceException;
import com.telrebex.common.core.bl.Version;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.HasResourcesObject;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.ITimer;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.services.DataTransferService;
import com.telrebex.common.toolkit.services.RepositoryService;
import com.telrebex.common.toolkit.services.RepositoryTransferService;
import com.telrebex.common.toolkit.services.ServiceDoesNotExistException;
import com.telrebex.common.toolkit.services.ServiceManager;

/**
 * This is the primary interface that users of the Client use to gain
 * access to Client services.
 *
 * usage:
 *
 *    Client client = Client.getInstance (logPrefix, inConnection);
 *
 *    client.start ();
 *
 *    ClientDataService dataService = client.getDataService ();
 *
 **/

public abstract class Client extends ServiceManager implements HasResourcesObject, ApplicationClient, ITimer {

   /**
    * These property keys are instance fields, not static, so code reaches them through a Client
    * instance rather than the class.
    */
   public final String DISABLE_DATA_SERVICE_PROPERTY = "DISABLE_DATA_SERVICE";

   public final String DISABLE_GPS_SERVICE_PROPERTY = "DISABLE_GPS_SERVICE";

   public final String DISABLE_REPOSITORY_SERVICE_PROPERTY = "DISABLE_REPOSITORY_SERVICE";

   public final String DISABLE_DATA_TRANSFER_SERVICE_PROPERTY = "DISABLE_REPOSITORY_TRANSFER_SERVICE";

   public final String DISABLE_STRINGS_SERVICE_PROPERTY = "DISABLE_STRINGS_SERVICE";

   public final String DISABLE_SYNC_SERVICE_PROPERTY = "DISABLE_SYNC_SERVICE";

   public final String DISABLE_UPGRADE_SERVICE_PROPERTY = "DISABLE_UPGRADE_SERVICE";

   public final String DISABLE_VRPC_SERVICE_PROPERTY = "DISABLE_VRPC_SERVICE";

   public final String DISABLE_VSSC_SERVICE_PROPERTY = "DISABLE_VSSC_SERVICE";

  /**
   * constructs instance of client
   **/
   protected Client()
   {
   }

   /**
    * factory method that creates and returns an instance of the
    * Client
    *
    * @param xml configuration information for Client
    *
    * @param logPrefix log prefix of the client instance
    *
    * @param inputConnection input connection
    *
    * @return new instance of the client
    *
    * @throws com.telrebex.client.toolkit.bl.ClientException on failure
    *
    */
   public static Client getInstance (Object xml, String logPrefix, InputConnection inputConnection)
   throws ClientException
   {
      // Any failure while building the client, including a runtime exception, leaves this method
      // only as a ClientException.
      try
      {
         // Each call builds a new ClientImpl. No instance is cached or shared between calls.
         return new ClientImpl (xml, logPrefix, inputConnection);
      }
      catch (Exception exception)
      {
         // wrap itself throws for any non-ClientException cause. A ClientException is returned
         // unchanged and rethrown here, so it is never wrapped twice.
         throw ClientException.wrap (exception, "getInstance", "Client");
      }
   }

   /**
    * Same as the three-argument form with no configuration object (xml is null).
    */
   public static Client getInstance (String logPrefix, InputConnection inputConnection)
   throws ClientException
   {
      return getInstance (null, logPrefix, inputConnection);
   }

   public static Client getInstance (String logPrefix)
   throws ClientException
   {
      // Passes null for both the configuration object and the input connection.
      return getInstance (null, logPrefix, null);
   }

   /**
    * starts the client
    * @throws com.telrebex.client.toolkit.bl.ClientException on failure
    */
   public abstract void start () throws ClientException;

   /**
    * stops the client
    * @throws com.telrebex.client.toolkit.bl.ClientException on failure
    */
   public abstract void stop () throws ClientException;

   /**
    * gets log service
    * @return log service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   public final ClientLogService getLogService () throws ServiceDoesNotExistException
   {
      // Services are looked up by a fixed key string. The cast assumes the object registered under
      // that key has the matching type. A mismatch fails here with ClassCastException.
      return (ClientLogService) getService ("LOGSERVICE");
   }

   /**
    * gets data service
    * @return data service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   @Override
   public final ClientDataService getDataService () throws ServiceDoesNotExistException
   {
      return (ClientDataService) getService ("DATASERVICE");
   }

   /**
    * gets repository service
    * @return repository service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   public final RepositoryService getRepositoryService () throws ServiceDoesNotExistException
   {
      return (RepositoryService) getService ("REPOSITORYSERVICE");
   }

   /**
    * gets network service
    * @return network service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   public final ClientNetworkService getNetworkService () throws ServiceDoesNotExistException
   {
      return (ClientNetworkService) getService ("NETWORKSERVICE");
   }

   /**
    * gets client service
    * @return client service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   public final ClientService getClientService () throws ServiceDoesNotExistException
   {
      return (ClientService) getService ("CLIENTSERVICE");
   }

   /**
    * gets strings service
    * @return strings service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   @Override
   public final ClientStringsService getStringsService () throws ServiceDoesNotExistException
   {
      return (ClientStringsService) getService ("STRINGSSERVICE");
   }

   /**
    * gets timer service
    * @return timer service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    */
   public final ClientTimerService getTimerService () throws ServiceDoesNotExistException
   {
      // schedule and cancel below depend on this key, so renaming it breaks timer delegation.
      return (ClientTimerService)getService ("TIMERSERVICE");
   }

   /**
    * gets gps service
    * @return gps service
    * @throws com.telrebex.common.toolkit.services.ServiceDoesNotExistException if service does not exist
    * @throws com.telrebex.client.toolkit.bl.gps.GpsDeviceException if service has error
    */
   public ClientGpsService getGpsService () throws ServiceDoesNotExistException, GpsDeviceException
   {
      // Unlike the other getters this is not final, so a subclass may override it.
      return (ClientGpsService)getService ("GPSSERVICE");
   }

   /**
   * gets sync service
   * @param ms message service
   * @param vdscConnParams connection parameters
   * @return sync service
   * @throws com.telrebex.clientvdsc.toolkit.services.ClientSyncException on failure
   */
   @Override
   public abstract ClientSyncService getSyncService (ClientMessageService ms, VDSCConnectionParameters vdscConnParams) throws ClientSyncException;

   /**
    * Services bound to a message service are created by the subclass from that argument rather
    * than fetched by key.
    */
   @Override
   public abstract ClientVRPCService getVRPCService (ClientMessageService messageService) throws ClientVRPCServiceException;

   @Override
   public abstract ClientVSSCService getVSSCService (ClientMessageService messageService) throws ClientVSSCServiceException;

   public abstract ClientUpgradeService getUpgradeService (ClientMessageService messageService) throws UpgradeException;

   public abstract DataTransferService getDataTransferService (ClientMessageService messageService) throws TransferException;

   /**
    * The message service is obtained per host and application, and the services above are built on
    * top of it.
    */
   public abstract ClientMessageService getMessageService(String hostname, ApplicationInfo ai) throws ServiceDoesNotExistException;

   public abstract RepositoryTransferService getRepositoryTransferService(ClientMessageService messageService) throws TransferException;

   public abstract Properties getRuntimeProperties ();

   /**
    * schedules a timer through the timer service
    *
    * @param interval the duration between activations
    * @param listener listener that receives notification activations
    * @param count the number of times to fire the timer
    */
   @Override
   public final void schedule (long interval, IRunnable listener, int count)
   {
      // schedule declares no checked exception, yet getTimerService declares
      // ServiceDoesNotExistException, so that exception must be unchecked. A missing timer service
      // propagates to the caller; the timer is not silently dropped.
      getTimerService ().schedule (interval, listener, count);
   }

   /**
    * schedules a timer through the timer service
    *
    * @param interval the duration between activations
    * @param listener listener that receives notification activations
    * @param count the number of times to fire the timer
    * @param delay the delay before firing first
    */
   @Override
   public final void schedule (long interval, IRunnable listener, int count, int delay)
   {
      // interval is a long but delay is an int, so the first-fire delay has a smaller range than
      // the interval.
      getTimerService ().schedule (interval, listener, count, delay);
   }

   /**
    * cancels a previously scheduled action
    *
    * @param timerId the timer ID
    */
   @Override
   public final void cancel (long timerId)
   {
      // A missing timer service propagates here as an unchecked exception, the same way as in
      // schedule.
      getTimerService ().cancel (timerId);
   }

   /**
    * gets build version
    * @return version of client
    */
   public static String getBuildVersion ()
   {
      // Static, so version and date can be read before any Client instance exists.
      return Version.getVersion ();
   }

   /**
    * gets build date
    * @return date of client
    */
   public static String getBuildDate ()
   {
      return Version.getDate ();
   }
}
