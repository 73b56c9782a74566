package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.core.bl.sync.SyncError;

/**
 * A <code>SyncPartialSubmitException</code> is an exception that occurs when
 * only some of the submitted data was processed.
 */
public class SyncPartialSubmitException extends SyncException {

    /**
     * This one error is shared by every instance, so all partial submit exceptions report the same
     * error.
     */
    private static final SyncError SYNCERROR_PARTIAL_SUBMIT =
            new SyncError(SyncError.ERR_PARTIAL_SUBMIT);

    /** The result of the partial submit **/
    private DataSubmitResult m_res;

    /**
     * Creates a <code>SyncPartialSubmitException</code> with the given
     * {@link DataSubmitResult}.
     * 
     * @param res the <code>DataSubmitResult</code>
     * @throws IllegalArgumentException if <code>res</code> is null
     */
    public SyncPartialSubmitException(DataSubmitResult res) {
        this(res, null);
    }

    /**
     * Creates a <code>SyncPartialSubmitException</code> with the given
     * {@link DataSubmitResult} and a root <code>Throwable</code> cause.
     * 
     * @param res the <code>DataSubmitResult</code>
     * @param cause the root <code>Throwable</code> cause
     * @throws IllegalArgumentException if <code>res</code> is null
     */
    public SyncPartialSubmitException(DataSubmitResult res, Throwable cause) {
        super(SYNCERROR_PARTIAL_SUBMIT, cause);

        // This check can only follow the super call. A null result aborts construction, so
        // getDataSubmitResult never returns null.
        if (res == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null DataSubmitResult");
        }

        m_res = res;
    }

    /**
     * Returns the DataSubmitResult.
     * 
     * @return the DataSubmitResult
     */
    public DataSubmitResult getDataSubmitResult() {
        return m_res;
    }
}
