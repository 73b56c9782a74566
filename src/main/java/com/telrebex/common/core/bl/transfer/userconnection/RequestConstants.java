/*
 * Request mode constants with a debug name lookup; a DROP request fails immediately instead of
 * suspending when the connection is invalid.
 */
package com.telrebex.common.core.bl.transfer.userconnection;

public class RequestConstants {

    /** @see UserRequestData#getMode() */
    public static final int DROP = 1;


    public static String toString(int mode) {
        String result;
        switch (mode) {
            case DROP:
                result = "DROP";
                break;
            default:
                result = "UNKNOWN";
        }
        return result;
    }

}
