/*
 * Client-side proxy for one named remote service call, which sends requests and routes their
 * lifecycle events back to each caller. invokeVSSC records a BaseVSSCCallbackInfo in the shared
 * pending list m_callbackInfo, then invoke flattens the input row sets with toArray and sends a
 * VSSCMessage through the driver's message service. The service later calls messageDelivered,
 * messageReceived or messageBounced, which look the entry up by UID and forward to it. Entries
 * held back while the service is unavailable are resent by serverAvailable. Every method that
 * touches the pending list is synchronized on this instance.
 */
package com.telrebex.client.core.bl.vssc;

import com.telrebex.client.core.bl.datasource.RequestReply;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.clientvdsc.toolkit.bl.vssc.ClientVSSC;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCInvokeCallback;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.vssc.VSSCMessage;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCMetaData;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;
import com.telrebex.common.toolkit.messages.Message;

public final    class                   BaseVSSC
extends         RequestReply
implements      ClientVSSC
{
/**
 * Supplies the service name and the number and shape of input and output objects.
 */
private final   VSSCMetaData            m_meta;
/**
 * Shared driver that supplies the message service, the log, the document name and both versions
 * stamped on every message.
 */
private final   BaseVSSCDriver          m_driver;



public                                  BaseVSSC(VSSCMetaData meta,
                                                 BaseVSSCDriver driver)
{
    // The timer comes through two casts, so the driver's service must be a
    // ClientMessageServiceImpl whose credentials are a ClientServiceImpl; any other type fails
    // here with ClassCastException.
    super(((ClientServiceImpl)((ClientMessageServiceImpl)driver.m_service)
                                                .getCredentials()).getTimer(),
          driver.m_log);

    m_meta = meta;
    m_driver = driver;
}



private synchronized    BaseVSSCCallbackInfo
                                        getCallbackInfo(int index)
{
    return (BaseVSSCCallbackInfo) m_callbackInfo.getElement(index);
}



/**
 * Returns true only when the message was handed to the service. A false return means the entry was
 * either parked for a later resend or dropped, depending on its wait-for-server flag.
 */
protected synchronized  boolean         invoke(BaseVSSCCallbackInfo a_callbackInfo)
                                                        throws DataSourceException
{
    boolean             v_send = true;

    // Sending is attempted only when the service status equals 1; every other status takes the
    // not-sent branch below.
    if (m_driver.m_service.getMessageServiceStatus() == 1)
        {
        try
            {
            VSSCMessage msg = new VSSCMessage(a_callbackInfo.m_uid,
                                              getName(),
                                              toArray(a_callbackInfo.m_input),
                                              m_driver.getDocument(),
                                              m_driver.getVSSCVersion(),
                                              m_driver.getConfigVersion());

            // The entry is marked as sent before the send call, so serverAvailable will not pick
            // it up again. If the send throws, the catch below removes the entry anyway.
            a_callbackInfo.m_isSent = true;
            m_driver.m_service.sendMessage(msg, a_callbackInfo.m_withConfirmation ? SEND_WITH_CONFIRMATION
                                                                                  : SEND_WITHOUT_CONFIRMATION);
            // Starts the reply timeout with this object as the timer listener, then tells the
            // caller the request went out.
            a_callbackInfo.sent(m_timer, this);

            // With neither a confirmation nor a reply requested, no further event can match this
            // UID, so the entry is dropped right after sending.
            if ((!a_callbackInfo.m_withConfirmation) &&
                (!a_callbackInfo.m_withReply))
                {
                m_callbackInfo.remove(a_callbackInfo);
                }
            }
        catch (Exception e)
            {
            // A failed send leaves no pending entry behind; serverAvailable relies on this when it
            // steps its index back after an exception.
            m_callbackInfo.remove(a_callbackInfo);
            throw new DataSourceException(e);
            }
        }
    else
        {
        v_send = false;

        // Parked entries keep m_isSent false so that serverAvailable resends them; entries that
        // may not wait are discarded, and the caller only sees the false return.
        if (a_callbackInfo.m_waitForServerToBecomeAvalaible)
            a_callbackInfo.m_isSent = false;
        else
            m_callbackInfo.remove(a_callbackInfo);
        }

    return v_send;
}



public                  String          getName()
                                                        throws DataSourceException
{
    return m_meta.getName();
}



public  VSSCInput       getInput()
                                                        throws DataSourceException
{
    return new BaseVSSCInput(this);
}



public                  VSSCMetaData    getMetaData()
{
    return m_meta;
}



public  synchronized    boolean         invokeVSSC(String a_uid,
                                                   VSSCInput a_input,
                                                   VSSCInvokeCallback a_callback,
                                                   boolean a_withConfirmation,
                                                   boolean a_withReply,
                                                   boolean a_waitForServerToBecomeAvailable,
                                                   int a_timeout)
                                                        throws DataSourceException
{
    // The first invocation creates the pending list and registers this object once as listener for
    // VSSCMessage traffic; later calls find the list non-null and skip this step.
    if (m_callbackInfo == null)
        {
        m_callbackInfo = new Array();

        m_driver.m_service.addMessageServiceListener(new VSSCMessage(),
                                                     this);
        }

    BaseVSSCCallbackInfo v_callBackInfo = new BaseVSSCCallbackInfo(a_callback,
                                                                   a_input,
                                                                   a_withConfirmation,
                                                                   a_withReply,
                                                                   a_waitForServerToBecomeAvailable,
                                                                   a_timeout);
    // The UID is the key that the delivered, received, bounced and cancel paths match incoming
    // messages against.
    v_callBackInfo.m_uid = a_uid;

    // The entry is added before invoke, so invoke can remove it on failure or on a fire-and-forget
    // send.
    m_callbackInfo.add(v_callBackInfo);

    return invoke(v_callBackInfo);
}



private synchronized    void            delivered(VSSCMessage msg)
{
    // A negative index means no pending entry has this UID (already removed or cancelled), and the
    // event is ignored.
    int callbackIndex = getCallbackInfo((msg).getUID());

    if (callbackIndex >= 0)
        {
        BaseVSSCCallbackInfo callBackInfo = getCallbackInfo(callbackIndex);

        // With confirmation but no reply, delivery is the last event for this request, so the
        // entry is removed before the callback runs.
        if (!callBackInfo.m_withReply)
            m_callbackInfo.remove(callbackIndex);

        callBackInfo.delivered();
        }
}



private synchronized    void            received(VSSCMessage msg) throws DataSourceException
{
    int callbackIndex = getCallbackInfo(msg.getUID());

    if (callbackIndex >= 0)
        {
        BaseVSSCCallbackInfo callBackInfo = getCallbackInfo(callbackIndex);

        // The entry is removed before the output is built, so even when fromArray throws the
        // request does not stay pending. The exception reaches messageReceived, which logs it.
        m_callbackInfo.remove(callbackIndex);

        BaseVSSCOutput output = new BaseVSSCOutput(this);
        fromArray(output, msg.getRowSets());

        // Passes the message's error string; received reports failure when it is non-null,
        // otherwise the filled output.
        callBackInfo.received(m_timer, msg.getError(), output);
        }
}



private synchronized    void            bounced(VSSCMessage msg, int reason)
{
    int callbackIndex = getCallbackInfo(msg.getUID());

    if (callbackIndex >= 0)
        {
        BaseVSSCCallbackInfo callBackInfo = getCallbackInfo(callbackIndex);

        m_callbackInfo.remove(callbackIndex);
        // Removal happens before notification, so a callback that re-invokes with the same UID
        // gets a fresh entry.
        callBackInfo.bounced(m_timer, reason);
        }
}



/**
 * Removes every pending entry with this UID without notifying any callback, and returns whether at
 * least one was found.
 */
public  synchronized    boolean         cancelVSSC(String uid)
{
    if (m_callbackInfo == null)
        return false;

    int count = 0;
    int size = m_callbackInfo.size();

    for (int i = 0; i < size; i++)
        {
        if (getCallbackInfo(i).m_uid.equals(uid))
            {
            count++;
            // After a removal the next element shifts into slot i, so both i and size step back.
            // For example, with UIDs [a,b,a] and uid a: slot 0 is removed, b is checked at slot 0,
            // then a is removed at slot 1, and the method returns true.
            m_callbackInfo.remove(i);
            size--;
            i--;
            }
        }

    return (count > 0);
}



public                  void            messageReceived(ClientMessageService service, Message msg)
{
    try
        {
        received((VSSCMessage) msg);
        }
    catch (DataSourceException e)
        {
        // Failures while decoding a reply are logged and not propagated to the message service.
        m_driver.m_log.println(LogConstants.ERROR, "Exception in BaseVSSC.messageReceived", e);
        }
}



public                  void            messageBounced(ClientMessageService service, Message msg, int reason)
{
   bounced((VSSCMessage) msg, reason);
}



public                  void            messageDelivered(ClientMessageService service, Message msg)
{
    delivered((VSSCMessage) msg);
}



public                  void            messageStatusChanged(ClientMessageService service, Message msg)
{
    /* Nothing ... */
}



/**
 * Resends every entry that is still unsent; entries already sent and waiting for events are
 * skipped.
 */
public  synchronized    void             serverAvailable(ClientMessageService service)
{
    BaseVSSCCallbackInfo v_callbackInfo;

    for (int i = 0; i < m_callbackInfo.size(); i++)
        {
        v_callbackInfo = getCallbackInfo(i);

        if (!v_callbackInfo.m_isSent)
            {
            try
                {
                // A sent entry without confirmation or reply was removed, so the next one sits at i.
                if (invoke(v_callbackInfo) &&
                    (!v_callbackInfo.m_withConfirmation) &&
                    (!v_callbackInfo.m_withReply))
                    i--;
                }
            catch (DataSourceException e)
                {
                // invoke removed the failing entry in its catch block, so the next entry now sits
                // at index i.
                i--;
                m_driver.m_log.println(LogConstants.ERROR, "Exception in BaseVSSC.serverAvailable", e);
                }
            }
        }
}



/**
 * Flattens the input into nested arrays: one per input object, holding one array per row with each
 * attribute as a string. For example, two objects where the first has 3 rows of 2 attributes give
 * an outer size of 2, and the first element holds 3 arrays of 2 strings.
 */
protected static        Array           toArray(VSSCInput input)
                                                        throws DataSourceException
{
    int                 rowSetIndex;
    int                 rowSetCount = input.getVSSC().getMetaData().getInputObjectMetaDataCount();
    Array               v_rowSets = new Array(rowSetCount);

    for (rowSetIndex = 0; rowSetIndex < rowSetCount ; rowSetIndex++)
        {
        Array row = new Array();
        v_rowSets.add(row);
        // The cast needs the input to implement VSSCOutput as well (BaseVSSCInput does) to reach
        // getRowSet by index.
        DataRowSet bo = ((VSSCOutput) input).getRowSet(rowSetIndex);
        int c = bo.getObjectMetaData().getAttributeCount();

        // Walks the rows with first/next until null, so an empty row set adds an empty array.
        for (DataRow dr = bo.first(); dr != null; dr = bo.next())
            {
            Array rowData = new Array(c);
            row.add(rowData);

            for (int i = 0; i < c; i++)
                rowData.add(dr.getString(i));
            }
        }

    return v_rowSets;
}
}
