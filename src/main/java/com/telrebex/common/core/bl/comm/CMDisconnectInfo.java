/*
 * Immutable record of why a session was disconnected: a bounce cause code plus, at most, either
 * the causing exception or an error message, rendered together by toString.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

final class CMDisconnectInfo {

    final Throwable m_t; // may be null
    final int m_nBounceCause;
    final String m_errMsg; // may be null but set if no exception
    
    public CMDisconnectInfo(Throwable t) {
        // The bounce cause is derived from the exception, so callers holding a Throwable need not
        // choose a code.
        this(t, CMSessionImpl.getBounceCause(t), /*errMsg*/null);
    }
    
    public CMDisconnectInfo(int nBounceCause, String errMsg) {
        this(/*t*/null, nBounceCause, errMsg);
    }
    
    public CMDisconnectInfo(int nBounceCause) {
        this(nBounceCause, /*errMsg*/null);
    }
    
    private CMDisconnectInfo(Throwable t, int nBounceCause, String errMsg) {
        m_t = t;
        m_nBounceCause = nBounceCause;
        m_errMsg = errMsg;
    }
    
    @Override
    public String toString() {
        // The exception takes precedence over m_errMsg; with neither, only the code's error string
        // is returned.
        return Platform.getErrorString(m_nBounceCause, /*lang*/null)
            + (m_t != null ? " " + StringTools.toStringTerse(m_t) : 
               m_errMsg != null ? " " + m_errMsg : "");
    }
}
