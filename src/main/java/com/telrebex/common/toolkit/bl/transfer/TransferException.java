package com.telrebex.common.toolkit.bl.transfer;

import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * A <code>TransferException</code> is an exception that may wrap/contain
 * another exception cause.
 */
public class TransferException extends WrappedException {

    /**
     * Creates a <code>TransferException</code> with the default message id.
     */
    public TransferException() {
        // This is the fixed default message id. Subclasses whose constructors make no explicit
        // super call inherit it.
        super(ErrorCodes.ERR_DX_GENERAL);
    }

    /**
     * Creates a <code>TransferException</code> with the given message id.
     * 
     * @param msgId the message id to use for the transfer exception
     */
    protected TransferException(int msgId) {
        // Other message ids can only come from subclasses, because this constructor is protected.
        super(msgId);
    }

    /**
     * Creates a <code>TransferException</code> with the given root
     * <code>Throwable</code> cause.
     * 
     * @param cause the root <code>Throwable</code> cause
     */
    public TransferException(Throwable cause) {
        super(cause);
    }
}
