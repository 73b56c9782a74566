package com.telrebex.common.toolkit.bl.log;

/**
 * Common contants that will be reused by the context, channel, and
 * log manager.
 */
public class LogConstants
{
/**
 * Value used to disable logging.
 */
    public static final int DISABLED = Integer.MAX_VALUE;
/**
 * Finest level severity.
 */
    public static final int FINEST = 10;
/**
 * Finer level severity.
 */
    public static final int FINER = 20;
/**
 * Fine level severity.
 */
    public static final int FINE = 30;
/**
 * Config level severity.
 */
    public static final int CONFIG = 40;
/**
 * Info level severity.
 */
    public static final int INFO = 50;
/**
 * Warning level severity.
 */
    public static final int WARNING = 60;
/**
 * Error level severity. So severe that it really doesn't matter
 * what is below it.  A bad state is presumed to be reached by this
 * point.
 */
    public static final int ERROR = 70;

/**
 * Name of the standard error output device.
 */
    public final static String STDERR_URL = "stderr:";
/**
 * Name of the standard output device.
 */
     public final static String STDOUT_URL = "stdout:";

/**
 * Prefix of channel URLs.
 */
    public static final String CHANNEL_URL_PREFIX = "channel://";

/**
 * Default Log level if the property is not set.
 */
    public static final int DEFAULT_LOG_LEVEL = INFO;

/**
 * Default log channel
 */
    public static final String DEFAULT_CHANNEL = "VMP_SYS";

/**
 * System log channel
 */
    public static final String SYSTEM_CHANNEL = DEFAULT_CHANNEL;

/**
 * String values for the different levels in order to print them out.
 */
    public static final String FINEST_STR = "FINEST";
    /**
     * These names are returned by toStringLogLevel below and must stay in step with its switch.
     */
    public static final String FINER_STR = "FINER";
    public static final String FINE_STR = "FINE";
    public static final String CONFIG_STR = "CONFIG";
    public static final String INFO_STR = "INFO";
    public static final String WARNING_STR = "WARNING";
    public static final String ERROR_STR = "ERROR";
/**
 * Convert severity to string for printing.
 *
 * @param level Severity to convert
 *
 * @return String representation of the given severity
 */
    public static String toStringLogLevel (final int level)
    {
        String retVal;

        // Only the seven named levels have names. Anything else, including DISABLED, prints as
        // "???(n)"; for example, 35 gives "???(35)".
        switch (level)
        {
            case FINEST: retVal = FINEST_STR; break;
            case FINER: retVal = FINER_STR; break;
            case FINE: retVal = FINE_STR; break;
            case CONFIG: retVal = CONFIG_STR; break;
            case INFO: retVal = INFO_STR; break;
            case WARNING: retVal = WARNING_STR; break;
            case ERROR: retVal = ERROR_STR; break;
            default: retVal = "???(" + level + ")";
        }

        return retVal;
    }
}
