/*
 * Timer task that makes the session reconnect immediately when it fires and is still current under
 * the session lock.
 */
package com.telrebex.common.core.bl.comm;

final class CMDelayedReconnect extends CMDelayed
{
    public CMDelayedReconnect(CMSessionImpl sess)
    {
        super(sess);
    }

    //----------------
    // CMDelayed implementation
    //----------------

    @Override
    protected void runUnsafe()
    {
        m_sess.reconnectNow();
    }

    //----------------
    // Object implementation
    //----------------

    public String toString()
    {
        return "reconnect-attempt " + super.toString();
    }


}
