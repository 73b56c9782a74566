/*
 * Drives the client side of a sync run on top of SyncEngine. A public start method picks an
 * operation code. start then either uploads changes (state 1) or sends a bare start message and
 * waits for data (state 2). The message handlers move the run forward until the server's message
 * ID 6 completes it. For operation 6, that completion hands over to ClientBlockFDRManager, which
 * reports back through the downloadBlockFDR callbacks registered in the constructor. start refuses
 * a new operation while m_operation is non-zero.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.client.toolkit.bl.sync.ClientSyncEngineConstants;
import com.telrebex.client.toolkit.services.ClientBlockFDRListener;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.sync.ConversationID;
import com.telrebex.common.core.bl.sync.PeerConnection;
import com.telrebex.common.core.bl.sync.SequenceMap;
import com.telrebex.common.core.bl.sync.SessionInfo;
import com.telrebex.common.core.bl.sync.SyncBusyException;
import com.telrebex.common.core.bl.sync.SyncContext;
import com.telrebex.common.core.bl.sync.SyncEngine;
import com.telrebex.common.core.bl.sync.SyncError;
import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.core.bl.sync.SyncMessage;
import com.telrebex.common.core.bl.sync.SyncOptions;
import com.telrebex.common.core.bl.sync.SyncUnsupportedException;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.toolkit.bl.IThread;
import com.telrebex.common.toolkit.bl.ITimer;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.DataConnector;
import com.telrebex.common.toolkit.bl.sync.DataSubmitResult;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCChangeMarker;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class ClientSyncEngine extends SyncEngine implements ClientBlockFDRListener {

    /**
     * Set once the last outgoing or incoming change has been handled, so only the server's
     * completion message (ID 6) is still awaited. handleReceivedMessage rejects ID 6 unless this
     * is set, cancel refuses once it is set, and resetState clears it.
     */
    private boolean m_bExpectServerSyncComplete;

    private final ClientBlockFDRManager m_blockFDRmgr;
    private final int m_nMaxReceiveChangeCount;    // Max number of change records to receive at any one time
    private final boolean m_bKeepPartialFDRData;    // Indicates if partial FDR data cached locally should be deleted or kept for resumption
    private final boolean m_bFdrIsBlock;
    /**
     * True when a block FDR start found the last download incomplete. start then resumes through
     * the manager instead of sending a start message, and the completion and failure callbacks
     * clear it.
     */
    private boolean m_bIsBlockFDRResumed;

    private SyncOptions m_syncOptions;

    /**
     * Hands the send increment size, a new ClientConflictManager and a ClientSyncTimer wrapping t
     * to the base engine. The receive increment size is kept here because start sends it as the
     * max change count.
     */
    private ClientSyncEngine(SyncLog sl, ITimer t, SyncContext sc, DataConnector dc,
                             SessionInfo si, PeerConnection pc, ClientBlockFDRManager bfmgr,
                             int nSendIncSize, int nRecvIncSize, boolean strictCheck,
                             int nHandShakeTimeout, boolean bKeepPartialFDRData,
                             boolean bFdrIsBlock, SyncOptions syncOptions) throws SyncException {

        super(sl, sc, dc, si, pc, nSendIncSize,
                new ClientConflictManager(),
                strictCheck, new ClientSyncTimer(sl, t),
                nHandShakeTimeout, 60);
        
        m_blockFDRmgr = bfmgr;
        // Registers for the block FDR callbacks that finish or abort operation 6.
        m_blockFDRmgr.addListener(this);
        m_nMaxReceiveChangeCount = nRecvIncSize;
        m_bKeepPartialFDRData = bKeepPartialFDRData;
        m_bFdrIsBlock = bFdrIsBlock;
        m_bIsBlockFDRResumed = false;

        // A zero or negative receive count is rejected, because every start message carries it as
        // the maximum change count.
        if (m_nMaxReceiveChangeCount <= 0) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad max recv count: " + m_nMaxReceiveChangeCount);
        }

        m_syncOptions = syncOptions;
    }

    /**
     * Reads all settings from the REALSYNC section of the document's properties, builds the data
     * connector and sync options, then the engine. Any Throwable on the way, including a bad
     * output type or receive count, leaves as a SyncException.
     */
    public static ClientSyncEngine createSyncEngine(SyncLog sl, Properties prop, ITimer t, SyncContext sc, ClientMessageService cc,
                                                   VDSCConnectionParameters cp, ClientBlockFDRManager bfmgr,
                                                   String sDocId) throws SyncException {

        try {
            final Properties propDoc = getProperties(prop, sDocId);
            final boolean strictCheck = propDoc.getBoolean("STRICT_CHECK", false);
                        
            final boolean bKeepPartialFDRData = propDoc.getBoolean("KEEP_PARTIAL_FDR_DATA", true);
            final ClientDataConnector dc = new ClientDataConnector(sl, sc, strictCheck, cp, bKeepPartialFDRData);

            final SyncOptions syncOptions = new SyncOptions();
            syncOptions.setUid(((ConnectionParameters)cp).getConfig().getUID());
            syncOptions.setVersion(((ConnectionParameters)cp).getConfig().getVersion());
            syncOptions.setEmailFdr(propDoc.getBoolean("GENERATE_FDR", false));
            // Each OUTPUT_TYPE name sets one bit: "default" 1, "ipd" 2, "datapack" 4. For example
            // {"default","datapack"} gives 1|4 = 5. A repeated name sets the same bit again, and
            // an unknown name throws.
            int nOutputType = 0;
            String outputTypes[] = propDoc.getStringArray("OUTPUT_TYPE", ClientSyncEngineConstants.GENERATE_FDR_OUTPUT_TYPE_DEFAULT);
            for (int i=0;i< outputTypes.length; i++) {
            	String outputType = outputTypes[i];
            	if (outputType.equals("default")) {
            		nOutputType |= 1;
            	}
            	else if (outputType.equals("ipd")) {
            		nOutputType |= 2;
            	}
            	else if (outputType.equals("datapack")) {
            		nOutputType |= 4;
            	}
            	else {
            		throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad output type: " + outputType);
            	}
            	
            }
            syncOptions.setOutputType(nOutputType);

            return new ClientSyncEngine(sl, t, sc, dc, ClientSessionInfo.getInstance(cp),
                    new ClientPeerConnection(sl, cc), bfmgr,
                    propDoc.getInt("SEND_INCREMENTSIZE", ClientSyncEngineConstants.SEND_INCREMENTSIZE_DEFAULT),
                    propDoc.getInt("RECEIVE_INCREMENTSIZE", ClientSyncEngineConstants.RECEIVE_INCREMENTSIZE_DEFAULT),
                    strictCheck,
                    propDoc.getInt("HANDSHAKE_TIMEOUT", ClientSyncEngineConstants.HANDSHAKE_TIMEOUT_DEFAULT), bKeepPartialFDRData,
                    propDoc.getBoolean("ENABLE_BLOCK_FDR", true),
                    syncOptions);
        }
        catch (Throwable t_) {
            throw SyncException.convertToSyncException(t_);
        }
    }


    /**
     * With block FDR enabled this runs operation 6 and first marks a resume if the manager reports
     * the last download incomplete; otherwise it runs the plain FDR operation 1.
     */
    public void startFullDataRecovery(String token) throws SyncException {
        if (m_bFdrIsBlock) {
            if (m_blockFDRmgr.isLastDownloadIncomplete()) {
                m_bIsBlockFDRResumed = true;
            }
            start((byte) 6, token);
        }
        else {
            start((byte) 1, token);
        }
    }

    public void startSync(String token) throws SyncException {  // Client calls start sync
        // Operation 2 both uploads and downloads changes.
        start((byte) 2, token);
    }

    /**
     * Real Sync performs Upload... Data is sent to the server
     *
     * @throws SyncException
     */
    public void startSyncUpload(String token) throws SyncException {
        start((byte) 3, token);
    }

    /**
     * Real Sync performs Download... Data is received from the server
     *
     * @throws SyncException
     */
    public void startSyncDownload(String token) throws SyncException {
        start((byte) 4, token);
    }

    public final boolean isKeepPartialFDRData() {
        return m_bKeepPartialFDRData;
    }

    /**
     * While sending (1) or receiving (2), cancel is refused once only the server's completion is
     * awaited, or for the whole block FDR operation 6. Every other state goes straight to the base
     * cancel.
     */
    @Override
    public synchronized void cancel() throws SyncException {    // Cancel was called on the client side of the pipe
        switch (m_status.getState()) {
            case 1:
            case 2:
                if (m_bExpectServerSyncComplete) {
                    throw new SyncBusyException("Cancellation too late");
                }
                else if (m_operation == 6) {
                    throw new SyncBusyException("Operation cannot be cancelled");
                }
                break;
        }
        super.cancel();
    }

    @Override
    protected boolean expectOutgoingChanges() {
        // Only operations 2 and 3 upload changes.
        return m_operation == 2 || m_operation == 3;
    }

    @Override
    protected boolean expectIncomingChanges() {
        // FDR operations and operations 2 and 4 receive changes.
        return isFdr() || m_operation == 2 || m_operation == 4;
    }
    
    @Override
    protected boolean expectIncomingUpdates() {
    	// Incoming updates are expected exactly when changes are sent, that is for operations 2
    	// and 3.
    	return expectOutgoingChanges();
    }

    @Override
    protected void dataconnComplete() throws SyncException {
        ((ClientDataConnector) m_dataconn).complete(m_operation == 6);
    }

    @Override
    protected void dataconnAbort() throws SyncException {
        ((ClientDataConnector) m_dataconn).abort();
    }

    @Override
    protected void resetState(boolean bPartial) throws SyncException {
        super.resetState(bPartial);
        // Clearing the flag here lets the next run be cancelled again.
        m_bExpectServerSyncComplete = false;
    }


    @Override
    protected void resetConversationID(boolean bPartial) throws SyncException {
        // bPartial is ignored, so every reset builds a new ID from a fresh platform UID narrowed
        // to int, plus 0.
        m_convID = new ConversationID((int) Platform.createUID(), 0);
    }

    @Override
    protected boolean containsLocalConversationSubID(ConversationID convID) {
        // A sub-ID of 0 means that side has not assigned one yet.
        return convID.getClientConversationSubID() != 0;
    }

    @Override
    protected boolean containsRemoteConversationSubID(ConversationID convID) {
        return convID.getServerConversationSubID() != 0;
    }

    @Override
    protected int compareConversationID(SyncMessage msg) {
        // Only the client part is compared, so messages match before the server part is known.
        return msg.getConversationID().compareClientConversationSubID(m_convID);
    }

    @Override
    protected void incrementBeginMarker(VDSCChangeMarker osBegin, boolean bApplyIncomingChanges) throws SyncException {
        // ClientDataConnector increments markers itself
    }

    @Override
    protected IVector checkDataSubmitResult(DataSubmitResult result, ChangeSet originalChanges) throws SyncException {
        return null;
    }

    @Override
    protected void completeLocalLocations(SequenceMap map) throws SyncException {
        // Client does not require
    }

    @Override
    protected void handleReceivedMessage(SyncMessage msg) throws SyncException {
        assertState((byte) 0, false, msg);
        // ID 6 is the server's completion. It stores the server's last sync date, then either
        // completes the run or, for operation 6, starts the block download, whose end is reported
        // later through downloadBlockFDRComplete. Failures abort the run instead of propagating
        // out of the handler.
        switch (msg.getMessageID()) {
            case 6:    // Received on the client side
                try {
                    if (!m_bExpectServerSyncComplete) {
                        throw new SyncException(new SyncError(ErrorCodes.ERR_REALSYNC_UNEXPECTED_MESSAGE, new long[]{msg.getMessageID(), m_status.getState()}));
                    }
                    m_sessInfo.setLastSyncDate(msg.getLastSyncDate());
                    if (m_operation == 6) {
                        startBlockFDRDownload();
                    }
                    else {
                        complete();
                    }
                }
                catch (Throwable t) {
                    if (m_log.isPrintable(LogConstants.WARNING))
                        m_log.println(LogConstants.WARNING, "Cannot complete", t);
                    abortNoException(SyncException.convertToSyncException(t).getSyncError());
                }
                break;
            // ID 10 replaces the wait timeout and the timeout reported in start messages, then
            // restarts the timer with the new wait.
            case 10:
                m_nTimeoutWaitRemote = msg.getTimeout();
                m_nTimeoutReport = msg.getTimeoutClient();
                startTimer(m_nTimeoutWaitRemote);
                break;
            default:
                super.handleReceivedMessage(msg);
        }
    }

    @Override
    protected void handleBouncedMessage(SyncMessage msg, int nCode) throws SyncException {
        switch (msg.getMessageID()) {
            // IDs 0 to 3 are the start messages createStartMessage builds for operations 1 to 4,
            // so a bounce of one of them aborts the run. A bounced 12 goes to the base class.
            case 0:
            case 1:
            case 2:
            case 3:
                abortNoException(createBounceSyncError(nCode));
                break;
            default:
                super.handleBouncedMessage(msg, nCode);
        }
    }

    @Override
    protected void handleRemoteSyncError(SyncError error) throws SyncException {
        // Client does nothing
    }

    @Override
    protected void handleReceivedRespCommit(SyncMessage msg) throws SyncException {
        assertState((byte) 1, true, msg);
        // On the first reply the server's sub-ID is adopted. Only uploading operations 2 and 3 may
        // patch here.
        if (!containsRemoteConversationSubID(m_convID)) {
            patchConversationID((m_operation == 2 || m_operation == 3), msg);
        }
        m_nTimeoutWaitRemote = msg.getTimeout();
        super.handleReceivedRespCommit(msg);

        // After the final upload segment, operation 2 switches to receiving with an unknown total
        // (-1), while operation 3, which receives nothing, just waits for completion.
        if (msg.isFinalChange()) {
            notifyEvent((byte) 4);
            if (expectIncomingChanges()) {
                m_status.setState((byte) 2);
                m_status.setCurrentSegmentCount(0);
                m_status.setTotalSegmentCount(-1);
            }
            else {
                m_bExpectServerSyncComplete = true;
            }

            startTimer(m_nTimeoutWaitRemote);
        }
    }

    @Override
    protected void completeRemoteLocations() throws SyncException {
        // Client will never need to either
    }

    @Override
    protected void handleReceivedReqSubmit(SyncMessage msg) throws SyncException {
        assertState((byte) 2, true, msg);
        // Patching here is allowed only for download-only runs (FDR or operation 4). In operation
        // 2 the server ID must already have come with the commit response, otherwise
        // patchConversationID throws.
        if (!containsRemoteConversationSubID(m_convID)) {
            patchConversationID((isFdr() || m_operation == 4), msg);
        }
        super.handleReceivedReqSubmit(msg);
        if (msg.isFinalChange()) {
            m_bExpectServerSyncComplete = true;
        }
    }

    @Override
    protected void handleConfirmedMessage(SyncMessage msg) throws SyncException {
        switch (msg.getMessageID()) {
            // ID 12 is the confirmed operation 6 start. For an email FDR the run completes at
            // once. Otherwise it deliberately falls through and starts the wait timer like IDs 0
            // to 3.
            case 12:
                m_bExpectServerSyncComplete = true;
                if (m_syncOptions.isEmailFdr()) {
                    complete();
                    break;
                }
            case 0:
            case 1:
            case 2:
            case 3:
                startTimer(m_nTimeoutWaitRemote);
                break;
            default:
                super.handleConfirmedMessage(msg);
                break;
        }
    }

    @Override
    protected void handleConfirmedRespCommit(SyncMessage msg) throws SyncException {
        super.handleConfirmedRespCommit(msg);
        if (msg.isFinalChange()) {
            notifyEvent((byte) 5);
        }
        // The timer is restarted after every confirmed commit response, not only the final one.
        startTimer(m_nTimeoutWaitRemote);
    }

    @Override
    protected ChangeSet translate(boolean bTo, ChangeSet updates, boolean bFinalSegment) throws SyncException {
        // Changes pass through unchanged in both directions.
        return updates;
    }

    @Override
    protected boolean isInterruptable() throws SyncException {
        return false;
    }

    @Override
    protected void interruptThread(IThread thread) throws SyncException {
        throw new SyncUnsupportedException("Pre-emption of active thread not supported");
    }

    // Event listener for ClientBlockFDRManager
    @Override
    public void downloadBlockFDRComplete() {
        // Completes the run, then clears the resume mark. A failure aborts the run, because this
        // callback cannot throw.
        try {
            if (m_log.isPrintable(LogConstants.INFO)) {
                m_log.println(LogConstants.INFO,
                        "Block FDR completed (" + Platform.toString(m_context) + "; " + Platform.toString(m_sessInfo) + ")");
            }
            complete();
            m_bIsBlockFDRResumed = false;
        }
        catch (Throwable t) {
            if (m_log.isPrintable(LogConstants.WARNING))
                m_log.println(LogConstants.WARNING, "Cannot complete FDR", t);
            abortNoException(SyncException.convertToSyncException(t).getSyncError());
        }
    }

    // Event listener for ClientBlockFDRManager
    @Override
    public void downloadBlockFDRFailed(String sDetail) {
        // A failed resumed download also resets the manager's download state, so the next FDR
        // starts fresh instead of resuming again.
        if (m_bIsBlockFDRResumed) {
            m_bIsBlockFDRResumed = false;
            m_blockFDRmgr.resetDowloadState();
        }
        abortNoException(new SyncError(sDetail));
    }

    // Event listener for ClientBlockFDRManager
    @Override
    public void downloadBlockFDRProgress(int nSegIndex, int nSegTotal) {
        // Maps the manager's segment progress onto the status and fires event 7.
        m_status.setCurrentSegmentCount(nSegIndex);
        m_status.setTotalSegmentCount(nSegTotal);
        notifyEvent((byte) 7);
    }

    private void startBlockFDRDownload() {
        try {
            // Passes false here, while start passes true, which marks a resume.
            m_blockFDRmgr.startFDRDownload(false);
        }
        catch (Throwable t) {
            if (m_log.isPrintable(LogConstants.WARNING))
                m_log.println(LogConstants.WARNING, "Block FDR failed", t);
            abortNoException(SyncException.convertToSyncException(t).getSyncError());
        }
    }

    /**
     * Runs only when no operation is pending. It records the operation and token, resets the error
     * to success, and fires event 1 for FDR or event 0 otherwise.
     */
    private synchronized void start(byte operation, String token) throws SyncException {
        if (m_operation == 0) {
            try {
                m_operation = operation;
                m_syncOptions.setToken(token);
                m_error = SyncError.SYNCERROR_SUCCESS;
                notifyEvent(isFdr() ? (byte) 1 : (byte) 0);

                // Report sending progress when changes will be uploaded
                if (expectOutgoingChanges()) {
                    // An upload is reported as a single segment, 1 of 1.
                    m_status.setCurrentSegmentCount(1);
                    m_status.setTotalSegmentCount(1);
                    notifyEvent((byte) 6);
                }

                final SyncMessage msg;
                // The data mode is 0 for a fresh FDR, 2 for a resumed block FDR and 1 for sync
                // operations. An FDR zeroes and commits the last sync date before it is copied
                // into the message, so the server receives 0.
                int nDataMode = 0;
                if (isFdr()) {
                    if (m_bIsBlockFDRResumed)
                        nDataMode = 2;
                    m_sessInfo.setLastSyncDate(0);
                    m_sessInfo.commit();
                }
                else {
                    nDataMode = 1;
                }

                msg = createStartMessage(m_operation);
                msg.setSyncContext(m_context);
                msg.setLastSyncDate(m_sessInfo.getLastSyncDate());
                msg.setMaxChangeCount(m_nMaxReceiveChangeCount);
                msg.setEncodingType(0);
                msg.setSameLocalRemoteLocations(true);
                msg.setSyncOptions(m_syncOptions);

                ((ClientDataConnector) m_dataconn).prepareChanges(nDataMode);

                // Uploading operations enter state 1 and send changes along with the start
                // message. The others enter state 2 with an unknown total and send the bare start
                // message. A resumed block FDR sends no message at all and goes straight to the
                // manager.
                if (expectOutgoingChanges()) {
                    m_status.setState((byte) 1);
                    sendChanges(msg, true);
                }
                else {
                    m_status.setState((byte) 2);
                    m_status.setCurrentSegmentCount(0);
                    m_status.setTotalSegmentCount(-1);
                    msg.setTimeout(m_nTimeoutReport);
                    if (m_bIsBlockFDRResumed) {
                        m_blockFDRmgr.startFDRDownload(true);
                    }
                    else {
                        sendMessage(msg);
                    }
                }
                if (m_log.isPrintable(LogConstants.INFO))
                    m_log.println(LogConstants.INFO, "RealSync started: " + SyncMessage.toStringMessageID(msg.getMessageID()));
            }
            catch (Throwable t) {
                // Any failure aborts the run, then reaches the caller as a SyncException.
                SyncException e = SyncException.convertToSyncException(t);
                abortNoException(e.getSyncError());
                throw e;
            }
        }
        else {
            throw new SyncBusyException("Already pending: " + toStringOperation(m_operation));
        }
    }
    
    /**
     * Maps operation to start message ID: 1→0, 2→1, 3→2, 4→3, 6→12. Any other operation throws.
     */
    private SyncMessage createStartMessage(byte operation) throws SyncException{
        SyncMessage ret = null;
        int messageID;
        switch (operation) {
            case 1:
                messageID = 0;
                break;
            case 2:
                messageID = 1;
                break;
            case 3:
                messageID = 2;
                break;
            case 4:
                messageID = 3;
                break;
            case 6:
                messageID = 12;
                break;
            default:
                throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad operation: " + operation);
        }
        
        if(ret==null)
            ret = new SyncMessage(messageID, m_convID);

        return ret;
    }

    /**
     * Adopts the server's whole conversation ID only when the caller allows a patch and the client
     * sub-IDs match. Otherwise it throws a bad session ID error carrying both IDs.
     */
    private void patchConversationID(boolean bServerZeroExpected, SyncMessage msg) throws SyncException {
        final ConversationID convID = msg.getConversationID();
        if (!(bServerZeroExpected && m_convID.compareClientConversationSubID(convID) == 0)) {
            throw new SyncException(new SyncError(ErrorCodes.ERR_REALSYNC_BAD_SESSIONID, new ConversationID[]{convID, m_convID}));
        }
        m_convID = convID;
    }

    static final Properties getProperties(Properties prop, String sDocName) {
        // Looks up the document's section first, then its REALSYNC subsection.
        return prop.getProperties(sDocName, true).getProperties("REALSYNC", true);
    }

}
