/*
 * Declares the client session contract on top of CMSession: a connect split into startConnect,
 * which returns bytes, and completeConnect, which takes an address, salt and node address, plus
 * the ping flag and subscribers.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSubscribers;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;

/**
 * Client side communication session.
 */

public interface ClientCMSession extends CMSession {

    // Is an initial ping required
    boolean isInitialPingRequired();

    void completeConnect(CMRawAddress addr, byte[] bytSalt, NodeAddress nodeAddr) throws CMException;

    byte[] startConnect() throws CMException;

    CMSubscribers getSubscribers() throws CMException;

}
