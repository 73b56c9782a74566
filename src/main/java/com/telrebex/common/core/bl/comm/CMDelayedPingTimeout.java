/*
 * Timer task that calls the session's ping-timeout handler when it fires and is still current
 * under the session lock.
 */
package com.telrebex.common.core.bl.comm;

final class CMDelayedPingTimeout extends CMDelayed
{
    public CMDelayedPingTimeout(CMSessionImpl sess)
    {
        super(sess);
    }

    //----------------
    // CMDelayed implementation
    //----------------

    @Override
    protected void runUnsafe()
    {
        m_sess.onPingTimeout();
    }

    //----------------
    // Object implementation
    //----------------

    public String toString()
    {
        return "ping-timeout " + super.toString();
    }


}
