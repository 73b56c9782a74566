package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.IntSet;
import com.telrebex.common.toolkit.bl.IntSortedSet;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Helper class to consistently handle sync/merge/notification errors.
 * See description of strictCheck to get how behavior differs according to this flag.
 */
public final class ErrorHandler {

    private final WrapperLog m_log;
    private final boolean m_bStrictCheck;
    private IVector m_vecErrors;

    // log errors as soon as they occur if error code is present in this set
    private final IntSet m_urgentCodes;

    /**
     * Constructs ErrorHandler.
     *
     * @param bStrictCheck flag controlling how errors are handled.
     * If true, errors are thrown as SyncException with cause set to the first occurred error.
     * If false, errors are logged; client can later get detailed errors using removeSyncErrors.
     */
    public ErrorHandler(WrapperLog log, boolean bStrictCheck) {
        // Log calls in handle() assume a non-null log.
        m_log = (WrapperLog) Check.notNull(log, "Missing log");
        m_bStrictCheck = bStrictCheck;
        m_vecErrors = null;
        m_urgentCodes = new IntSortedSet();
        // These codes are logged at the higher level even when the error itself does not report
        // isError().
        m_urgentCodes.add(SyncError.ERR_SUCCESS_DROPPED_LOCAL_ADD);
        m_urgentCodes.add(SyncError.ERR_SUCCESS_DROPPED_LOCAL_MOD);
        m_urgentCodes.add(SyncError.ERR_SUCCESS_DROPPED_REMOTE_ADD);
        m_urgentCodes.add(SyncError.ERR_SUCCESS_DROPPED_REMOTE_MOD);
    }

    /** extracts sync errors list and resets it */
    public IVector removeSyncErrors() {
        // Returns null when no error has been recorded since the last call.
        IVector result = m_vecErrors;
        m_vecErrors = null;
        return result;
    }

    /**
     * Registers an urgent code; urgent code means it is logged as soon as it spots and as error (high).
     */
    public void addUrgentErrorCode(int code) {
        m_urgentCodes.add(code);
    }

    /** handles error caused by activity of unknown client */
    public void handle(Throwable cause, int errorID, Change ch) throws SyncException {
        handle(cause, new SyncError(errorID, ch));
    }

    /** handles error caused by activity of unknown client */
    public void handle(int errorID, Change ch) throws SyncException {
        handle(null, errorID, ch);
    }

    /** handles error caused by activity of unknown client */
    public void handle(int errorID, int badValue) throws SyncException {
        // A single bad value is wrapped in a one-element array for SyncError.
        handle(null, new SyncError(errorID, new int[]{ badValue}));
    }

    /** handles error given a pre-made Error instance */
    public void handle(SyncError e) throws SyncException {
        handle(null, e);
    }

    private void handle(Throwable cause, SyncError e) throws SyncException {
        // In strict mode the first error is thrown at once. It is neither logged nor added to the
        // error list.
        if (m_bStrictCheck) {
            throw new SyncException(e, cause);
        }

        int nLevel = getLogLevel(e);
        if (m_log.isPrintable(nLevel)) {
            m_log.println(nLevel, e.toString(), cause);
        }

        // The list is created lazily and dropped again by removeSyncErrors.
        if (m_vecErrors == null) {
            m_vecErrors = Platform.createVector();
        }
        m_vecErrors.addElement(e);
    }

    private int getLogLevel(SyncError e) {
        // Errors and urgent codes log at level 60, everything else at 30.
        return e.isError() || m_urgentCodes.contains(e.getErrorCode()) ? 60 : 30;
    }
}
