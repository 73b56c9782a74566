/*
 * Opens a data source project over a client message service: open, run directly or on a background
 * thread, subscribes to that service, obtains a VRPC service from the client, fetches connection
 * parameters for the application, starts the project and fires an opened event. The project counts
 * as started only once parameters exist and the base reports started, and as available when the
 * message service is also flagged available. A VRPC driver is created lazily from the parameters
 * on first request. Of the message-service callbacks, only server availability changes affect
 * state.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.application.datasource.DataSourceProject;
import com.telrebex.clientvdsc.application.datasource.DataSourceProjectOpenedEvent;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCConnectionParameters;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCDriver;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCService;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

public class VRPCProject
  extends DataSourceProject
  implements VRPCProjectCallback, ClientMessageServiceListener, IRunnable
{
  /**
   * Created on the first open and reused by later opens and by getDriver; volatile so a value
   * written on the background open thread is visible to other threads.
   */
  private volatile ClientVRPCService       m_vrpcService;
  /**
   * Set by both open overloads before any opening work and read only while the VRPC service has
   * not yet been obtained.
   */
  private ClientMessageService    m_msgSrv;
  /**
   * Non-null only after open has fetched parameters; isStarted and getDriver both depend on it.
   */
  private volatile VRPCConnectionParameters  m_parameters;

  /**
   * Seeded from the message service status on first open and then updated by serverAvailable and
   * serverUnavailable.
   */
  private volatile boolean m_available;

  /**
   * Built lazily under the project's lock in getDriver and then reused.
   */
  private VRPCDriver m_driver;



  public VRPCProject
  (
    ApplicationClient client,
    Application       application,
    String            projectID,
    String            projectUID
  )
  {
    super(client, application, projectID, projectUID);

    return;
  }


  public final boolean isStarted()
  {
    // open assigns parameters before calling start, so a non-null value together with the base
    // flag means open got past the parameter fetch.
    return ((m_parameters != null) && super.isStarted());
  }


  public boolean isAvailable()
  {
    return (isStarted() && m_available);
  }



  /**
   * Shared by the synchronous open and by run; every failure is caught and recorded through
   * reportError instead of thrown, so the synchronous caller learns the outcome from isSuccess.
   */
  private void open()
  {
    try
    {
      clearError();

      // Setup runs only while the project is not started; later calls only clear the error.
      if (! isStarted())
      {
        // Subscriptions and the service lookup happen only once, so a retry after a failed
        // parameter fetch does not register this project as a listener twice.
        if (m_vrpcService == null)
        {
        // Availability is true only when the status equals 1 at this moment; later changes arrive
        // through the server callbacks.
        m_available = m_msgSrv.getMessageServiceStatus() == 1;

        m_msgSrv.addServiceListener(this);

        // The VRPC service is obtained for the same message service the project has just
        // subscribed to.
        m_vrpcService = getClient().getVRPCService(m_msgSrv);

        m_vrpcService.addServiceListener(this);
        }

        m_parameters = m_vrpcService.getConnectionParameters(m_application, getApplicationID());

        start();

        // Listeners get the opened event only from the open call that actually starts the project.
        fireEvent(new DataSourceProjectOpenedEvent(this));
      }
    }
    catch(Throwable e)
    {
      // Because any Throwable is caught, a failure before start leaves the project unstarted, and
      // the next open retries from the parameter fetch.
      reportError(e, "open");
    }

    return;
  }


  public final boolean open(ClientMessageService msgSrv)
  {
    m_msgSrv = msgSrv;

    open();

    // Reflects the error state that open cleared at its start and may have set since.
    return isSuccess();
  }


  public final void openOnBackground(ClientMessageService msgSrv)
  {
    m_msgSrv = msgSrv;

    // Nothing is returned here; callers learn of success from the opened event or from isStarted
    // once run has performed the same open.
    Platform.startThread(getApplicationID(), this);

    return;
  }


  /**
   * Package-level route to the base fireEvent, so other classes in this package can dispatch tasks
   * through the project.
   */
  void _fireEvent(IRunnable task)
  {
    super.fireEvent(task);

    return;
  }


  private void checkIfOpened() throws DataSourceException
  {
    // Any driver access fails with this exception until open has set parameters and started the
    // project.
    if (! isStarted()) throw new DataSourceException("Project is not opened");

    return;
  }


  VRPCDriver getDriver() throws DataSourceException
  {
    checkIfOpened();

    // Locking on the project makes concurrent callers share a single driver rather than each
    // creating their own.
    synchronized (this)
    {
      if ((m_driver == null) && (m_parameters != null))
        m_driver = m_vrpcService.getDriver(m_parameters);

      return m_driver;
    }
  }


  /**
   * These connection, message and push callbacks are accepted and ignored; the project reacts only
   * to availability changes.
   */
  public void serverStarting(ClientMessageService msgSrv)
  {
    return;
  }


  public void serverRecovering(ClientMessageService msgSrv)
  {
    return;
  }


  public void serverAvailable(ClientMessageService msgSrv)
  {
    // Only a flag is set; isAvailable still requires the project to be started.
    m_available = true;

    return;
  }


  public void serverUnavailable(ClientMessageService msgSrv, int reasonCode)
  {
    m_available = false;

    return;
  }


  public void serverConnectionRequestAttempted(ClientMessageService msgSrv)
  {
    return;
  }


  public void serverConnectionRequestGranted
  (
    ClientMessageService msgSrv,
    ApplicationPermission grantedPermission
  )
  {
    return;
  }


  public void serverConnectionRequestDenied
  (
    ClientMessageService msgSrv,
    ApplicationPermission deniedPermission
  )
  {
    return;
  }


  public void serverConnectionRequestFailed
  (
    ClientMessageService msgSrv,
    int reasonCode
  )
  {
    return;
  }


  public void messageReceived
  (
    ClientMessageService msgSrv,
    Message message
  )
  {
    return;
  }


  public void messageBounced
  (
    ClientMessageService msgSrv,
    Message message, int code
  )
  {
    return;
  }


  public void messageDelivered
  (
    ClientMessageService msgSrv,
    Message message
  )
  {
    return;
  }


  public void messageStatusChanged
  (
    ClientMessageService msgSrv,
    Message message
  )
  {
    return;
  }


  public void pushedDataWereReceived
  (
    ClientMessageService msgSrv,
    IProperty property,
    int count
  )
  {
    return;
  }


  public void pushNotificationRegistrationSucceeded
  (
    ClientMessageService msgSrv
  )
  {
    return;
  }


  public void pushNotificationRegistrationFailed
  (
    ClientMessageService msgSrv,
    int    reasonCode,
    String reason
  )
  {
    return;
  }


  public void pushNotificationRegistrationCancelled
  (
    ClientMessageService msgSrv
  )
  {
    return;
  }


  public final void addListener(VRPCProjectListener listener)
  {
    // Project listeners are stored alongside the base's service listeners, so fired project events
    // reach them.
    super.addServiceListener(listener);

    return;
  }


  public final void removeListener(VRPCProjectListener listener)
  {
    super.removeServiceListener(listener);

    return;
  }


  public void run()
  {
    // Background entry point used by openOnBackground, performing the same open as the synchronous
    // call.
    open();

    return;
  }
}
