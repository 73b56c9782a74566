package com.telrebex.common.toolkit.bl.repository;

import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The <code>RepositoryException</code> class is thrown by <code>Repository</code>s
 * to indicate error conditions.
 */
public class RepositoryException extends WrappedException {

    /**
     * Create a <code>RepositoryException</code>.
     * <p>
     * Error number set to 393217.
     * </p>
     */
    public RepositoryException() {
        // 393217 is the default number, shared with the String constructor.
        super(ErrorCodes.ERR_DX_GENERAL);
    }

    /**
     * Create an <code>RepositoryException</code> using the error number.
     * <p>
     * Error message is generated from the error number.
     * </p>
     *
     * @param errno the error number for the exception
     */
    public RepositoryException(int errno) {
        super(errno);
    }

    /**
     * Create an <code>RepositoryException</code> using the error number and message string.
     * <p>
     * Error message will be generated from the error number. This
     * <code>Exception</code> can not be chained to a previous subclass of
     * <code>Throwable</code>.
     * </p>
     *
     * @param errno  the error number for the exception
     * @param aString the message to expand in the error message
     */
    public RepositoryException(int errno, Object aString) {
        // The argument is turned into text with Platform.toString and passed as a one-element
        // array for expansion into the message.
        super(errno, new Object[]{Platform.toString(aString)});
    }

    /**
     * Create an <code>RepositoryException</code> using the message string.
     * <p>
     * The error number will be set to 393217.
     * This <code>Exception</code> can not be chained to a previous subclass of
     * <code>Throwable</code>.
     * </p>
     *
     * @param aString the message to expand in the error message
     */
    public RepositoryException(String aString) {
        // Note the argument order: message first, then number, the reverse of the (int, Object)
        // form.
        super(aString, ErrorCodes.ERR_DX_GENERAL);
    }

    /**
     * Create an <code>RepositoryException</code> using the previous cause of the Exception.
     *
     * @param cause the previous cause of the Exception
     */
    public RepositoryException(Throwable cause) {
        // No error number is passed here; the cause is handed to WrappedException as is.
        super(cause);
    }
}
