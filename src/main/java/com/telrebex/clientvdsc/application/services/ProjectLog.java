/*
 * Named log channel layered over a parent Log, with its own numeric levels running from FINEST at
 * 10 to ERROR at 70. The log methods are thin pass-throughs to the inherited println.
 */
package com.telrebex.clientvdsc.application.services;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public class ProjectLog extends WrapperLog {
    public static final int FINEST  = 10;
    public static final int FINER   = 20;
    public static final int FINE    = 30;
    public static final int CONFIG  = 40;
    public static final int INFO    = 50;
    public static final int WARNING = 60;
    public static final int ERROR   = 70;

    /**
     * Package-private, so instances are created within this package, as
     * ProjectService.initServices does.
     */
    ProjectLog(String name, Log parent) {
        super(name, parent);
    }

    public boolean isPrintable(int level) {
        return super.isPrintable(level);
    }

    public void log(String msg) {
        super.println(msg);
    }

    public void log(int level, String msg) {
        super.println(level, msg);
    }
}
