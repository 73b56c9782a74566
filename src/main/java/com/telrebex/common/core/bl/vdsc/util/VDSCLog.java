package com.telrebex.common.core.bl.vdsc.util;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public final class VDSCLog extends WrapperLog {

    /**
     * Creates a new instance of VDSCLog
     */
    public VDSCLog(Log log) {
        // Every instance uses the same name, VMP_VDSC; only the wrapped log differs.
        super("VMP_VDSC", log);
    }
}
