package com.telrebex.common.core.bl.sync;

import com.telrebex.common.core.bl.comm.CMError;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.IThread;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.DataConnector;
import com.telrebex.common.toolkit.bl.sync.DataGetResult;
import com.telrebex.common.toolkit.bl.sync.DataSubmitResult;
import com.telrebex.common.toolkit.bl.sync.Location;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.sync.SyncPartialSubmitException;
import com.telrebex.common.toolkit.bl.thread.IMonitor;
import com.telrebex.common.toolkit.bl.vdsc.VDSCChangeMarker;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This is the prototype of the SyncEngine.
 * It provides the support to send and receive messages.
 */
public abstract class SyncEngine {

    /** Initial context for this sync session. */
    protected final SyncContext m_context;

    /** Data store connector. */
    protected DataConnector m_dataconn;

    /** Session info. */
    protected SessionInfo m_sessInfo;

    /** Peer connection. */
    protected PeerConnection m_peerConn;

    /** Max changes that can be sent in one increment. */
    protected int m_nMaxSendChangeCount;

    /** Sync status. */
    protected SyncStatus m_status;

    /** Error handler. */
    protected ErrorHandler m_errorHandler;

    /** ID of current sync conversation */
    protected ConversationID m_convID;

    /** For log. */
    protected WrapperLog m_log;

    /** Last change set sent to the remote side. */
    protected IDSortedChangeSet m_chstLastSent;

    /** Conflict manager. */
    private ConflictManager m_conflictMgr;

    /** SyncListener. */
    private final Array m_vecListeners;

    /** Return value for notifying listeners. */
    private static final SyncListener[] EMPTY_LISTENERS = new SyncListener[0];

    /** The timer used to control message timeout. */
    private SyncTimer m_timer;

    /** Whether a listener is being notified. */
    private volatile boolean m_bNotifyingListeners;

    /** Timeout for getting next message from remote side. */
    protected int m_nTimeoutWaitRemote;

    /** Timeout for notifying remote side of next message. */
    protected int m_nTimeoutReport;

    /** Default timeout for getting next message from remote side. */
    private int m_nTimeoutWaitRemoteDefault;

    /** Default timeout for notifying remote side of next message. */
    private int m_nTimeoutReportDefault;

    /**
     * Holds one of the OP_* codes below. resetState sets OP_IDLE, and isFdr treats OP_FDR and
     * OP_BLOCK_FDR alike.
     */
    protected volatile byte m_operation;

    public static final byte OP_FDR = 1;

    public static final byte OP_SYNC = 2;

    protected static final byte OP_SYNC_UPLOAD = 3;

    protected static final byte OP_SYNC_DOWNLOAD = 4;

    protected static final byte OP_SEARCH = 5;

    public static final byte OP_BLOCK_FDR = 6;

    protected static final byte OP_IDLE = 0;

    /** Self lock. */
    private final IMonitor m_noActivity;

    /** Current "active" thread. */
    private IThread m_tActive;

    /** Whether an outside thread is waiting for the "active" thread to stop. */
    private boolean m_bOutsideAbort;

    /** Last error. */
    protected SyncError m_error;

    /** The inbound encoder dictionary. */
    private EncoderDictionary m_dictIn;

    /** The output encoder dictionary. */
    private EncoderDictionary m_dictOut;

    /** The engine version. */
    static final byte VERSION = 0;

    /** Default timeout (seconds) when waiting for responses to HANDSHAKE request.  */
    public static final int HANDSHAKE_TIMEOUT_DEFAULT = 120;

    /**
     * True is used for changes leaving this side (sendChanges, replies in submitChanges). False is
     * used for changes received from the remote side.
     */
    private static final boolean LOCAL_LOCATION = true;

    private static final boolean REMOTE_LOCATION = !LOCAL_LOCATION;

