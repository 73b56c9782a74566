/*
 * Delayed task that, when run, calls the session's reconnect-timeout handler and labels itself so
 * in toString.
 */
package com.telrebex.common.core.bl.comm;

final class CMDelayedTimeout extends CMDelayed {

    public CMDelayedTimeout(CMSessionImpl sess) {
        super(sess);
    }

    @Override
    protected void runUnsafe() {
    	this.m_sess.onReconnectTimeout();
    }
    
    @Override
    public String toString() {
    	
        return "reconnect-timeout " + super.toString();
    }
}
