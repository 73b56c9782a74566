package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The <code>VRPCException</code> is thrown by methods on VRPC.
 */
public class VRPCException extends DataSourceException {
    /**
     * Constructs a <code>VRPCException</code> with the given error string
     * and source exception.
     * 
     * @param error the error string
     * @param source the source for the exception
     */
    public VRPCException(String error, Throwable source) {
        super(error, source);
    }

    /**
     * Constructs a <code>VRPCException</code> with the given source exception.
     * 
     * @param source the source for the exception
     */
    public VRPCException(Throwable source) {
        super(source);
    }

    /**
     * Constructs a <code>VRPCException</code> with the given string.
     * 
     * @param key the key for the error string
     */
    public VRPCException(String key) {
        // A bare null argument matches both this and the Throwable constructor, so it will not
        // compile. The caller must cast.
        super(key);
    }

    /**
     * Constructs a <code>VRPCException</code> with no message.
     */
    public VRPCException() {
    }

    /**
     * Constructs a <code>VRPCException</code> with the given message
     * identifier and a source exception.
     * 
     * @param msg the message identifier
     * @param source the source of the exception
     */
    public VRPCException(int msg, Throwable source) {
        super(msg, source);
    }

    /**
     * Creates a <code>VRPCException</code>.
     * 
     * @param driverMsg the server message if available
     * @param msg the message identifier
     */
    public VRPCException(String driverMsg, int msg) {
        // The string comes before the int here. That order keeps this overload apart from the
        // (int, Throwable) and (int, Object[]) forms.
        super(driverMsg, msg);
    }

    /**
     * Creates a <code>VRPCException</code>.
     * 
     * @param msg the message identifier
     * @param parms the parameters for the error message
     */
    public VRPCException(int msg, Object[] parms) {
        // The parameters are passed up unchanged for use in the message.
        super(msg, parms);
    }
}
