/*
 * Delayed task that, when run, tells the session given at construction to send a ping.
 */
package com.telrebex.common.core.bl.comm;

final class CMDelayedSendPing extends CMDelayed {

    public CMDelayedSendPing(CMSessionImpl sess) {
        super(sess);
    }

    @Override
    protected void runUnsafe() {
    	this.m_sess.sendPing();
    }
    
    @Override
    public String toString() {
        return "send-ping " + super.toString();
    }
}