    /**
     * The constructor.
     * @param log The log.
     * @param context The SyncContext specifying the session type.
     * @param dataconn The data store connector.
     * @param sessInfo The session info.
     * @param peerConn The peer connection.
     * @param nMaxSendChangeCount The maximum number of changes sent in one increment.
     * @param conflictMgr The conflict manager.
     * @param debugErrors Passed to the error handler.
     * @param timer The timer used to control message timeout.
     * @param nTimeoutWaitRemote Default timeout for getting remote messages.
     * @param nTimeoutReport Default timeout for notifying remote side.
     * @throws SyncException Thrown if there is a problem during engine initialization.
     */
    protected SyncEngine(WrapperLog log, SyncContext context, DataConnector dataconn,
        SessionInfo sessInfo, PeerConnection peerConn, int nMaxSendChangeCount,
        ConflictManager conflictMgr, boolean debugErrors,
        SyncTimer timer, int nTimeoutWaitRemote, int nTimeoutReport)
        throws SyncException
    {
        this.m_error = SyncError.SYNCERROR_SUCCESS;
        this.m_noActivity = Platform.createMonitor();
        //check parameters
        Check.notNull(log, "Missing log");
        Check.notNull(context, "Missing context");
        Check.notNull(dataconn, "Missing DataConnector");
        Check.notNull(sessInfo, "Missing SessionInfo");
        Check.notNull(peerConn, "Missing PeerConnection");
        // The batch size must be positive, because sendChanges divides by it and compares each
        // fetched set against it.
        if (nMaxSendChangeCount <= 0)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad max count: " + nMaxSendChangeCount);
        }
        Check.notNull(conflictMgr, "Missing ConflictManager");
        // Timeouts may be 0 but not negative.
        if (nTimeoutWaitRemote < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad remote wait timeout: " + nTimeoutWaitRemote);
        }
        if (nTimeoutReport < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad report timeout: " + nTimeoutReport);
        }
        //assign parameters
        this.m_log = log;
        this.m_context = context;
        this.m_nMaxSendChangeCount = nMaxSendChangeCount;
        this.m_dataconn = dataconn;
        this.m_sessInfo = sessInfo;
        this.m_peerConn = peerConn;
        this.m_peerConn.setEndPoint(this);
        this.m_conflictMgr = conflictMgr;
        //initialize sync status and error handler.
        this.m_status = new SyncStatus((byte) 0,
            0, -1, 0, -1);
        this.m_errorHandler = new ErrorHandler(this.m_log, debugErrors);
        this.m_vecListeners = new Array();//listeners
        this.m_bNotifyingListeners = false;
        this.m_nTimeoutWaitRemoteDefault = nTimeoutWaitRemote;
        this.m_nTimeoutReportDefault = nTimeoutReport;
        // The timer is checked and stored after the other fields are assigned. lateInitialize and
        // setDelay receive the still-constructing engine.
        this.m_timer = (SyncTimer)Check.notNull(timer, "Missing timer");
        this.m_timer.lateInitialize(this);
        this.m_timer.setDelay(nTimeoutWaitRemote);
        //finish initialization of variables related to the session.
        resetState(true);
    }

    /**
     * The <code>toString()</code> implementation.
     *
     * @return The formatted string.
     */
    public String toString()
    {
        return new StringBuffer("[").append(Platform.toString(this.m_context)).append(", ")
            .append(toStringOperation(this.m_operation)).append(", ").append(this.m_convID.toString())
            .append(']').toString();
    }

    /**
     * Returns the formatted string for the operation code.
     * @param nOperation The operation code; one of those <code>OP_*</code> operation codes.
     * @return The formatted string.
     */
    public static String toStringOperation(byte nOperation)
    {
        final String s;
        switch (nOperation)
        {
            case OP_IDLE:
                s = "OP_IDLE";
                break;

            case OP_FDR:
                s = "OP_FDR";
                break;

            case OP_SYNC:
                s = "OP_SYNC";
                break;

            case OP_SYNC_UPLOAD:
                s = "OP_SYNC_UPLOAD";
                break;

            case OP_SYNC_DOWNLOAD:
                s = "OP_SYNC_DOWNLOAD";
                break;

            case OP_SEARCH:
                s = "OP_SEARCH";
                break;

            case OP_BLOCK_FDR:
                s = "OP_BLOCK_FDR";
                break;

            default:
                s = "???(" + nOperation + ")";
                break;
        }
        return s;
    }

    /**
     * Returns the current version of the engine.
     * @return The current version of the engine.
     * @throws SyncException Not thrown.
     */
    public byte getVersion() throws SyncException
    {
        return SyncEngine.VERSION;
    }

    /**
     * Returns the synchronization status.
     * @return The synchronization status.
     * @throws SyncException Thrown if this engine has been shut down.
     */
    public SyncStatus getSyncStatus() throws SyncException
    {
        checkValid();
        // Returns a copy, so callers cannot change the engine's own status.
        return new SyncStatus(this.m_status);
    }

    /**
     * Returns the <code>toString()</code> representation of the last error.
     * @return The last error message.
     * @throws SyncException Thrown if there's an internal error.
     */
    public String getLastErrorMessage() throws SyncException
    {
        this.m_noActivity.enter();
        try
        {
            return this.m_error.toString();
        }
        finally
        {
            this.m_noActivity.exit();
        }
    }

    /**
     * Cancels a pending operation.
     * @throws SyncException Thrown if there's no pending operation or the currently active operation cannot
     * be cancelled.
     */
    protected void cancel() throws SyncException
    {
        this.m_noActivity.enter();
        try
        {
            switch (this.m_status.getState())
            {
                case 0:
                    throw new SyncException("No pending operation");

                // State 3 is set by abortNoWait, so an abort is already under way and this cancel
                // has nothing to add.
                case 3:
                    if (this.m_log.isPrintable(LogConstants.WARNING))
                        this.m_log.println(LogConstants.WARNING, "RealSync cancel subsumed");
                    break;

                // Any other non-idle state is aborted, and the remote side is notified.
                default:
                    abortAndNotifyRemote(new SyncError(SyncError.ERR_USER_CANCEL));
                    break;
            }
        }
        finally
        {
            this.m_noActivity.exit();
        }
    }

    /**
     * Shuts down this engine.
     * @throws SyncException Thrown if there is an internal error.
     */
    public final void shutdown() throws SyncException
    {
        shutdown(0);
    }

    /**
     * This method will try waiting for the currently active operation to finish before shutting down.
     * Listeners are not notified of shutdown.
     * @param nTimeout Timeout (milliseconds).
     * @throws SyncException Thrown if there is an internal error.
     */
    private void shutdown(int nTimeout) throws SyncException
    {
        // Wait for any current activity to stop.
        this.m_noActivity.enter();
        try
        {
            waitNoActivity(nTimeout);
        }
        finally
        {
            this.m_noActivity.exit();
        }
        // The monitor is released between the wait and shutdownNoWait, which enters it again.
        // shutdownNoWait then throws SyncBusyException unless the state is 0.
        shutdownNoWait();
    }

    /**
     * This method will unilaterally shut down the engine.  Listeners are not notified of shutdown.
     *
     * Subclasses overriding this method to close their resources must call super.shutdownNoWait().
     * @throws SyncException Thrown if there is an internal error.
     */
    protected void shutdownNoWait() throws SyncException
    {
        this.m_noActivity.enter();
        try
        {
            // Shutdown is refused while a session is not idle, and also after an earlier shutdown.
            assertNotBusy();
            // 1. Close the PeerConnection.
            this.m_peerConn.close();
            this.m_peerConn = null;
            // 2. Close the DataConnector.
            shutdownDataConnectorNoException(this.m_dataconn);
            this.m_dataconn = null;
            // 3. Unset some variables.
            resetState();
            // A null status is the marker checkValid tests for. After this point, validity checks
            // throw SyncInvalidatedException, and message handlers only log.
            this.m_status = null;
            // 4. Clear listeners.
            synchronized (this.m_vecListeners)
            {
                this.m_vecListeners.clear();
            }
            // 5. Close timer.
            this.m_timer.close();
            this.m_timer = null;
        }
        finally
        {
            this.m_noActivity.exit();
        }
    }

    /**
     * Adds the specified listener.
     * @param listener The listener.
     * @throws SyncException Not thrown.
     */
    public void addListener(SyncListener listener) throws SyncException
    {
        synchronized (this.m_vecListeners)
        {
            this.m_vecListeners.add(listener);
        }
    }

    /**
     * Removes the specified listener.
     * @param listener The listener.
     * @throws SyncException Thrown if the listener is not recognized.
     */
    public void removeListener(SyncListener listener) throws SyncException
    {
        synchronized (this.m_vecListeners)
        {
            if (this.m_vecListeners.remove(listener) < 0)
            {
                throw new SyncException("Unrecognized listener");
            }
        }
    }

    /**
     * Returns whether a FDR is in progress.
     * @return Whether a FDR is in progress.  When this method returns <CODE>false</CODE>, no FDR is in
     * progress.
     */
    protected final boolean isFdr()
    {
        return (this.m_operation == OP_FDR) || (this.m_operation == OP_BLOCK_FDR);
    }

    /**
     * Sends a message to the remote side.
     * @param message <code>SyncMessage</code> to be sent.
     * @throws SyncException Thrown if the message cannot be delivered.
     */
    protected final void sendMessage(SyncMessage message) throws SyncException
    {
        this.m_peerConn.sendMessage(message);
    }

    /**
     * Returns the current conversation ID.
     * @return The <code>ConversationID</code>.
     */
    public ConversationID getConversationID()
    {
        return this.m_convID;
    }

    /**
     * Returns the SyncContext which specifies the scheme and criteria for the current sync session.
     * @return The sync context.
     */
    public SyncContext getSyncContext()
    {
        return this.m_context;
    }

    /**
     * Commits the data connector.
     * @throws SyncException Thrown if the data connector cannot commit.
     */
    protected void commit() throws SyncException
    {
        this.m_dataconn.commit();
    }

    /**
     * Complete the entire session successfully.
     */
    protected void complete() throws SyncException
    {
        //1. Set current state.
        this.m_status.setState((byte) 4);

        //2. Commit session information and complete the data connector.
        try
        {
            this.m_sessInfo.commit();
            dataconnComplete();
        }
        catch (Throwable ex)
        {
            if (this.m_log.isPrintable(LogConstants.WARNING))
                this.m_log.println(LogConstants.WARNING, "Cannot complete", ex);
            throw SyncException.convertToSyncException(ex);
        }

        //3. notify listeners.
        notifyEvent((byte) 2);

        //4. Reset internal data.
        resetState();

        if (this.m_log.isPrintable(LogConstants.INFO))
        {
            this.m_log.println(LogConstants.INFO,
                "RealSync completed (" + Platform.toString(this.m_context) + "; "
                + Platform.toString(this.m_sessInfo) + "; "
                + Platform.toString(this.m_peerConn) + ")");
        }
    }

    /**
     * Waits for any current activity to stop and then aborts without notifying the remote side.
     * @param error SyncError which causes the abort.
     * @param nTimeout Timeout (milliseconds) for waiting for any current activity to stop before aborting.
     * @throws SyncException Thrown if there's an internal error.
     */
    private void abort(SyncError error, int nTimeout) throws SyncException
    {
        // Wait for any current activity to stop.
        this.m_noActivity.enter();
        try
        {
            waitNoActivity(nTimeout);
        }
        finally
        {
            this.m_noActivity.exit();
        }
        abortNoWait(error);
    }

    /**
     * This method suppresses all exceptions thrown by <code>abort(SyncError, int)</code>.
     * @param error SyncError causing the abort.
     */
    protected final void abortNoException(SyncError error)
    {
        abortNoException(error, 0);
    }

    /**
     * This method suppresses all exceptions thrown by <code>abort(SyncError, int)</code>.
     * @param error SyncError causing the abort.
     * @param nTimeout Timeout (milliseconds) for waiting for any current activity to stop before aborting.
     */
    public void abortNoException(SyncError error, int nTimeout)
    {
        try
        {
            abort(error, nTimeout);
        }
        catch (SyncInvalidatedException ex)
        {
            if (this.m_log.isPrintable(LogConstants.FINE))
            {
                this.m_log.println(LogConstants.FINE,
                    "Ignored late abort: " + Platform.toString(error));
            }
            if (this.m_log.isPrintable(LogConstants.FINEST))
                this.m_log.println(LogConstants.FINEST, "Late abort exception", ex);
        }
        catch (Throwable ex)
        {
            if (this.m_log.isPrintable(LogConstants.ERROR))
            {
                this.m_log.println(LogConstants.ERROR,
                    "Unable to abort (after " + Platform.toString(error) + ")", ex);
            }
        }
    }

    /**
     * Aborts the current operation (if any) without notifying the remote side.
     * @param error SyncError which causes the abort.
     * @throws SyncException Thrown if there is an internal error.
     */
    protected void abortNoWait(SyncError error) throws SyncException
    {
        this.m_noActivity.enter();
        try
        {
            // Prepare for the abortion.
            assertNotNotifying();
            // 1. Set current state.
            this.m_status.setState((byte) 3);
            this.m_error = error;
            // 2. Clear the session information.
            try
            {
                this.m_sessInfo.rollback();
            }
            catch (Throwable ex)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                    this.m_log.println(LogConstants.WARNING, "Cannot clean up session info", ex);
            }
            // 3. Abort the data connector.
            try
            {
                dataconnAbort();
            }
            catch (Throwable ex)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                    this.m_log.println(LogConstants.WARNING, "Cannot abort DataConnector", ex);
            }
            // 4. Stop the timer.
            cancelTimer();
            // 5. Call all listeners.
            notifyEvent((byte) 3);
            // 6. Reset internal data.
            resetState();
            if (this.m_log.isPrintable(LogConstants.WARNING))
            {
                this.m_log.println(LogConstants.WARNING,
                    "RealSync aborted: " + Platform.toString(this.m_error) + " ("
                    + Platform.toString(this.m_context) + "; "
                    + Platform.toString(this.m_sessInfo) + "; "
                    + Platform.toString(this.m_peerConn) + ")");
            }
        }
        finally
        {
            this.m_noActivity.exit();
        }
    }

    /**
     * Aborts the current sync operation and informs remote side to do so.
     * @param error SyncError which causes the abort.
     * @throws SyncException Thrown if there is an internal error.
     */
    private void abortAndNotifyRemote(SyncError error) throws SyncException
    {
        abortAndNotifyRemote(error, 0);
    }

    /**
     * Aborts the current sync operation and informs remote side to do so.
     * @param error SyncError which causes the abort.
     * @param nTimeout Timeout (milliseconds) for waiting for any current activity to stop before aborting.
     * @throws SyncException Thrown if there is an internal error.
     */
    private void abortAndNotifyRemote(SyncError error, int nTimeout) throws SyncException
    {
        SyncException app = null;
        //1. Try notifying the remote side anyway.
        try
        {
            sendAbortMessage(error);
        }
        catch (SyncException ex)
        {
            app = ex;
        }
        //2. Abort the local side anyway.
        try
        {
            abort(error, nTimeout);
        }
        catch (SyncException ex)
        {
            if ((app != null) && this.m_log.isPrintable(LogConstants.ERROR))
                this.m_log.println(LogConstants.ERROR, "Cascade error during abort", app);
            // A local abort failure takes precedence. A send failure is only logged in that case.
            throw ex;
        }
        // A send failure is rethrown only after the local abort has succeeded.
        if (app != null)
        {
            throw app;
        }
    }

    /**
     * Aborts the current sync operation and informs remote side to do so.
     * Exceptions will be suppressed and reported on the logs.
     * @param error SyncError which causes the abort.
     */
    private void abortAndNotifyRemoteNoException(SyncError error)
    {
        abortAndNotifyRemoteNoException(error, 0);
    }

    /**
     * Aborts the current sync operation and informs remote side to do so.
     * Exceptions will be suppressed and reported on the logs.
     * @param error SyncError which causes the abort.
     * @param nTimeout Timeout (milliseconds) for waiting for any current activity to stop before aborting.
     */
    public void abortAndNotifyRemoteNoException(SyncError error, int nTimeout)
    {
        try
        {
            abortAndNotifyRemote(error, nTimeout);
        }
        catch (Throwable ex)
        {
            if (this.m_log.isPrintable(LogConstants.ERROR))
            {
                this.m_log.println(LogConstants.ERROR,
                    "Unable to abort after (" + Platform.toString(error) + ")", ex);
            }
        }
    }

    /**
     * Sends an ABORT message to the remote side.
     * @param error SyncError which causes the abort.
     * @throws SyncException Thrown if there is an internal error.
     */
    private void sendAbortMessage(SyncError error) throws SyncException
    {
        SyncMessage message = new SyncMessage(7, this.m_convID);
        if (this.m_convID.getServerConversationSubID() == 0)
        {
            message.setSyncContext(this.m_context);
        }
        message.setSyncError(error);
        sendMessage(message);
    }

    /**
     * Resets the internal data.
     * @throws SyncException Thrown if the conversation ID cannot be reset.
     */
    private void resetState() throws SyncException
    {
        resetState(false);
    }

    /**
     * Resets the internal data.
     * @param bInit Whether the data should be initially constructed.
     * @throws SyncException Thrown if the conversation ID cannot be reset.
     */
    protected void resetState(boolean bInit) throws SyncException
    {
        // 1.1. Set state to idle mode.
        this.m_status.setState((byte) 0);
        this.m_status.setCurrentSegmentCount(0);
        this.m_status.setTotalSegmentCount(-1);
        this.m_status.setCurrentChangeCount(0);
        this.m_status.setTotalChangeCount(-1);
        this.m_operation = OP_IDLE;
        resetConversationID(bInit);
        // 1.2. Null out m_chstLastSent.
        this.m_chstLastSent = null;
        // 1.3. Reset timeout.
        this.m_nTimeoutWaitRemote = this.m_nTimeoutWaitRemoteDefault;
        this.m_nTimeoutReport = this.m_nTimeoutReportDefault;
        // 1.4. Reset encoder dictionaries.
        if (bInit)
        {
            this.m_dictIn = new EncoderDictionary();
            this.m_dictOut = new EncoderDictionary();
        }
        else
        {
            this.m_dictIn.clear();
            this.m_dictOut.clear();
        }
    }

    /**
     * Asserts that this <code>SyncEngine</code> is in a valid state.
     * @throws SyncInvalidatedException Thrown if the engine has been invalidated by
     * <code>shutdownNoWait()</code> or <code>shutdown()</code>.
     */
    private void checkValid() throws SyncInvalidatedException
    {
        // Status is null only after shutdownNoWait.
        if (this.m_status == null)
        {
            throw new SyncInvalidatedException();
        }
    }

    /**
     * Sends changes to the remote side.
     * @param bFirst Whether this is the first batch of change set.
     * @throws SyncException Thrown if there's a problem fetching or sending the changes.
     */
    protected void sendChanges(boolean bFirst) throws SyncException
    {
        sendChanges(new SyncMessage(4, this.m_convID), bFirst);
    }

    /**
     * Sends changes to the remote side.
     * @param msg SyncMessage to be sent.
     * @param bFirst Whether this is the first batch of change set.
     * @throws SyncException Thrown if there's a problem fetching or sending the changes.
     */
    protected void sendChanges(SyncMessage msg, boolean bFirst) throws SyncException
    {
        EncodableChangeSet changesEncodable;
        ChangeSet chst;
        DataGetResult getResult;
        boolean bLastSet;
        int nCount;
        int nCountOut;

        //1. Determine the current progress.
        if (bFirst)
        {
            this.m_status.setCurrentSegmentCount(1);
            this.m_status.setTotalChangeCount(0);
        }
        else
        {
            this.m_status.setCurrentSegmentCount(this.m_status.getCurrentSegmentCount() + 1);
        }
        //2. Get the change set.
        getResult = dataconnGetChanges(this.m_nMaxSendChangeCount);
        chst = getResult.getChangeSet();

        // Estimate the total segment count from the approximate number of changes still to send.
        this.m_status.setTotalSegmentCount(
            this.m_status.getCurrentSegmentCount() - 1 +
            divideCeil(Math.max(1, this.m_dataconn.getApproxTotalChangeCount() -
                this.m_status.getTotalChangeCount()), this.m_nMaxSendChangeCount));

        // Determine if this is the final set.
        if (chst != null)
        {
            nCount = chst.getChangeCount();
            // A batch that fills the maximum is never treated as final. When the number of changes
            // is an exact multiple of the batch size, one more fetch follows, and that fetch ends
            // the upload with a short or empty set.
            bLastSet = nCount < this.m_nMaxSendChangeCount;
        }
        else
        {
            bLastSet = true;
            nCount = 0;
        }

        //3. Translate the change set.
        ChangeSet chstOut = translate(LOCAL_LOCATION, chst);

        //4. Remember what changes are sent and set status.
        if (chstOut != null)
        {
            nCountOut = chstOut.getChangeCount();
            // The sent set is kept so that errors in RESP_COMMIT or ABORT can be matched to
            // changes by ID in patchLastSentChanges. It also lets expireLastChanges expire those
            // changes once updates are expected.
            this.m_chstLastSent = new IDSortedChangeSet(chstOut);
        }
        else
        {
            this.m_chstLastSent = null;
            nCountOut = 0;
        }

        // The status counts the changes fetched before translation (nCount). The log line and
        // m_chstLastSent use the translated set (nCountOut), and the two numbers can differ.
        this.m_status.setCurrentChangeCount(nCount);
        this.m_status.setTotalChangeCount(nCount + this.m_status.getTotalChangeCount());

        if (this.m_log.isPrintable(LogConstants.INFO))
        {
            this.m_log.println(LogConstants.INFO,
                "Sending " + nCountOut + " change(s) in increment " + this.m_status.getCurrentSegmentCount() +
                " of " + this.m_status.getTotalSegmentCount());
        }
        if (nCountOut > 0 && this.m_log.isPrintable(LogConstants.FINE))
            this.m_log.println(LogConstants.FINE, Platform.toString(chstOut));

        //5. Fill in the message and send it away.
        incrementBeginMarker(getResult.getNextChangeMarker(), bLastSet);
        changesEncodable = (chstOut == null) ? null : new EncodableChangeSet(chstOut);
        // set the outbound dictionary
        if (changesEncodable != null)
            changesEncodable.setSyncDictionary(this.m_dictOut);
        msg.setChanges(changesEncodable);
        msg.setIsFinalChange(bLastSet);
        msg.setCurrentSegmentCount(this.m_status.getCurrentSegmentCount());
        msg.setTotalSegmentCount(this.m_status.getTotalSegmentCount());
        msg.setTimeout(this.m_nTimeoutReport);
        sendMessage(msg);
    }

    /**
     * Submits changes received from the remote side to the data connector.
     * @param changesPeer Changes received from the remote side.
     * @return The updates to report back, or <code>null</code> if there are none.
     * @throws SyncException Thrown if the submission fails.
     */
    private ChangeSubmitResult submitChanges(ChangeSet changesPeer) throws SyncException
    {
        ChangeSet chstOut;
        ChangeSet chstResolved;
        ChangeSet chstUp;
        SequenceMap seqmap;
        IVector vecBadResults;
        SyncPartialSubmitException exPartial;
        DataSubmitResult subresult;
        ChangeSubmitResult chstResult = null;
        EncodableChangeSet chstencEncodable;
        IVector vecErrors;
        IVector vecSubmitErrors;

        // set the inbound dictionary
        if ((changesPeer != null) && (changesPeer instanceof EncodableChangeSet))
            ((EncodableChangeSet)changesPeer).setSyncDictionary(this.m_dictIn);
        // Translate the incoming changes and collect any errors reported during translation.
        chstOut = translate(REMOTE_LOCATION, changesPeer);
        // Errors reported during translation are collected right after translate(), before the
        // submit. Later errors are then appended to them. This vector is null when there were
        // none.
        vecErrors = this.m_errorHandler.removeSyncErrors();
        // Only continue if there are changes to be submitted.
        if (chstOut != null)
        {
            // Check for conflicts; resolveConflicts() also expires local losers.
            chstResolved = resolveConflicts(chstOut);
            if (this.m_log.isPrintable(LogConstants.INFO))
            {
                this.m_log.println(LogConstants.INFO, "Submitting " + chstOut.getChangeCount() +
                    " change(s) in increment " + this.m_status.getCurrentSegmentCount() +
                    " of " + this.m_status.getTotalSegmentCount());
            }
            if (this.m_log.isPrintable(LogConstants.FINE))
                this.m_log.println(LogConstants.FINE, Platform.toString(chstOut));
            exPartial = null;
            try
            {
                subresult = dataconnSubmitChanges(chstOut);
            }
            catch (SyncPartialSubmitException ex)
            {
                if (this.m_log.isPrintable(LogConstants.FINE))
                    this.m_log.println(LogConstants.FINE, "Recovering from partial submit", null);
                subresult = ex.getDataSubmitResult();
                exPartial = ex;
            }
            if (subresult != null)
            {
                // Store results.
                chstUp = subresult.getUpdateChanges();
                seqmap = subresult.getSequenceMap();
                // collect any errors generated by dataconnSubmitChanges().
                vecSubmitErrors = subresult.getSyncErrors();
                if (this.m_log.isPrintable(LogConstants.WARNING) && (vecSubmitErrors != null)
                    && (!vecSubmitErrors.isEmpty()))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "DataConnector submission generated non-fatal:" + toStringSyncErrors(vecSubmitErrors));
                }
            }
            else
            {
                chstUp = null;
                seqmap = null;
                vecSubmitErrors = null;
            }

            // build up the entire list of errors
            if (vecErrors == null)
                vecErrors = vecSubmitErrors;
            else if (vecSubmitErrors != null)
            {
                for (int i = 0; i < vecSubmitErrors.size(); i++)
                    vecErrors.addElement(vecSubmitErrors.elementAt(i));
            }

            // Check the result for correctness.
            vecBadResults = checkDataSubmitResult(subresult, chstOut);
            if (this.m_log.isPrintable(LogConstants.WARNING) && vecBadResults != null)
            {
                this.m_log.println(LogConstants.WARNING,
                    "Bad DataConnector submit results:" + toStringSyncErrors(vecBadResults));
            }
            // Report resolved changes & updates only if necessary; otherwise simply return.
            if ((exPartial != null) || (vecBadResults != null) || ((chstResolved != null && !chstResolved.isEmpty()))
                || ((chstUp != null) && (!chstUp.isEmpty())) || ((seqmap != null) && !seqmap.isEmpty()))
            {
                chstOut = ChangeSetImpl.appendChangeSet(chstUp, chstResolved);
                // The reply goes back to the remote side, so it is translated outward. One-shot
                // conversions are turned off because these changes have already passed through
                // translation once.
                chstOut = translate(LOCAL_LOCATION, chstOut, false);
                if (seqmap != null)
                {
                    // Local locations are completed before any exception below, so a partial or
                    // bad submit still records the mapping the data connector assigned.
                    completeLocalLocations(seqmap);
                }
                if (exPartial != null)
                    throw exPartial;
                if (vecBadResults != null)
                    throw new SyncException("Bad DataConnector submit results");
                chstencEncodable = (chstOut == null) ? null : new EncodableChangeSet(chstOut);
                if (chstOut != null)
                {
                    if (this.m_log.isPrintable(LogConstants.INFO))
                    {
                        this.m_log.println(LogConstants.INFO,
                            "Prepared " + chstOut.getChangeCount() + " update(s) + resolved");
                    }
                    if (this.m_log.isPrintable(LogConstants.FINE))
                        this.m_log.println(LogConstants.FINE, Platform.toString(chstOut));
                }
                chstResult = new ChangeSubmitResult(chstencEncodable);
            }
        }
        // m_error is overwritten on every submit. It goes back to success when neither translation
        // nor submission produced errors. submitChangesAndSendRespCommit sends it to the remote
        // side.
        if (vecErrors == null)
        {
            this.m_error = SyncError.SYNCERROR_SUCCESS;
        } 
        else
        {
            this.m_error = new SyncError(SyncError.ERR_SUCCESS_LOOSE_TRANSLATION, toSyncErrorArray(vecErrors));
        }
        return chstResult;
    }

    /**
     * Returns the result of getting changes from the <code>DataConnector</code>.
     * @param nMax Max changes requested.
     * @return The result of getting changes from the DataConnector.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    protected DataGetResult dataconnGetChanges(int nMax) throws SyncException
    {
        return this.m_dataconn.getChanges(nMax);
    }

    /**
     * Updates the <code>DataConnector</code> with the specified changes.
     * @param changes The <code>ChangeSet</code> to be updated to the <code>DataConnector</code>.
     * @return <code>DataSubmitResult</code> which has the result of the update to the
     * <code>DataConnector</code>.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    protected DataSubmitResult dataconnSubmitChanges(ChangeSet changes)
        throws SyncException
    {
        return this.m_dataconn.submitChanges(changes);
    }

    /**
     * Converts an <code>IVector</code> containing <code>SyncError</code>s to an array of
     * <code>SyncError</code>s.
     * @param velError The vector to convert.
     * @return The array of <code>SyncError</code>s.
     */
    private static SyncError[] toSyncErrorArray(IVector velError)
    {
        SyncError[] errors = new SyncError[velError.size()];
        for (int i = 0; i < errors.length; i++)
        {
            // Each element must be a SyncError. An empty vector gives an empty array.
            errors[i] = (SyncError)velError.elementAt(i);
        }
        return errors;
    }

    /**
     * Converts an <code>IVector</code> containing <code>SyncError</code>s to a <code>String</code>.
     * @param velError The vector to convert.
     * @return The resulting string.
     */
    private static String toStringSyncErrors(IVector velError)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < velError.size(); i++)
        {
            sb.append("\n\t");
            sb.append(Platform.toString(velError.elementAt(i)));
        }
        return sb.toString();
    }
    
    /**
     * Submits any changes to the data connector and sends a response commit message.
     * @param setRemote Changes from the remote side of the last REQ_SUBMIT.
     * @param bFinal Whether this is the final change set for this operation.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    protected void submitChangesAndSendRespCommit(ChangeSet setRemote, boolean bFinal) throws SyncException
    {
        EncodableChangeSet body;
        SyncMessage msg;
        //1. Submit changes to the DataConnector.
        ChangeSubmitResult chstResult = submitChanges(setRemote);
        //2. Create a response commit message and send away.
        body = null;
        // The reply body stays null when submitChanges had nothing to report. It still carries
        // m_error and the final flag.
        if (chstResult != null)
        {
            body = chstResult.getChangeSetEncodable();
            if (body != null)
                body.setSyncDictionary(this.m_dictOut);
        }
        msg = new SyncMessage(5, this.m_convID);
        msg.setChanges(body);
        msg.setIsFinalChange(bFinal);
        msg.setSyncError(this.m_error);
        msg.setTimeout(this.m_nTimeoutReport);
        sendMessage(msg);
    }

    /**
     * Returns an int array holding the change IDs of the specified <code>ChangeSet</code>.
     * @param chst The <code>ChangeSet</code>.
     * @return The change IDs.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    private int[] getChangeIDs(ChangeSet chst) throws SyncException
    {
        int[] expireChanges = new int[chst.getChangeCount()];
        
        // Assumes iteration yields exactly getChangeCount() changes. An empty set returns an empty
        // array.
        Change chgthis = chst.first();
        int i = 0;
        while (chgthis != null)
        {
            expireChanges[i] = chgthis.getChangeID();
            chgthis = chst.next();
            i++;
        }
        return expireChanges;
    }
    
    /**
     * Expires the last sent changes in the data store referenced from <code>DataConnector</code>.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    private void expireLastChanges() throws SyncException
    {
        if (this.m_chstLastSent != null)
        {
            this.m_dataconn.expireChanges(getChangeIDs(this.m_chstLastSent));
            this.m_chstLastSent = null;
        }
    }

    /**
     * Processes a message received from the remote side and handles any exceptions or errors.
     * An error while processing a received sync message causes the sync operation to be aborted and the
     * remote side notified if appropriate.
     * @param msg The <code>SyncMessage</code> object to process.
     */
    final synchronized void handleReceivedMessageNoException(SyncMessage msg)
    {
        boolean bOutsideAbort = false;
        try
        {
            int nPeerComparison;
            //1. Compare participants.
            nPeerComparison = this.compareConversationID(msg);
            // Negative means a message from an older conversation, which is ignored. Positive
            // means the remote side is ahead, which aborts and notifies the remote side.
            if (nPeerComparison < 0)
            {
                // Stale message; ignore it.
                if (this.m_log.isPrintable(LogConstants.FINE))
                {
                    this.m_log.println(LogConstants.FINE,
                        "Ignored stale message: " + Platform.toString(msg)
                        + ", " + Platform.toString(this.m_convID));
                }
            }
            else if (nPeerComparison > 0)
            {
                // The remote side is somehow out-of-sync.
                throw new SyncException(
                    new SyncError(SyncError.ERR_BAD_SESSIONID, new ConversationID[] { msg.getConversationID(), this.m_convID }));
            }
            else
            {
                //2. Mark this as an active message handling process.
                registerActivity();
                try
                {
                    //3.Cancel the timer and call the handler.
                    cancelTimer();
                    handleReceivedMessage(msg);
                }
                catch (Throwable ex)
                {
                    // The activity is unregistered before rethrowing, so waiters are released even
                    // on failure. The returned flag tells the outer catch whether an outside
                    // thread is waiting to take over the abort.
                    bOutsideAbort = unregisterActivity();
                    throw ex; // force escape to outer catch
                }
                //4.unregister the activity.
                unregisterActivity();
            }
        }
        catch (Throwable ex)
        {
            // Another thread was waiting in waitNoActivity to abort or shut down. The failure was
            // likely caused by that pre-emption, and that thread performs the abort, so only a log
            // line is written here.
            if (bOutsideAbort)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot process message due to pre-emption", ex);
                }
            }
            else if (this.m_status == null)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot process stale message", ex);
                }
            }
            else
            {
                logBadMessageHandling("Aborting because cannot process message", ex);
                // A failure while handling a received ABORT aborts locally without sending ABORT
                // back to the remote side. An engine that is already idle (state 0) is left as it
                // is.
                if (msg.getMessageID() == 7)
                {
                    if (this.m_status.getState() != 0)
                    {
                        abortNoException(
                            SyncException.convertToSyncException(ex).getSyncError());
                    }
                }
                else
                {
                    // Every other message failure aborts locally and also sends ABORT to the
                    // remote side.
                    abortAndNotifyRemoteNoException(
                        SyncException.convertToSyncException(ex).getSyncError());
                }
            }
        }
    }

    /**
     * Handles an undelivered message.
     * @param msgBounced The undelivered message.
     * @param nFailure Failure code.
     */
    final synchronized void handleBouncedMessageNoException(SyncMessage msgBounced, int nFailure)
    {
        boolean bOutsideAbort = false;
        try
        {
            int nPeerComparison;
            // Compare participants.
            nPeerComparison = this.compareConversationID(msgBounced);
            // Bounces and confirmations from any other conversation, older or newer, are ignored.
            if (nPeerComparison != 0)
            {
                // Stale bounce; ignore it.
                if (this.m_log.isPrintable(LogConstants.FINE))
                {
                    this.m_log.println(LogConstants.FINE,
                        "Ignored stale bounce: "
                        + Platform.toString(msgBounced.getConversationID()) + ", "
                        + Platform.toString(this.m_convID));
                }
            }
            else
            {
                // Mark this as an active message handling process.
                registerActivity();
                try
                {
                    handleBouncedMessage(msgBounced, nFailure);
                }
                catch (Throwable ex)
                {
                    bOutsideAbort = unregisterActivity();
                    throw ex; // force escape to outer catch
                }
                unregisterActivity();
            }
        }
        catch (Throwable ex)
        {
            if (bOutsideAbort)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot handle undelivered message due to pre-emption", ex);
                }
            }
            else if (this.m_status == null)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot handle stale undelivered message", ex);
                }
            }
            else
            {
                logBadMessageHandling("Aborting because cannot handle undelivered message", ex);
                abortNoException(SyncException.convertToSyncException(ex).getSyncError());
            }
        }
    }

    /**
     * Process a message confirmation.
     * @param msg The confirmed <code>SyncMessage</code> object.
     */
    final synchronized void handleConfirmedMessageNoException(SyncMessage msg)
    {
        boolean bOutsideAbort = false;
        try
        {
            int nPeerComparison;
            //1. compare participants.
            nPeerComparison = compareConversationID(msg);
            if (nPeerComparison != 0)
            {
                // Stale confirmation; ignore it.
                if (this.m_log.isPrintable(LogConstants.FINE))
                {
                    this.m_log.println(LogConstants.FINE,
                        "Ignored stale confirm: "
                        + Platform.toString(msg.getConversationID()) + ", "
                        + Platform.toString(this.m_convID));
                }
            }
            else
            {
                //2. Mark this as an active message handling process.
                registerActivity();
                try
                {
                    //3. Call the handler.
                    handleConfirmedMessage(msg);
                }
                catch (Throwable ex)
                {
                    bOutsideAbort = unregisterActivity();
                    throw ex; // force escape to outer catch
                }
                //4. unregister the activity.
                unregisterActivity();
            }
        }
        catch (Throwable ex)
        {
            if (bOutsideAbort)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot handle message confirmation due to pre-emption", ex);
                }
            }
            else if (this.m_status == null)
            {
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot handle stale message confirmation", ex);
                }
            }
            else
            {
                logBadMessageHandling("Aborting because cannot handle message confirmation", ex);
                abortAndNotifyRemoteNoException(SyncException.convertToSyncException(ex).getSyncError());
            }
        }
    }

    private void logBadMessageHandling(String message, Throwable cause)
    {
        int nLevel;
        // Only a SyncException whose code is not 131084 is logged at level 30. That code, and any
        // other Throwable, is logged at level 60.
        if ((cause instanceof SyncException) && (((SyncException)cause).getSyncError().getErrorCode() !=
            SyncError.ERR_GENERAL_ERROR))
        {
            nLevel = 30;
        }
        else
        {
            nLevel = 60;
        }
        if (this.m_log.isPrintable(nLevel))
            this.m_log.println(nLevel, message, cause);
    }

    /**
     * Handles a received message from the remote side.
     * @param msg The <code>SyncMessage</code> object.
     * @throws SyncException Thrown if the operation is not permitted
     */
    protected void handleReceivedMessage(SyncMessage msg) throws SyncException
    {
        int msgID = msg.getMessageID();
        switch (msgID)
        {
            case 4:
                handleReceivedReqSubmit(msg);
                break;

            case 5:
                handleReceivedRespCommit(msg);
                break;

            case 7:
                SyncError receivedError = msg.getSyncError();
                // The error is marked as remote before the last sent changes are attached. The
                // abort then runs on the currently active thread, so waitNoActivity does not wait.
                receivedError.setIsCausedByRemote(true);

                // attach the last sent changes to the errors that refer to them
                if (this.m_chstLastSent != null)
                {
                    patchLastSentChanges(receivedError);
                }
                abortNoException(msg.getSyncError());
                break;

            default:
                throw new SyncException(
                    "Unknown message: " + SyncMessage.toStringMessageID(msgID));
        }
    }

    /**
     * Converts the internal failure code to the <code>SyncError</code>, for handling the bounced
     * message by <code>handleBouncedMessage</code>.
     * @param errCode The internal failure code.
     * @return The <code>SyncError</code> converted from the internal failure code.
     */
    protected SyncError createBounceSyncError(int errCode)
    {
        //handle transport-specific errors
        final int code;
        switch (errCode)
        {
            case CMError.BOUNCE_STALE_SESSION:
                code = SyncError.ERR_UNREACHABLE_STALE_SESSION;
                break;

            case CMError.BOUNCE_CONNECTION_REFUSED:
                code = SyncError.ERR_UNREACHABLE_CONNECTION_REFUSED;
                break;

            default:
                code = SyncError.ERR_UNREACHABLE;
                break;
        }

        // The original failure code is always passed on as the only parameter, whatever the mapped
        // code.
        return new SyncError(code, new int[] { errCode });
    }

    /**
     * Handles an undeliverable message sent by this engine.
     * @param msgBounced The undelivered message.
     * @param nFailure Failure code.
     */
    protected void handleBouncedMessage(SyncMessage msgBounced, int nFailure) throws SyncException
    {
        SyncError error;
        switch (msgBounced.getMessageID())
        {
            case 4:
            case 5:
                // A REQ_SUBMIT or RESP_COMMIT that cannot be delivered ends the session. The
                // wrapper aborts locally without notifying the remote side. The transport failure
                // code is kept as the error's parameter.
                error = createBounceSyncError(nFailure);
                throw new SyncException(error);

            // If ABORT itself cannot be delivered, only a log line is written. The local side is
            // already aborting.
            case 7:
                if (this.m_log.isPrintable(LogConstants.WARNING))
                {
                    this.m_log.println(LogConstants.WARNING,
                        "Cannot notify remote side of ABORT");
                }
                break;

            default:
                throw new SyncException("Unexpected msg bounced: " +
                    SyncMessage.toStringMessageID(msgBounced.getMessageID()));
        }
    }

    /**
     * Handles the confirmed delivery of a message sent by this engine.
     * @param msgConfirm The confirmed <code>SyncMessage</code> object.
     * @throws SyncException Thrown if an exception occurs.
     */
    protected void handleConfirmedMessage(SyncMessage msgConfirm) throws SyncException
    {
        switch (msgConfirm.getMessageID())
        {
            case 4:
                // The timeout starts only once the REQ_SUBMIT delivery is confirmed. The clock
                // then covers the remote side's reply, not the sending itself.
                startTimer(this.m_nTimeoutWaitRemote);
                break;

            case 5:
                handleConfirmedRespCommit(msgConfirm);
                break;

            case 7:
                break;

            default:
                throw new SyncException("Unexpected msg confirm: " +
                    SyncMessage.toStringMessageID(msgConfirm.getMessageID()));
        }
    }

    /**
     * Handles a received response commit <code>SyncMessage</code>.
     * @param msg The <code>SyncMessage</code> object.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    protected void handleReceivedRespCommit(SyncMessage msg) throws SyncException
    {
        //1. Store any error received from the remote side.
        this.m_error = msg.getSyncError();
        this.m_error.setIsCausedByRemote(true);
        if (this.m_error.getErrorCode() != 0)
        {
            // attach the last sent changes to the errors that refer to them
            if (this.m_chstLastSent != null)
            {
                patchLastSentChanges(this.m_error);
            }

            if (this.m_log.isPrintable(LogConstants.WARNING))
                this.m_log.println(LogConstants.WARNING, this.m_error.toString());
            // The subclass handles the remote error only when this side is sending changes. Either
            // way, the error stays in m_error.
            if (expectOutgoingChanges())
            {
                handleRemoteSyncError(this.m_error);
            }
        }
        completeRemoteLocations();

        //2. Check whether updates are expected.
        if (expectIncomingUpdates())
        {
            // expire the last uploaded changes in the data connector
            expireLastChanges();
            // submitting updates must not produce further updates
            if (submitChanges(msg.getChanges()) != null)
            {
                throw new SyncException("Unexpected updates on submit of updates");
            }
        }
        else
        {
            // updates were not expected but were sent anyway
            if (msg.getChanges() != null)
                throw new SyncException(
                    "Unexpected updates: " + Platform.toString(msg.getChanges()));
        }

        commit();

        notifyEvent((byte) 7);

        // The remote side sets how long to wait for its next message. resetState restores the
        // default.
        this.m_nTimeoutWaitRemote = msg.getTimeout();

        //3. Send the next increment if there are more changes.
        if (!msg.isFinalChange())
        {
            // Offset 1 reports the segment that the following sendChanges(false) is about to send.
            // For example, after segment 2 is committed, the event shows 3 before the counter is
            // incremented.
            notifyEvent((byte) 6, 1);
            sendChanges(false);
        }
    }

    /**
     * Handles a received request submit <code>SyncMessage</code>.
     * @param msg The <code>SyncMessage</code> object.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    protected void handleReceivedReqSubmit(SyncMessage msg) throws SyncException
    {
        // Progress comes from the sender's own counts, not from local counting.
        this.m_status.setCurrentSegmentCount(msg.getCurrentSegmentCount());
        this.m_status.setTotalSegmentCount(msg.getTotalSegmentCount());
        ChangeSet changeSet = msg.getChanges();
        this.m_status.setCurrentChangeCount(changeSet != null ? changeSet.getChangeCount() : 0);

        notifyEvent((byte) 6);

        this.m_nTimeoutWaitRemote = msg.getTimeout();
        submitChangesAndSendRespCommit(changeSet, msg.isFinalChange());
    }

    /**
     * Handles a response commit <code>SyncMessage</code> after it is confirmed.
     * @param msg The <code>SyncMessage</code> object.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    protected void handleConfirmedRespCommit(SyncMessage msg) throws SyncException
    {
        m_dataconn.commit();
        notifyEvent((byte) 7);
    }

    /**
     * Asserts that the engine is in a particular state before processing a message.
     * @param nState The <code>SyncStatus</code> state to check.
     * @param bEqual Whether the state should match.
     * @param msg The related message.
     */
    protected void assertState(byte nState, boolean bEqual, SyncMessage msg) throws SyncException
    {
        checkValid();
        // Throws when the match result differs from bEqual. For example, nState 0 with bEqual
        // false demands a non-idle engine.
        if ((this.m_status.getState() == nState) != bEqual)
            throw new SyncException(new SyncError(SyncError.ERR_UNEXPECTED_MESSAGE,
                new long[] { msg.getMessageID(), this.m_status.getState() }));
    }

    /**
     * Asserts that the engine is valid and not busy.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    private void assertNotBusy() throws SyncException
    {
        checkValid();
        if (this.m_status.getState() != 0)
        {
            throw new SyncBusyException(
                "Current operation: " + toStringOperation(this.m_operation) + ","
                + Platform.toString(this.m_status));
        }
    }

    /**
     * Asserts that the engine is not notifying its listeners.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    private void assertNotNotifying() throws SyncException
    {
        checkValid();
        if (this.m_bNotifyingListeners)
        {
            throw new SyncBusyException("Illegal access by listener; "
                + toStringOperation(this.m_operation) + "," + (int)this.m_status.getState());
        }
    }

    /**
     * Performs an integer divide, but rounding the quotient up.
     * @param n The top.
     * @param nBottom The bottom.
     * @return The top divided by the bottom, rounded up.
     */
    private static int divideCeil(int n, int nBottom)
    {
        // Expects n >= 1 and nBottom > 0. sendChanges guarantees both: through Math.max and
        // through the positive batch size checked in the constructor. For example, (250 + 100 - 1)
        // / 100 = 3.
        return (n + nBottom - 1) / nBottom;
    }

    /**
     * Checks for conflicts and resolves them through the conflict manager.
     * @param chstSubmit Changes to be submitted locally.
     * @return Updates for the remote side resulting from the resolution, or <code>null</code>.
     * @throws SyncException Thrown if the operation is not permitted.
     */
    private ChangeSet resolveConflicts(ChangeSet chstSubmit) throws SyncException
    {
        ChangeSet cursor;
        Change chg;
        Location[] LocationList;
        ConflictResolution conflictResult;
        ChangeSet chstRemote;
        ChangeSet chstOut;
        ConflictSet conflictSet;
        int[] expireChanges;
        int i;

        // gather location array
        LocationList = new Location[chstSubmit.getChangeCount()];
        // The array is sized from getChangeCount() and filled by iterating first()/next(). The two
        // must agree, and iterating moves the set's cursor.
        chg = chstSubmit.first();
        i = 0;
        while (chg != null)
        {
            LocationList[i] = chg.getLocation();
            chg = chstSubmit.next();
            i++;
        }

        // Retrieve the local changes at those locations.
        cursor = this.m_dataconn.getChanges(LocationList);
        if (cursor != null)
        {
            conflictSet = this.m_conflictMgr.findConflicts(cursor, chstSubmit);
            if (conflictSet != null)
            {
                conflictResult = this.m_conflictMgr.resolve(conflictSet);
                chstRemote = conflictResult.getRemoteUpdates();
                chstOut = conflictResult.getLocalUpdates();
                expireChanges = conflictResult.getExpireChangeIDs();
                // append any local updates to the changes being submitted
                if (chstOut != null)
                    ChangeSetImpl.appendChangeSet(chstSubmit, chstOut);
                if (expireChanges != null)
                {
                    if (this.m_log.isPrintable(LogConstants.INFO))
                    {
                        this.m_log.println(LogConstants.INFO,
                            "Expiring " + expireChanges.length
                            + " local change(s) to resolve conflict");
                    }
                    this.m_dataconn.expireChanges(expireChanges);
                }
                return chstRemote;
            }
        }
        // no conflicts or nothing to resolve.
        return null;
    }

    private ChangeSet translate(boolean bDirectionFrom1to2, ChangeSet chst) throws SyncException
    {
        return translate(bDirectionFrom1to2, chst, true);
    }

    /**
     * Notifies listeners of a state change.
     * @param nState The listener state.
     */
    protected void notifyEvent(byte nState)
    {
        notifyEvent(nState, 0);
    }

    private SyncListener[] getListeners()
    {
        synchronized (this.m_vecListeners)
        {
            final SyncListener[] listeners;
            if (this.m_vecListeners.size() > 0)
            {
                listeners = new SyncListener[this.m_vecListeners.size()];
                this.m_vecListeners.copyTo(listeners);
            }
            else
            {
                // The shared empty array avoids an allocation when there are no listeners. Callers
                // only read it.
                listeners = EMPTY_LISTENERS;
            }
            return listeners;
        }
    }

    /**
     * Notifies listeners of a state change.
     * @param state The listener state.
     * @param nCurrentPageOffset Offset added to the current segment count.
     */
    private void notifyEvent(byte state, int nCurrentPageOffset)
    {
        try
        {
            // Create the snapshot.
            SyncEvent event = new SyncEvent(this,
                state,
                this.m_status.getCurrentSegmentCount() + nCurrentPageOffset,
                this.m_status.getTotalSegmentCount(),
                state == 3 ? this.m_error : null,
                state == 2 ? this.m_sessInfo.getLastSyncDate() : -1L,
                state == 7 ? this.m_status.getCurrentChangeCount() : -1);
            // Report the event to the log.
            if (this.m_log.isPrintable(LogConstants.FINEST))
                this.m_log.println(LogConstants.FINEST, "Notifying " + Platform.toString(event));
            // Notify the listeners.
            this.m_bNotifyingListeners = true;
            try
            {
                // A snapshot of the listeners is taken under the lock. Listeners added or removed
                // during this loop do not affect the current event.
                SyncListener[] listeners = getListeners();
                for (int i = 0; i < listeners.length; i++)
                {
                    SyncListener listener = listeners[i];
                    try
                    {
                        listener.handleEvent(event);
                    }
                    catch (Throwable ex)
                    {
                        // Report a failing listener and let the other listeners handle the event.
                        if (this.m_log.isPrintable(LogConstants.WARNING))
                        {
                            this.m_log.println(LogConstants.WARNING,
                                "Failed to notify " + Platform.toString(event)
                                + " to listener: " + Platform.getClass(listener).getName(),
                                ex);
                        }
                    }
                }
            }
            finally
            {
                this.m_bNotifyingListeners = false;
            }
        }
        catch (SyncException ex)
        {
            if (this.m_log.isPrintable(LogConstants.WARNING))
            {
                this.m_log.println(LogConstants.WARNING,
                    "Failed to notify " + state, ex);
            }
        }
    }

    /**
     * Sets this current thread as active.
     * @throws SyncException Thrown if the thread is not allowed to become active.
     */
    private void registerActivity() throws SyncException
    {
        this.m_noActivity.enter();
        try
        {
            // Waits for a single signal from unregisterActivity, then takes over as the active
            // thread.
            if (this.m_tActive != null)
            {
                // Wait for the currently active thread to finish.
                this.m_noActivity.await();
            }
            this.m_tActive = Platform.getCurrentThread();
        }
        catch (com.telrebex.common.toolkit.bl.InterruptedException ex)
        {
            throw SyncException.convertToSyncException(ex);
        }
        finally
        {
            this.m_noActivity.exit();
        }
    }

    /**
     * Unsets the current active thread.
     * @return Whether an outside thread was waiting for the activity to stop.
     */
    private boolean unregisterActivity()
    {
        this.m_noActivity.enter();
        boolean bOutsideAbort = false;
        try
        {
            bOutsideAbort = this.m_bOutsideAbort;
            // Only the thread that registered may unregister. A mismatch is logged, and m_tActive
            // is then left set.
            if (!Platform.isCurrentThread(this.m_tActive))
                throw new SyncException(
                    "Unmatched unregister: " + Platform.toString(Platform.getCurrentThread()));
            this.m_tActive = null;
            this.m_noActivity.signalAll();
        }
        catch (Throwable ex)
        {
            if (this.m_log.isPrintable(LogConstants.WARNING))
                this.m_log.println(LogConstants.WARNING, "Cannot unregister active thread", ex);
        }
        finally
        {
            this.m_noActivity.exit();
        }
        return bOutsideAbort;
    }

    /**
     * Waits for the engine to be idle.
     * @param nTimeout Timeout (milliseconds) for waiting for any current activity to stop.
     * @throws SyncException Thrown if a problem occurs while waiting.
     */
    private void waitNoActivity(int nTimeout) throws SyncException
    {
        if (nTimeout < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad timeout: " + nTimeout);
        }
        // Waits only when another thread is active. If the active thread is the caller itself, the
        // abort goes ahead at once. That is the case for an ABORT handled inside
        // handleReceivedMessage or a failure inside a handler. Waiting there would block the
        // thread on itself.
        if ((this.m_tActive != null) && (!Platform.isCurrentThread(this.m_tActive)))
        {
            try
            {
                // registerActivity, handleReceivedMessageNoException and its siblings read this
                // flag through unregisterActivity. When it is set, a failing handler only logs,
                // because this waiting thread carries out the abort. It is always cleared in the
                // finally block, even when the wait fails or the operation cannot be interrupted.
                this.m_bOutsideAbort = true;
                // Before anything else, wait for a timeout.
                this.m_noActivity.await(nTimeout);
                // If there is still an active thread, interrupt it if allowed and wait again.
                if (this.m_tActive != null)
                {
                    // If the active thread is still running after the timeout, it is interrupted
                    // only when the subclass allows it. Otherwise the shutdown or abort fails with
                    // SyncBusyException.
                    if (!isInterruptable())
                    {
                        throw new SyncBusyException("Current operation not interruptable upon timeout");
                    }
                    if (this.m_log.isPrintable(LogConstants.WARNING))
                    {
                        this.m_log.println(LogConstants.WARNING,
                            "Interrupting active operation (timed out after "
                            + nTimeout + " ms)");
                    }
                    interruptThread(this.m_tActive);
                    this.m_noActivity.await();
                }
            }
            catch (com.telrebex.common.toolkit.bl.InterruptedException ex)
            {
                throw SyncException.convertToSyncException(ex);
            }
            finally
            {
                this.m_bOutsideAbort = false;
            }
        }
    }

    /**
     * Shuts down a data connector, trapping any exceptions.
     * @param dataconn The <code>DataConnector</code>.
     */
    private void shutdownDataConnectorNoException(DataConnector dataconn)
    {
        shutdownDataConnectorNoException(dataconn, this.m_log);
    }

    /**
     * Shuts down a data connector, trapping any exceptions.
     * @param dataconn The <code>DataConnector</code>.
     * @param log The <code>WrapperLog</code> onto which exceptions are written.
     */
    public static void shutdownDataConnectorNoException(DataConnector dataconn, WrapperLog log)
    {
        try
        {
            dataconn.shutdown();
        }
        catch (Throwable ex)
        {
            if (log.isPrintable(LogConstants.WARNING))
                log.println(LogConstants.WARNING, "Cannot shut down DataConnector", ex);
        }
    }

    /**
     * Starts the timer.
     * @param nTimeSeconds Seconds before the timer should expire.
     * @throws SyncException Thrown if the operation is not allowed.
     */
    protected final void startTimer(int nTimeSeconds) throws SyncException
    {
        // Converts seconds to the milliseconds passed to setDelay. For example, 120 becomes
        // 120000. Values above 2147483 seconds overflow the int product.
        this.m_timer.setDelay(nTimeSeconds * 1000);
        this.m_timer.start();
    }

    /**
     * Cancels the timer.
     * @throws SyncException Thrown if the operation is not allowed.
     */
    private void cancelTimer() throws SyncException
    {
        this.m_timer.stop();
    }

    /**
     * Attaches the last sent change referred to by the error (and its sub-errors) to the error.
     * @param error The error received from the remote side.
     * @throws SyncException Thrown if the operation is not allowed.
     */
    private void patchLastSentChanges(SyncError error)
        throws SyncException
    {
        int code;
        int changeID;
        Change badChange;
        IInteger badChangeID;
        
        code = error.getErrorCode();
        switch (code)
        {
            case SyncError.ERR_SUCCESS_CONVERTED_LOCAL_ADD_TO_MOD:
            case SyncError.ERR_SUCCESS_CONVERTED_LOCAL_MOD_TO_ADD:
            case SyncError.ERR_SUCCESS_CONVERTED_REMOTE_ADD_TO_MOD:
            case SyncError.ERR_SUCCESS_CONVERTED_REMOTE_MOD_TO_ADD:
            case SyncError.ERR_SUCCESS_DROPPED_REMOTE_ADD:
            case SyncError.ERR_SUCCESS_DROPPED_REMOTE_MOD:
            case SyncError.ERR_SUCCESS_DROPPED_REMOTE_DEL:
            case SyncError.ERR_BAD_ADD_LOCATION:
            case SyncError.ERR_BAD_MODIFY_LOCATION:
            case SyncError.ERR_BAD_DELETE_LOCATION:
            case SyncError.ERR_OCCUPIED_ADD_LOCATION:
            case SyncError.ERR_ILLEGAL_LOCATION:
            case SyncError.ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_ADD:
            case SyncError.ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_MOD:
            case SyncError.ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_DEL:
                // For these codes, the first parameter is an IInteger holding a change ID from the
                // last sent set. Callers call this only while m_chstLastSent is non-null.
                badChangeID = (IInteger)error.getParameterValues()[0];
                changeID = badChangeID.intValue();
                badChange = this.m_chstLastSent.moveTo(changeID);
                if (badChange == null)
                {
                    if (this.m_log.isPrintable(LogConstants.WARNING))
                        this.m_log.println(LogConstants.WARNING, "Cannot locate change ID " + changeID + " for remote error");
                }
                else
                {
                    error.setChange(badChange);
                }
                break;

            default:
                // do nothing, only process changes associated with errors.
        }
        // Sub-errors are handled recursively, so nested errors get their changes attached too.
        SyncError[] subErrors = error.getSubSyncErrors();
        if (subErrors != null)
        {
            for (int i = 0; i < subErrors.length; i++)
            {
                patchLastSentChanges(subErrors[i]);
            }
        }
    }

    /**
     * Returns the log for this sync engine.
     * @return The log.
     */
    public WrapperLog getLog()
    {
        return this.m_log;
    }

    /**
     * Checks the results of a data submit operation for correctness.
     * @param result Result to be checked.
     * @param chgset <code>ChangeSet</code> requested for submission.
     * @return Any bad results.
     * @throws SyncException Thrown if the operation is not allowed.
     */
    protected abstract IVector checkDataSubmitResult(DataSubmitResult result,
        ChangeSet chgset) throws SyncException;

    /**
     * Translates the specified change set between the local and remote locations.
     * @param fromToDirection Whether the translation is towards the local location.
     * @param chst The <code>ChangeSet</code> object.
     * @param fProcessOneShotConversions Whether conversions designed to run only once are performed.
     * @return The translated change set.
     * @throws SyncException Thrown if the operation is not allowed.
     */
    protected abstract ChangeSet translate(boolean fromToDirection, ChangeSet chst,
        boolean fProcessOneShotConversions) throws SyncException;

    /**
     * Compares the conversation ID of the message with the current one.
     * @param msg A <code>SyncMessage</code> containing the conversation ID.
     * @return 0 if they match, a negative value for a stale message, a positive value otherwise.
     */
    protected abstract int compareConversationID(SyncMessage msg);

    /**
     * Returns whether incoming changes are expected.
     * @return Whether incoming changes are expected.
     */
    protected abstract boolean expectIncomingChanges();

    /**
     * Returns whether outgoing changes are expected.
     * @return Whether outgoing changes are expected.
     */
    protected abstract boolean expectOutgoingChanges();

    /**
     * Returns whether incoming updates are expected.
     * @return Whether incoming updates are expected.
     */
    protected abstract boolean expectIncomingUpdates();

    /**
     * Handles a synchronization error reported from a remote source.
     * @param error <code>SyncError</code> reported by the remote side.
     * @throws SyncException Thrown according to the behaviour of the subclass.
     */
    protected abstract void handleRemoteSyncError(SyncError error) throws SyncException;

    /**
     * Returns true if the conversation ID contains the local conversation sub ID.
     * @param convID A <code>ConversationID</code> object.
     */
    protected abstract boolean containsLocalConversationSubID(ConversationID convID);

    /**
     * Returns true if the conversation ID contains the remote conversation sub ID.
     * @param convID A <code>ConversationID</code> object.
     */
    protected abstract boolean containsRemoteConversationSubID(ConversationID convID);

    /**
     * Resets the conversation ID.
     * @param bInit Whether the conversation ID should be initialized.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void resetConversationID(boolean bInit) throws SyncException;

    /**
     * Converts any local locations not yet completed to their final values.
     * @param seqmap Mapping assigned by the data connector.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void completeLocalLocations(SequenceMap seqmap) throws SyncException;

    /**
     * Converts any remote locations not yet completed to their final values.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void completeRemoteLocations() throws SyncException;

    /**
     * Advances the begin change marker after a set of changes has been fetched.
     * @param marker The next change marker.
     * @param bFinal Whether this is the last change set.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void incrementBeginMarker(VDSCChangeMarker marker, boolean bFinal) throws SyncException;

    /**
     * Interrupts the specified thread.
     * @param thread Thread to be interrupted.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void interruptThread(IThread thread) throws SyncException;

    /**
     * Returns whether the currently active operation may be interrupted in the event of a timeout.
     * @return Whether the currently active operation may be interrupted in the event of a timeout.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract boolean isInterruptable() throws SyncException;

    /**
     * Notifies the <code>DataConnector</code> that the sync has completed.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void dataconnComplete() throws SyncException;

    /**
     * Notifies the <code>DataConnector</code> that the sync has been aborted.
     * @throws SyncException May be thrown by subclasses.
     */
    protected abstract void dataconnAbort() throws SyncException;
}
