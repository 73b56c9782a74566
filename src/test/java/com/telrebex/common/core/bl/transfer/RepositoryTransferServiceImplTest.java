/*
 * Runs RepositoryTransferServiceImpl.processRequest with proxies for the log, properties, CM
 * session and user connection state, recording every object sent on the session. The log proxy
 * answers false to every boolean query and null otherwise, so every logging-enabled check reports
 * off. The test expects exactly one message to be sent for the transfer request.
 */
package com.telrebex.common.core.bl.transfer;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.telrebex.common.core.bl.repository.RepositoryServiceImpl;
import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.repository.Credentials;

public class RepositoryTransferServiceImplTest
{
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
    }

    /** A listing that fails is answered with an error reply, also while the log prints nothing. */
    @Test
    public void failedListingIsAnsweredWithQuietLog() throws Exception
    {
        // Boolean-returning methods get Boolean.FALSE because a null result cannot be unboxed to a
        // primitive boolean.
        Log log = proxy(Log.class, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        UserConnectionService connection = new UserConnectionService("users")
        {
            public ConnectionState getCurrentState() { return null; }
            public ConnectionState findUserState(Credentials credentials) { return null; }
        };
        final List<Object> sent = new ArrayList<Object>();
        // Records the first argument of each send call; every other method returns null.
        final CMSession session = proxy(CMSession.class, (p, m, a) -> {
            if (m.getName().equals("send"))
                sent.add(a[0]);
            return null;
        });
        ConnectionState user = proxy(ConnectionState.class,
            (p, m, a) -> m.getName().equals("getCMSession") ? session : m.getName().equals("isValidConnection") ? Boolean.TRUE : null);
        RepositoryTransferServiceImpl service = new RepositoryTransferServiceImpl(new DataTransferServiceImpl(
            log, proxy(Properties.class, (p, m, a) -> null), new RepositoryServiceImpl(log), connection) { });

        service.processRequest(user, new TransferInfoMessage(new TransferInfo("vfile://r", 0, 0)));
        assertEquals(1, sent.size());
    }
}
