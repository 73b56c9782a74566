package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.services.TransferError;

/** Implementation specific exception with user defined internal error */
public class UserConnectionException extends WrappedException {

    private TransferError m_error;

    /**
     * Constructs wrapper
     * @param error originated exception
     */
    public UserConnectionException(TransferError error) {
        m_error = error;
    }

    /** Constructs wrapper
     * @param error originated exception message
     */
    public UserConnectionException(String error) {
        // Code 1 is the same code convertToError uses for exceptions that carry no error of their
        // own.
        this(new TransferError(TransferError.GENERAL_ERROR, error));
    }

    /**
     * Gets originated exception
     * @return nested transfer error
     */
    public TransferError getTransferError() {
        // convertToError returns this object unchanged instead of building a new one.
        return m_error;
    }

}
