package com.telrebex.common.core.bl.transfer.userconnection;

/**
 * Lifecycle states of a user request; the values are those of TransferEvent, whose subclasses
 * add states from LAST + 1 on.
 */
public class UserRequestStatusConstants
{
    public static final int STARTED = 0;
    public static final int RESUMED = 1;
    public static final int SUSPENDED = 2;
    public static final int FAILED = 3;
    public static final int FINISHED = 4;
    public static final int LAST = FINISHED;

    /** Expiration time of a request that never expires. */
    public static final long NEVER_EXPIRES = Long.MAX_VALUE;

    /**
     * @return the state's name, "?(n)" for an unknown state
     */
    public static String toStatusString(int status)
    {
        switch (status)
        {
            case STARTED:
                return "STARTED";
            case RESUMED:
                return "RESUMED";
            case SUSPENDED:
                return "SUSPENDED";
            case FAILED:
                return "FAILED";
            case FINISHED:
                return "FINISHED";
            default:
                return "?(" + status + ")";
        }
    }

    /**
     * Appends "never" for NEVER_EXPIRES, else the absolute expiration time in milliseconds.
     */
    public static void expirationToString(StringBuffer buffer, long expirationTime)
    {
        if (expirationTime == NEVER_EXPIRES)
        {
            buffer.append("never");
        }
        else
        {
            buffer.append(expirationTime);
        }
    }
}
