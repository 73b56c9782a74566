package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.client.core.bl.datasource.RequestReply;
import com.telrebex.client.core.bl.vrpc.BaseVRPC;
import com.telrebex.client.core.bl.vrpc.BaseVRPCInput;
import com.telrebex.client.core.bl.vrpc.BaseVRPCOutput;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ProjectLog;
import com.telrebex.clientvdsc.toolkit.bl.ArrayRowSet;
import com.telrebex.common.core.bl.datasource.RequestReplySerializer;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * A request which is used to send data to a VRPC on a remote server and to
 * receive the result back from the server in the form of appended, updated or
 * re-populated data blocks.
 * <p>
 * The usual sequence is to get rows (or create rows) from
 * {@link VRPCInputDataObject} instances in order to populate those objects with
 * data. Then {@link #send()} is called to transmit the data to the VRPC. When
 * the reply arrives, the {@link VRPCOutputDataObject} instances associated
 * with this VRPCRequest are populated with data, either replaced, appended or
 * updated depending on the send mode selected.
 * <p>
 * The data is moved asynchronously. Listeners are notified through the
 * 'callback request' set with {@link #setCallbackRequest(VRPCRequest)}.
 * 
 * @see VRPCDataRequestListener
 */
public class VRPCRequest extends ApplicationService implements
    VRPCDataRequestCallback
{
    /**
     * Project property key from which {@link #getReplyTimeout()} reads the
     * reply timeout when none has been set on the request.
     */
    public static final String VRPC_REPLY_TIMEOUT = "VRPC_REPLY_TIMEOUT";

    /** Send mode flag: no reply is needed. */
    public static final int REPLY_IS_NOT_NEEDED = 0x2;
    /** Send mode flag: request delivery confirmation. */
    public static final int WITH_DELIVERY_CONFIRMATION = 0x1;
    /** Send mode flag: append the received row sets to the existing output when a reply is received. */
    public static final int APPEND_OUTPUT_ON_REPLY = 0x8;
    
    /** Send mode flag: send the request when the server becomes available. */
    public static final int SEND_WHEN_SERVER_BECOMES_AVAILABLE = 0x4;

    /** Send mode flag: update the existing output with the received row sets when a reply is received. */
    public static final int UPDATE_OUTPUT_ON_REPLY = 0x10;

    /**
     * Shared by every request and keyed by UID. An entry stays until destroy() removes it or
     * another request with the same UID replaces it.
     */
    private static final IHashtable s_cache = Platform
        .createHashtable();

    private final VRPCProject m_project;

    private final Array m_outputObjects;

    private final Array m_inputObjects;

    /**
     * The request handed to listeners in every callback. It starts as this request, and
     * setCallbackRequest() can redirect it.
     */
    VRPCRequest m_callbackRequest;

    /**
     * Normally this request. While an event from another request is being dispatched to listeners,
     * VRPCRequestEvent.run() points it at that request and restores it afterwards.
     */
    VRPCRequest m_payloadRequest;

    private BaseVRPC m_vrpc;

    // The input as sent to the VRPC.
    private BaseVRPCInput m_input;

    // The output as *received* from the VRPC.
    private BaseVRPCOutput m_output;

    private final String m_name;

    /**
     * In seconds. It only counts when m_replyTimeoutSet is true, so an explicit timeout of 0 is
     * kept apart from an unset one.
     */
    private int m_replyTimeout;

    private boolean m_replyTimeoutSet;

    private final String m_uid;

    /**
     * The default keeps the request queued until the server is reachable, not failing at once.
     */
    private int m_sendMode = SEND_WHEN_SERVER_BECOMES_AVAILABLE;

    private Repository m_repository;

    private String m_url;

    public VRPCRequest(VRPCProject project, String name)
    {
        m_name = name;
        m_project = project;
        m_inputObjects = new Array();
        m_outputObjects = new Array();
        m_uid = Platform.toString(Platform.createUID());
        // A new request reports to itself and carries its own payload until redirected.
        m_callbackRequest = this;
        m_payloadRequest = this;
    }

    public final String getUID()
    {
        return m_uid;
    }

    /**
     * Places the <code>request</code> in the cache. If there is already a
     * request in the cache with the same UID then it is replaced.
     * 
     * @param request
     *            a {@link VRPCRequest}
     */
    public static void addToCache(VRPCRequest request)
    {
        s_cache.putItem(request.m_uid, request);
    }

    /**
     * Gets a VRPCRequest from the cache with <code>identifier</code>.
     * 
     * @param identifier
     *            the identifier of the VRPCRequest to get
     * @return the VRPCRequest with the specified identifier
     */
    public static VRPCRequest findInCache(String identifier)
    {
        return (VRPCRequest) s_cache.getItem(identifier);
    }

    /**
     * Returns the reply timeout (in seconds). If no timeout has been set on
     * this request, the value is obtained by passing the token name
     * <code>"VRPC_REPLY_TIMEOUT"</code> to the project properties, with a
     * default of 0.
     * 
     * @return the reply timeout in seconds
     */
    public int getReplyTimeout()
    {
        // With no explicit timeout, a missing project property gives 0.
        return m_replyTimeoutSet ? m_replyTimeout : m_project.getProperties()
            .getInt(VRPC_REPLY_TIMEOUT, 0);
    }

    /**
     * Sets the reply timeout to the given number of minutes.
     * 
     * @param minutes
     *            the number of minutes to set the timeout
     */
    public void setReplyTimeout(int minutes)
    {
        m_replyTimeoutSet = true;
        // Stored as seconds, so 2 minutes becomes 120.
        m_replyTimeout = minutes * 60;
    }

    /**
     * Sets the reply timeout to the given minutes and seconds.
     * 
     * @param minutes
     *            the number of minutes to set the timeout value
     * @param seconds
     *            the number of seconds to set the timeout value
     */
    public void setReplyTimeout(int minutes, int seconds)
    {
        m_replyTimeoutSet = true;
        // For example, 1 minute and 30 seconds becomes 90 seconds. Seconds are not limited to 0-59
        // and simply add on.
        m_replyTimeout = minutes * 60 + seconds;
    }

    /**
     * Returns the send mode.
     * 
     * @see #setSendMode
     */
    public int getSendMode()
    {
        return m_sendMode;
    }

    /**
     * Sets the send mode flags.
     * <p>
     * The send mode is the operational configuration of the data request
     * instance, as specified by the following:
     * <ul>
     * <li>{@link #SEND_WHEN_SERVER_BECOMES_AVAILABLE}</li>
     * <li>{@link #WITH_DELIVERY_CONFIRMATION}</li>
     * <li>{@link #REPLY_IS_NOT_NEEDED}</li>
     * <li>{@link #APPEND_OUTPUT_ON_REPLY}</li>
     * <li>{@link #UPDATE_OUTPUT_ON_REPLY}</li>
     * </ul>
     * </p>
     * This method allows for any combination of flags to be set simultaneously.
     * The default value for send mode is {@link #SEND_WHEN_SERVER_BECOMES_AVAILABLE}.
     * 
     * @param sendModeFlags
     *            a mask of one or more of the flags specified above.
     */
    public void setSendMode(int sendModeFlags)
    {
        m_sendMode = sendModeFlags;
    }

    /**
     * Cancels the pending VRPC, removes itself from the cache and destroys
     * its input and output.
     * 
     * @throws DataSourceException
     *             if a problem occurs while accessing the VRPC
     */
    public final void destroy() throws DataSourceException
    {
        // Cancel comes first, while the input still exists. VRPCRequestInput hashes and compares
        // equal to the input it wraps, so the bare input can identify the call sent by
        // invokeVRPC(). getInput() creates the input if none exists yet.
        getVRPC().cancelVRPC(getInput(), this);
        s_cache.remove(m_uid);
        destroyInput();
        destroyOutput();
    }

    final void addInputObject(VRPCInputDataObject object)
    {
        m_inputObjects.add(object);
    }

    final void addOutputObject(VRPCOutputDataObject object)
    {
        m_outputObjects.add(object);
    }

    /**
     * Sets the <code>request</code> to be passed in the callback to the
     * request listeners of <code>this</code> request.
     * 
     * @param request
     *            the request in which to pass to all request listeners
     *            of <code>this</code> request
     * @see #send(int)
     * @see #send()
     * @see VRPCDataRequestListener
     */
    public final void setCallbackRequest(VRPCRequest request)
    {
        // Copies the other request's own callback target, so a chain resolves to its final request
        // at the time of the call. Later changes to that request's target are not followed.
        m_callbackRequest = request.m_callbackRequest;
    }

    public final VRPCRequest getPayloadRequest()
    {
        return m_payloadRequest;
    }

    /**
     * Returns the name of the VRPC associated with this VRPCRequest.
     */
    public final String getName()
    {
        return m_name;
    }

    public final VRPCProject getProject()
    {
        return m_project;
    }

    @Override
    public final ProjectLog getLog()
    {
        return m_project.getLog();
    }

    /**
     * Resets all of the data in the {@link #getInput} and the {@link #getOutput},
     * invalidates the caches held on the data objects and clears the error.
     */
    public final void reset()
    {
        resetInput();
        resetOutput();
        clearError();
    }

    ArrayRowSet getRowSet(VRPCInputDataObject vds)
        throws DataSourceException
    {
        return (ArrayRowSet) getInput().getRowSet(vds.getName());
    }

    ArrayRowSet getRowSet(VRPCOutputDataObject vds)
        throws DataSourceException
    {
        return (ArrayRowSet) getOutput().getRowSet(vds.getName());
    }

    DataRow getNewRow(VRPCInputDataObject vds) throws DataSourceException
    {
        return getInput().getNewRow(vds.getName());
    }

    DataRow getNewRow(VRPCOutputDataObject vds) throws DataSourceException
    {
        return getOutput().getNewRow(vds.getName());
    }

    public final boolean hasData() throws DataSourceException
    {
        return getOutput().hasData();
    }

    private BaseVRPCInput getInput() throws DataSourceException
    {
        if (m_input == null)
        {
            // Created on first use. Each input data object is bound by name, so its rows can be
            // found through the input.
            m_input = (BaseVRPCInput) getVRPC().getInput();
            int n = m_inputObjects.size();
            for (int i = 0; i < n; ++i)
            {
                VRPCInputDataObject vds = (VRPCInputDataObject) m_inputObjects
                    .getElement(i);
                m_input.setVScriptObject(vds.getName(), vds);
            }
        }
        return m_input;
    }

    private BaseVRPCOutput getOutput() throws DataSourceException
    {
        if (m_output == null)
        {
            // Output objects are bound in the order they were added. replyReceived() relies on
            // that index order when appending or updating.
            setOutput(new BaseVRPCOutput(getVRPC()));
            int n = m_outputObjects.size();          
            for (int i = 0; i < n; ++i)
            {
                VRPCOutputDataObject vds = (VRPCOutputDataObject) m_outputObjects
                    .getElement(i);
                m_output.setVScriptObject(vds.getName(), vds);
            }
        }
        return m_output;
    }

    private void fireRequestEvent(IRunnable event)
    {
        m_project._fireEvent(event);
    }

    /**
     * Requests that all of the data for the request be sent to the server and
     * returns the result of the invocation. If sending the data fails, the
     * error is reported and <code>false</code> is returned.
     * 
     * @param sendMode
     *            a mask of send mode flags, e.g.
     *            {@link #REPLY_IS_NOT_NEEDED} or
     *            {@link #WITH_DELIVERY_CONFIRMATION}
     * @return <code>true</code> if the request was sent successfully
     */
    public final boolean send(int sendMode)
    {
        try
        {
            // Clears any earlier error, so a failure reported now belongs to this send only.
            clearError(); //get rid of previous error
            return invokeVRPC(sendMode);          
        }
        catch (Throwable ex)
        {
            // Every Throwable, including from getVRPC() or getInput(), becomes a reported error
            // and a false result.
            reportError(ex, "send");
            return false;
        }
    }

    public final boolean send() throws DataSourceException
    {
        // Sends with the mode set by setSendMode(), which is SEND_WHEN_SERVER_BECOMES_AVAILABLE
        // by default.
        return send(m_sendMode);
    }

    private boolean invokeVRPC(int sendMode) throws DataSourceException
    {
        // Maps the mask onto the driver's arguments. For example, 0x6 means no reply is needed,
        // the request is queued until the server is available, and there is no delivery
        // confirmation.
        boolean noBounce = (sendMode & WITH_DELIVERY_CONFIRMATION) != 0;
        boolean replyIsNeeded = (sendMode & REPLY_IS_NOT_NEEDED) == 0;
        boolean sendIfServerNotAvailable = (sendMode & SEND_WHEN_SERVER_BECOMES_AVAILABLE) != 0;
        // The mask travels inside VRPCRequestInput so replyReceived() can read this send's APPEND
        // or UPDATE flag, independent of m_sendMode.
        return getVRPC().invokeVRPC(new VRPCRequestInput(getInput(), sendMode),
                                    this, noBounce, replyIsNeeded, sendIfServerNotAvailable, getReplyTimeout());
    }

    BaseVRPC getVRPC() throws DataSourceException
    {
        if (m_vrpc == null)
        {
            m_vrpc = (BaseVRPC) m_project.getDriver().getVRPC(m_name);
        }
        return m_vrpc;
    }

    @Override
    public final void replyReceived(VRPCInput in, VRPCOutput out)
    	throws DataSourceException
    {
        // A reply whose input is not a VRPCRequestInput carries no flags. With mask 0 it takes the
        // replace path.
        int sendMode = 0;
        if (in instanceof VRPCRequestInput)
        {
        	sendMode = ((VRPCRequestInput) in).getSendMode();
        }
        
        BaseVRPCOutput output = (BaseVRPCOutput) out;
        // Append wins when both flags are set. Either flag needs an existing output; otherwise the
        // reply replaces it. Row sets are matched by index i against m_outputObjects.
        if ((sendMode & APPEND_OUTPUT_ON_REPLY) != 0 && m_output != null)
        {
            int n = m_outputObjects.size();
            for (int i = 0; i < n ; ++i)
            {
                m_output.append(i, (MemoryRowSet) output.getRowSet(i));
            }
        }
        else if ((sendMode & UPDATE_OUTPUT_ON_REPLY) != 0 && m_output != null) 
        {
            int n = m_outputObjects.size();
            for (int i = 0; i < n ; ++i)
            {
                m_output.update(i, (MemoryRowSet) output.getRowSet(i));
            }
        }
        else
        {
            // Replacing destroys the old output and invalidates the data object caches, then binds
            // the data objects to the received output.
            setOutput(output);
            int n = m_outputObjects.size();
            for (int i = 0; i < n; ++i)
            {
                VRPCOutputDataObject vds = (VRPCOutputDataObject) m_outputObjects
                    .getElement(i);
                output.setVScriptObject(vds.getName(), vds);
            }
        }
        // Fired only after the output is in place, so listeners read the new data.
        fireRequestEvent(new VRPCRequestEvent(this,
            VRPCRequestEvent.REPLY_RECIEVED, "replyReceived", 0, null));
    }

    @Override
    public final void requestBounced(VRPCInput request, int cause)
    {
        // The output is dropped, so the next getOutput() builds an empty one; the same holds for
        // failure and timeout.
        setOutput(null);
        fireRequestEvent(new VRPCRequestEvent(this,
            VRPCRequestEvent.REQUEST_BOUNCED, "requestBounced", cause, null));
    }

    @Override
    public final void requestFailed(VRPCInput request, String error)
    {
        setOutput(null);
        fireRequestEvent(new VRPCRequestEvent(this,
            VRPCRequestEvent.REQUEST_FAILED, "requestFailed", 0, error));
    }

    @Override
    public void replyTimeout(VRPCInput request)
    {
        setOutput(null);
        fireRequestEvent(new VRPCRequestEvent(this,
            VRPCRequestEvent.REPLY_TIMEOUT, "replyTimeout", 0, null));
    }

    @Override
    public final void addListener(VRPCDataRequestListener listener)
    {
        addServiceListener(listener);
    }

    @Override
    public final void removeListener(VRPCDataRequestListener listener)
    {
        removeServiceListener(listener);
    }

    @Override
    protected void fireEvent(IRunnable event)
    {
        fireRequestEvent(event);
    }

    @Override
    public final void requestDelivered(VRPCInput request)
    {
        fireRequestEvent(new VRPCRequestEvent(this,
            VRPCRequestEvent.REQUEST_DELIVERED, "requestDelivered", 0, null));
    }

    @Override
    public final void requestSent(VRPCInput request)
    {
        fireRequestEvent(new VRPCRequestEvent(this,
            VRPCRequestEvent.REQUEST_SENT, "requestSent", 0, null));
    }

    private void initializeRepository() throws RepositoryException
    {
        if (m_repository == null)
        {
            m_url = "file://" + m_name;
            Client client = (Client) m_project.getClient();
            m_repository = client.getRepositoryService()
                .createRepository(m_url, 
                                  client.getClientService().getUserCredentials());
            m_url += "/";
        }
    }
    
    private void load(RepositoryConnection connection)
        throws IOException, RepositoryException, DataSourceException
    {
        FixedEncodableInput input = null;
        try
        {
            input = new FixedEncodableInput(connection.openInputStream());

            // Clears current data so loaded rows are not mixed with existing ones. The input is
            // read before the output, the same order write() uses.
            reset();

            RequestReply.fromArray(getInput(), RequestReplySerializer
                .decode(input));

            RequestReply.fromArray(getOutput(), RequestReplySerializer
                .decode(input));
        }
        finally
        {
            if (input != null)
            {
                input.close();
            }
        }
    }

    private void write(RepositoryConnection connection)
        throws IOException, RepositoryException, DataSourceException
    {
        FixedEncodableOutput output = null;
        try
        {
            output = new FixedEncodableOutput(connection.openOutputStream());

            // Input first, then output; load() reads them back in this order. The row set counts
            // come from the registered data objects.
            RequestReplySerializer.encode(BaseVRPC.toArray(getInput(),
                m_inputObjects.size()), output);

            RequestReplySerializer.encode(BaseVRPC.toArray(getOutput(),
                m_outputObjects.size()), output);
        }
        finally
        {
            if (output != null)
            {
                output.close();
            }
        }
    }

    public void saveSnapshot(String uid)
        throws IOException, RepositoryException, DataSourceException
    {
        RepositoryConnection connection = null;
        try
        {
            initializeRepository();
            connection = m_repository.create(m_url + uid);
            write(connection);
        }
        finally
        {
            if (connection != null)
            {
                connection.close();
            }
        }
    }

    public boolean loadSnapshot(String uid)
        throws IOException, RepositoryException, DataSourceException
    {
        RepositoryConnection connection = null;
        try
        {
            initializeRepository();
            String url = m_url + uid;
            // A missing snapshot returns false and leaves the current data untouched.
            if (m_repository.exists(url))
            {
                connection = m_repository.open(url);
                load(connection);
                return true;
            }
        }
        finally
        {
            if (connection != null)
            {
                connection.close();
            }
        }

        return false;
    }


    public List listSnapshots() throws RepositoryException
    {
        List result = new List();
        initializeRepository();
        RepositoryConnection[] connections = m_repository.list();
        if (connections != null)
        {    
            // Strips the repository prefix so each entry reads as the uid passed to
            // saveSnapshot(). This relies on every listed URL starting with m_url.
            int startUrl = m_url.length();         
            for (int i = 0; i < connections.length; i++)
            {
                result.add(connections[i].getUrl().substring(startUrl));
            }           
        }

        return result;
    }

    public void removeAllSnapshots() throws RepositoryException
    {
        initializeRepository();
        // Removes every snapshot in this request's repository.
        m_repository.removeAll();
    }

    public boolean hasSnapshot(String uid) throws RepositoryException
    {
        initializeRepository();
        return m_repository.exists(m_url + uid);
    }

    public boolean removeSnapshot(String uid) throws RepositoryException
    {
        initializeRepository();
        return m_repository.remove(m_url + uid);        
    }

    private void destroyOutput()
    {
        if (m_output != null)
        {
            int n = m_outputObjects.size();
            for (int i = 0; i < n; ++i)
            {
                VRPCOutputDataObject vds = (VRPCOutputDataObject) m_outputObjects
                    .getElement(i);
                // Caches are invalidated before the output is destroyed, so no data object keeps
                // rows from it.
                vds.invalidateCache();
            }
            m_output.Destroy();
            m_output = null;
        }
    }

    private void destroyInput()
    {
        if (m_input != null)
        {
            int n = m_inputObjects.size();
            for (int i = 0; i < n; ++i)
            {
                VRPCInputDataObject vds = (VRPCInputDataObject) m_inputObjects
                    .getElement(i);
                vds.invalidateCache();
            }
            m_input.Destroy();
            m_input = null;
        }
    }


    private void resetOutput()
    {
        if (m_output != null)
        {
            int n = m_outputObjects.size();
            for (int i = 0; i < n; ++i)
            {
                VRPCOutputDataObject vds = (VRPCOutputDataObject) m_outputObjects
                    .getElement(i);
                vds.invalidateCache();
            }
            // Unlike destroyOutput(), this keeps the output object and its bindings and only
            // clears the data.
            m_output.reset();
        }
    }

    private void resetInput()
    {
        if (m_input != null)
        {
            int n = m_inputObjects.size();
            for (int i = 0; i < n; ++i)
            {
                VRPCInputDataObject vds = (VRPCInputDataObject) m_inputObjects
                    .getElement(i);
                vds.invalidateCache();
            }
            m_input.reset();
        }
    }

    private void setOutput(BaseVRPCOutput output)
    {
        // Any previous output is destroyed before the new one is stored.
        destroyOutput();
        m_output = output;
    }
}
