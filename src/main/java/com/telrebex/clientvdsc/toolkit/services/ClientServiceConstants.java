package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.services.ServiceConstants;

/**
 * <code>ClientServiceConstants</code> encapsulate constants related to client services.
 *
 * @see com.telrebex.common.toolkit.services.ServiceConstants
 */
public class ClientServiceConstants extends ServiceConstants
{
    /**
     * The constant indicates an unknown state.
     */
    public static final int UNKNOWN = 0;

    /**
     * The constant indicates available state.
     */
    public static final int AVAILABLE = 1;

    /**
     * The constant indicates unavailable state.
     */
    public static final int UNAVAILABLE = 2;

    /**
     * The constant indicates online state.
     */
    public static final int ONLINE = 1;

    /**
     * The constant indicates offline state.
     */
    public static final int OFFLINE = 2;
    /**
     * The constant indicates that application is starting. It may happen during server switching.
     */
    public static final int STARTING = 3;

    /**
     * The constant indicates that server has been started, but the application is logged out.
     */
    public final static int LOGGED_OUT = 0;

    /**
     * The constant indicates that Logged out by PSM Eager mode
     */
    public final static int LOGGED_OUT_BY_SERVER = 1;

    /**
     * The constant indicates that Logged out because of Session Expired
     */
    public final static int LOGGED_OUT_SESSION_EXPIRED = 2;

    /**
     * The Client service identifier.
     */
    public static final String CLIENTSERVICE_ID = "CLIENTSERVICE";

    /**
     * The Data service identifier.
     */
    public static final String DATASERVICE_ID = "DATASERVICE";

    /**
     * The Sync service identifier.
     */
    public static final String SYNCSERVICE_ID = "SYNCSERVICE";

    /**
     * The GPS service identifier.
     */
    public static final String GPSSERVICE_ID = "GPSSERVICE";

    /**
     * The Network service identifier.
     */
    public static final String NETWORKSERVICE_ID = "NETWORKSERVICE";

    /**
     * The Strings service identifier.
     */
    public static final String STRINGSSERVICE_ID = "STRINGSSERVICE";

    /**
     * The Upgrade service identifier.
     */
    public static final String UPGRADESERVICE_ID = "UPGRADESERVICE";

    /**
     * The Message service identifier.
     */
    public static final String MESSAGESERVICE_ID = "MESSAGESERVICE";

    /**
     * The Request service identifier.
     */
    public static final String VRPCSERVICE_ID = "VRPCSERVICE";

    /**
     * The Request service identifier.
     */
    public static final String VSSCSERVICE_ID = "VSSCSERVICE";

    /**
     * The constant indicates that the service is recovering.
     */
    public static final int RECOVERING = 4;
}
