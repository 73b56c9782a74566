package com.telrebex.common.core.bl.transfer.userconnection;

/**
 * Defines possible transfer protocol callback types from {@link ConnectionCallbackHandler}
 */
public class UserCallbackTypes {

    /** Protocol message was received from remote node */
    public static final int RECEIVED  = 0;
    /** Protocol message was bounced */
    public static final int BOUNCED   = 1;
    /** Protocol message was delivered to remote node
     * @see ConnectionCallbackHandler#delivered(com.telrebex.common.toolkit.bl.comm.CMSession, com.telrebex.common.toolkit.messages.Message) */
    public static final int CONFIRMED = 2;


    /**
     * Gets type name for debugging
     * @param type to convert
     * @return type name, UNKNOWN for invalid type
     */
    public static String toString(int type) {
        // UserConnectionSubscriber.handleReply uses this as a log tag. It acts on RECEIVED and
        // BOUNCED, and CONFIRMED is only logged there.
        String result;
        switch (type) {
            case RECEIVED:
                result = "RECEIVED";
                break;
            case CONFIRMED:
                result = "CONFIRMED";
                break;
            case BOUNCED:
                result = "BOUNCED";
                break;
            default:
                result = "UNKNOWN";
        }
        return result;
    }
}
