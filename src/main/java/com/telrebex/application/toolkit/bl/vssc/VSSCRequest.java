/*
 * Builds, sends and receives one named VSSC call of a project. Input and output data objects
 * register with the request when they are constructed. The request creates its VSSC, input and
 * output lazily, binds each registered object by name, and serves row sets and new rows back to
 * those objects. send passes the input, the send mode flags and this request as callback to the
 * VSSC. The reply, delivery, bounce, failure and timeout callbacks update or drop the output and
 * fire a request event through the project. destroy cancels the call and frees input and output,
 * while reset only empties them.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.client.core.bl.vssc.BaseVSSC;
import com.telrebex.client.core.bl.vssc.BaseVSSCInput;
import com.telrebex.client.core.bl.vssc.BaseVSSCOutput;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ProjectLog;
import com.telrebex.clientvdsc.toolkit.bl.ArrayRowSet;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;
import com.telrebex.common.toolkit.platform.Platform;

public class VSSCRequest extends ApplicationService implements VSSCDataRequestCallback {
    /**
     * Send mode bits, combined with OR and decoded in invokeVSSC.
     */
    public static final int WITH_DELIVERY_CONFIRMATION = 1;
    public static final int REPLY_IS_NOT_NEEDED = 2;
    public static final int SEND_WHEN_SERVER_BECOMES_AVAILABLE = 4;

    /**
     * Reply handling bits, carried with the input and read back in replyReceived. Append wins when
     * both are set; with neither set, the reply replaces the output.
     */
    public static final int APPEND_OUTPUT_ON_REPLY = 8;
    public static final int UPDATE_OUTPUT_ON_REPLY = 16;

    /**
     * Project property key for the default reply timeout in seconds, used when no timeout was set
     * on this request.
     */
    public static final String VSSC_REPLY_TIMEOUT = "VSSC_REPLY_TIMEOUT";

    private final String m_name;
    private final VSSCProject m_project;
    private final Array m_inputObjects;
    private final Array m_outputObjects;
    /**
     * Identifies this request's call to the VSSC, both when invoking it and when cancelling it in
     * destroy.
     */
    private final String m_uid;
    /**
     * Default mode is 16 | 4 = 20: the reply updates the existing output, and sending waits for
     * the server.
     */
    private int m_sendMode = UPDATE_OUTPUT_ON_REPLY | SEND_WHEN_SERVER_BECOMES_AVAILABLE;

    private BaseVSSCInput m_input;
    private BaseVSSC m_vssc;
    private BaseVSSCOutput m_output;
    /**
     * Starts as this request; setCallbackRequest copies the other request's own target rather than
     * the request itself, so a chain resolves to its first request.
     */
    VSSCRequest m_callbackRequest;
    
    private int m_replyTimeout;
    /**
     * Tells an explicit timeout of 0 apart from no timeout having been set.
     */
    private boolean m_replyTimeoutSet;
    
    public VSSCRequest(VSSCProject project, String name) {
        m_name = name;
        m_project = project;
        m_inputObjects = new Array();
        m_outputObjects = new Array();
        m_uid = Platform.toString(Platform.createUID());
        m_callbackRequest = this;
    }
    
    public final String getUID() {
        return m_uid;
    }
    
    public int getReplyTimeout() {
        // Example: with no setReplyTimeout call and no VSSC_REPLY_TIMEOUT property, the result is
        // 0.
        return m_replyTimeoutSet ? m_replyTimeout : m_project.getProperties().getInt(VSSC_REPLY_TIMEOUT, 0);
    }
    
    public void setReplyTimeout(int timeoutInSec) { 
        m_replyTimeoutSet = true;
        m_replyTimeout = timeoutInSec; 
    }
    
    public int getSendMode() {
        return m_sendMode;
    }

    public void setSendMode(int sendMode) {
        m_sendMode = sendMode;
    }

    public final void destroy() throws DataSourceException {
        // getVSSC creates the VSSC if needed, even when nothing was sent, so this throws while the
        // project is not opened.
        getVSSC().cancelVSSC(m_uid);
        destroyInput();
        destroyOutput();
    }

    final void addInputObject(VSSCInputDataObject obj) {
        m_inputObjects.add(obj);
    }
    
    final void addOutputObject(VSSCOutputDataObject obj) {
        m_outputObjects.add(obj);
    }
    
    public final void setCallbackRequest(VSSCRequest request) {
        this.m_callbackRequest = request.m_callbackRequest;
    }

    public final String getName() {
        return m_name;
    }
    
    public final VSSCProject getProject() {
        return m_project;
    }
    
    public final ProjectLog getLog() {
        return m_project.getLog();
    }
    
    /**
     * Empties input and output and clears the error, but keeps both objects and their bindings,
     * unlike destroy.
     */
    public final void reset() {
        resetInput();
        resetOutput();
        clearError();
    }

    ArrayRowSet getRowSet(VSSCInputDataObject obj) throws DataSourceException {
        // The cast throws ClassCastException if the input stores a row set of another type under
        // this name.
        return (ArrayRowSet)getInput().getRowSet(obj.getName());
    }
    
    ArrayRowSet getRowSet(VSSCOutputDataObject obj) throws DataSourceException {
        return (ArrayRowSet)getOutput().getRowSet(obj.getName());
    }
    
    DataRow getNewRow(VSSCInputDataObject obj) throws DataSourceException {
        return getInput().getNewRow(obj.getName());
    }
    
    DataRow getNewRow(VSSCOutputDataObject obj) throws DataSourceException {
        return getOutput().getNewRow(obj.getName());
    }
    
    public final boolean hasData() throws DataSourceException {
        return getOutput().hasData();
    }
    
    /**
     * Built once from the VSSC, binding every input object registered so far by name. Objects
     * registered later stay unbound until the input is destroyed and rebuilt.
     */
    private BaseVSSCInput getInput() throws DataSourceException {
        if(m_input == null) {
            m_input = (BaseVSSCInput)getVSSC().getInput();
            
            int count = m_inputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCInputDataObject obj = (VSSCInputDataObject)m_inputObjects.getElement(i);
                m_input.setVScriptObject(obj.getName(), obj);
            }
        }
        return m_input;
    }
    
    private BaseVSSCOutput getOutput() throws DataSourceException {
        if(m_output == null) {
            // Creates a fresh empty output for the VSSC, then binds every registered output object
            // to it.
            setOutput(new BaseVSSCOutput(getVSSC()));
            
            int count = m_outputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCOutputDataObject obj = (VSSCOutputDataObject)m_outputObjects.getElement(i);
                m_output.setVScriptObject(obj.getName(), obj);
            }
        }
        return m_output;
    }

    private void fireRequestEvent(IRunnable runnable) {
        m_project._fireEvent(runnable);
    }
    
    /**
     * Never throws; a failure is reported into the error state and the result is false.
     */
    public final boolean send(int sendMode) {
        boolean ok = false;
        try { 
            clearError();
            ok = invokeVSSC(sendMode);
        } catch(Throwable e) {
            reportError(e, "send");
        }
        return ok;
    }

    /**
     * Uses the stored send mode from getSendMode(), so a reply is merged, appended or replaces
     * the output as configured.
     */
    public final boolean send() throws DataSourceException {
        return send(getSendMode());
    }

    private boolean invokeVSSC(int sendMode) throws DataSourceException {
        // Example: the default mode 20 gives no delivery confirmation, a reply is needed, and
        // sending waits for the server.
        boolean withDeliveryConfirmation = (sendMode & WITH_DELIVERY_CONFIRMATION) != 0;  
        boolean replyIsNeeded = (sendMode & REPLY_IS_NOT_NEEDED) == 0;  // Reply is needed by default
        boolean waitForServer = (sendMode & SEND_WHEN_SERVER_BECOMES_AVAILABLE) != 0;  

        // The send mode travels inside VSSCRequestInput so that replyReceived can tell how to
        // merge the reply.
        return getVSSC().invokeVSSC(m_uid, new VSSCRequestInput(getInput(), sendMode), this, withDeliveryConfirmation, replyIsNeeded, waitForServer, getReplyTimeout());
    }
    
    BaseVSSC getVSSC() throws DataSourceException {
        if(m_vssc == null) {
            // Looked up by this request's name from the project driver, which throws if the
            // project is not opened.
            m_vssc = (BaseVSSC)m_project.getDriver().getVSSC(m_name);
        }
        return m_vssc;
    }
    
    public final void replyReceived(final VSSCInput request, final VSSCOutput reply) throws DataSourceException {
        // Input that is not a VSSCRequestInput counts as mode 0, so its reply replaces the output.
        int sendMode = (request instanceof VSSCRequestInput) ? ((VSSCRequestInput)request).getSendMode() : 0;
        BaseVSSCOutput replyOutput = (BaseVSSCOutput)reply;
        // Append and update work by output object index, so reply row sets are matched by position
        // to the registered objects.
        if((sendMode & APPEND_OUTPUT_ON_REPLY) != 0 && m_output != null) {
            int count = m_outputObjects.size();
            for(int i = 0; i < count; i ++) {
                m_output.append(i, (MemoryRowSet)replyOutput.getRowSet(i)); 
            }
        } else if((sendMode & UPDATE_OUTPUT_ON_REPLY) != 0 && m_output != null) {
            int count = m_outputObjects.size();
            for(int i = 0; i < count; i ++) {
                m_output.update(i, (MemoryRowSet)replyOutput.getRowSet(i)); 
            }
        } else {
            // Reached when neither flag is set or no output exists yet. The old output is
            // destroyed, the reply becomes the output, and the registered objects are bound to it.
            setOutput(replyOutput);

            int count = m_outputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCOutputDataObject obj = (VSSCOutputDataObject)m_outputObjects.getElement(i);
                replyOutput.setVScriptObject(obj.getName(), obj);
            }
        }
        fireRequestEvent(new VSSCRequestEvent(this, VSSCRequestEvent.REPLY_RECIEVED, "replyReceived", 0, null));
    }
    
    public final void requestBounced(final VSSCInput request, final int reason) {
        // Dropping the output means the next read builds a fresh empty one instead of showing an
        // earlier reply.
        setOutput(null);
        fireRequestEvent(new VSSCRequestEvent(this, VSSCRequestEvent.REQUEST_BOUNCED, "requestBounced", reason, null));
    }
    
    public final void requestFailed(final VSSCInput request, final String error) {
        setOutput(null);
        fireRequestEvent(new VSSCRequestEvent(this, VSSCRequestEvent.REQUEST_FAILED, "requestFailed", 0, error));
    }
    
    public void replyTimeout(final VSSCInput request) {
        setOutput(null);
        fireRequestEvent(new VSSCRequestEvent(this, VSSCRequestEvent.REPLY_TIMEOUT, "replyTimeout", 0, null));
    }
    
    public final void addListener(VSSCDataRequestListener listener) {
        addServiceListener(listener);
    }
    
    public final void removeListener(VSSCDataRequestListener listener) {
        removeServiceListener(listener);
    }

    /**
     * Routes the service's own event dispatch through the project as well.
     */
    protected void fireEvent(IRunnable runnable) {
        fireRequestEvent(runnable);
    }

    public final void requestDelivered(VSSCInput request) {
        fireRequestEvent(new VSSCRequestEvent(this, VSSCRequestEvent.REQUEST_DELIVERED, "requestDelivered", 0, null));
    }

    public final void requestSent(VSSCInput request) {
        fireRequestEvent(new VSSCRequestEvent(this, VSSCRequestEvent.REQUEST_SENT, "requestSent", 0, null));
    }
    
    private void destroyOutput() {
        if(m_output != null) {
            int count = m_outputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCOutputDataObject obj = (VSSCOutputDataObject)m_outputObjects.getElement(i);
                // Registered objects have their caches invalidated before the output they view is
                // destroyed and dropped.
                obj.invalidateCache();
            }
            m_output.Destroy();
            m_output = null;
        }
    }
    
    private void destroyInput() {
        if(m_input != null) {
            int count = m_inputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCInputDataObject obj = (VSSCInputDataObject)m_inputObjects.getElement(i);
                obj.invalidateCache();
            }
            m_input.Destroy();
            m_input = null;
        }
    }
    
    /**
     * Invalidates the same caches as destroyOutput, but keeps the output object and resets it.
     */
    private void resetOutput() {
        if(m_output != null) {
            int count = m_outputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCOutputDataObject obj = (VSSCOutputDataObject)m_outputObjects.getElement(i);
                obj.invalidateCache();
            }
            m_output.reset();
        }
    }
    
    private void resetInput() {
        if(m_input != null) {
            int count = m_inputObjects.size();
            for(int i = 0; i < count; i ++) {
                VSSCInputDataObject obj = (VSSCInputDataObject)m_inputObjects.getElement(i);
                obj.invalidateCache();
            }
            m_input.reset();
        }
    }
    
    /**
     * The output is replaced only here or cleared in destroyOutput, so a previous output is always
     * destroyed before a new one takes its place.
     */
    private void setOutput(BaseVSSCOutput output) {
        destroyOutput();
        m_output = output;
    }


}
