package com.telrebex.common.core.bl.comm;

public class CMSessionConstants
{
    /**
     * The type values run contiguously from 1 to 4, and isValidType depends on that range.
     */
    static final public byte SESSTYPE_NO_PUSH = 1;

    static final public byte SESSTYPE_PUSH_MDS = 2;

    static final public byte SESSTYPE_VMP60_CLIENT_BLACKBERRY_DIRECT_TCP = 3;

    static final public byte SESSTYPE_PUSH_BIS_B = 4;

    /**
     * Stringize function suitable for log-output
     * 
     * @param ordinal
     *            The session type
     * @return The name of the session type
     */
    static public String toStringType(byte ordinal)
    {
        String str;

        // A type without a case here prints as "?(n)".
        switch (ordinal)
        {
            case SESSTYPE_NO_PUSH:
                str = "nopush";
                break;

            case SESSTYPE_PUSH_MDS:
                str = "mds";
                break;

            case SESSTYPE_VMP60_CLIENT_BLACKBERRY_DIRECT_TCP:
                str = "direct-tcp";
                break;

            case SESSTYPE_PUSH_BIS_B:
                str = "bis-b-push";
                break;

            default:
                str = "?(" + ordinal + ")";
                break;
        }

        return (str);
    }

    static public boolean isValidType(byte ordinal)
    {
        // Accepts 1 to 4 inclusive, type 3 among them. A type outside this range is rejected
        // unless the bounds change.
        return ((ordinal >= SESSTYPE_NO_PUSH) && (ordinal <= SESSTYPE_PUSH_BIS_B));
    }
}
