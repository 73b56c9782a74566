/*
 * Adapts a user-connection subscriber to the transfer service interface, mostly by forwarding to
 * inherited methods. Listener notifications walk the registered listeners and call only the
 * transfer listeners. Each call is isolated, so a failure is logged and the loop goes on. Remote
 * status is pushed as a RequestTransferStatusMessage over the connection state, and only while
 * that connection is valid.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionSubscriber;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestData;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.transfer.DuplicateTransferException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.services.ServiceListener;
import com.telrebex.common.toolkit.services.TransferError;
import com.telrebex.common.toolkit.services.TransferEvent;
import com.telrebex.common.toolkit.services.TransferService;
import com.telrebex.common.toolkit.services.TransferServiceListener;

abstract class TransferServiceImpl extends UserConnectionSubscriber implements TransferService
{
    protected TransferServiceImpl(String id,WrapperLog log,Properties properties,UserConnectionService userConnection)
    {
        super(id,log,properties,userConnection);
    }

    /**
     * Forwards straight to the inherited hook with the same connection, state and new-connection
     * flag.
     */
    public void connectionAvailable(UserConnectionService conn,ConnectionState state,boolean isNew)
    {
        onConnectionAvailable(conn,state,isNew);
    }

    /**
     * Rejects a token that already matches a request in this connection state, naming the found
     * request's token in the exception.
     */
    protected void checkForDuplicates(ConnectionState state,String token) throws TransferException
    {
        UserRequestData req=findRequest(state,token);
        if(req!=null)
        {
            throw new DuplicateTransferException(req.getToken());
        }
    }

    /**
     * Returns whatever the inherited stop reports for all requests of the session.
     */
    public boolean stopAll(Credentials session)
    {
        return stopAllRequests(session);
    }

    public void addTransferServiceListener(TransferServiceListener l)
    {
        addServiceListener(l);
    }

    public void removeTransferServiceListener(TransferServiceListener l)
    {
        removeServiceListener(l);
    }

    /**
     * Synchronized like the other fire methods, so notifications from different threads do not
     * interleave on this service.
     */
    public synchronized void fireServiceUnavailableEvent(Credentials credentials)
    {
        for(ServiceListener listener:getListeners())
        {
            try
            {
                // Listeners of other kinds are skipped silently.
                if(listener instanceof TransferServiceListener)
                {
                    ((TransferServiceListener) listener).serviceUnavailable(credentials,this);
                }
            }
            catch(Throwable th)
            {
                // Catching Throwable keeps one failing listener from stopping the rest; the error
                // is only logged.
                m_log.println(LogConstants.ERROR,"Error while calling serverUnavailable for: "+toString(),th);
            }
        }
    }

    public synchronized void fireServiceAvailableEvent(Credentials credentials)
    {
        for(ServiceListener listener:getListeners())
        {
            try
            {
                if(listener instanceof TransferServiceListener)
                {
                    ((TransferServiceListener) listener).serviceAvailable(credentials,this);
                }
            }
            catch(Throwable th)
            {
                m_log.println(LogConstants.ERROR,"Error while calling serverAvailable for: "+toString(),th);
            }
        }
    }

    /**
     * Nothing is sent when the connection is invalid, and send failures are logged rather than
     * thrown.
     */
    public void sendRemoteEvent(String token,String userName,ConnectionState state,int type,TransferError error)
    {
        if(state.isValidConnection())
        {
            try
            {
                RequestTransferStatusMessage msg=new RequestTransferStatusMessage(token,userName,type);
                // Without an error, the message goes out with the status type alone.
                if(error!=null)
                {
                    msg.setError(error);
                }
                send(state,msg,false);
            }
            catch(Throwable th)
            {
                m_log.println(LogConstants.ERROR,"Error sending remote event: "+toString(),th);
            }
        }
    }

    /**
     * Passes the event first and the data string second to each listener, the reverse of this
     * method's argument order.
     */
    public synchronized void fireTransferEvent(String data,TransferEvent event)
    {
        for(ServiceListener listener:getListeners())
        {
            try
            {
                if(listener instanceof TransferServiceListener)
                {
                    ((TransferServiceListener) listener).handleEvent(event,data,this);
                }
            }
            catch(Throwable th)
            {
                m_log.println(LogConstants.ERROR,"Error while calling fireTransferEvent for: "+toString(),th);
            }
        }
    }


}
