/*
 * Event reporting a state change for one RepositoryConnection transfer. It adds the connection,
 * optional block, current and total sizes, and three extra state codes to the TransferEvent state
 * and optional TransferError. All three public constructors chain to one private constructor, so
 * the null check and field setup happen in a single place.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.core.bl.transfer.userconnection.UserRequestStatusConstants;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.platform.Platform;

public class RepositoryConnectionTransferEvent extends TransferEvent
{

    /**
     * These extra states are numbered after TransferEvent.LAST (4), so they never share a value
     * with STARTED through FINISHED.
     */
    public final static int NOT_MODIFIED = 5;
    public final static int REMOVING = 6;
    public final static int UPDATING = 7;

    private final RepositoryConnection m_document;
    /**
     * The three size fields hold -1 when the event was built through a constructor that takes no
     * sizes.
     */
    private final long m_blockSize;
    private final long m_size;
    private final long m_totalSize;

    /**
     * State-only event: no sizes (all -1) and no error.
     */
    public RepositoryConnectionTransferEvent(RepositoryConnection document, int evtId)
    {
        this(document, -1, -1, -1, evtId, null);
    }

    public RepositoryConnectionTransferEvent(RepositoryConnection document,
                                   int evtId,
                                   TransferError error)
    {
        this(document, -1, -1, -1, evtId, error);
    }

    /**
     * Progress event carrying sizes; the error is always null on this path.
     */
    public RepositoryConnectionTransferEvent(RepositoryConnection document,
                                   long blockSize,
                                   long size,
                                   long totalSize,
                                   int evtId)
    {
        this(document, blockSize, size, totalSize, evtId, null);
    }

    private RepositoryConnectionTransferEvent(RepositoryConnection document,
                                    long blockSize,
                                    long size,
                                    long totalSize,
                                    int evtId,
                                    TransferError error)
    {
        super(evtId, error);
        // Rejected before any field is set, so no event instance ever holds a null connection; a
        // null error, by contrast, is allowed.
        if (document == null) throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null Source");
        m_document = document;
        m_blockSize = blockSize;
        m_size = size;
        m_totalSize = totalSize;
    }

    public RepositoryConnection getDocument() { return m_document; }

    public long getBlockSize() { return m_blockSize; }

    public long getSize() { return m_size; }

    public long getTotalSize() { return m_totalSize; }

    /**
     * Names 5, 6 and 7 here and hands every other code to UserRequestStatusConstants, e.g. 6 gives
     * REMOVING while 4 is named by that class.
     */
    public static String toStatusString(int evtStatus)
    {
        switch (evtStatus)
        {
            case NOT_MODIFIED:
                return "NOT_MODIFIED";
            case REMOVING:
                return "REMOVING";
            case UPDATING:
                return "UPDATING";
            default:
            	return UserRequestStatusConstants.toStatusString(evtStatus);
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("RepositoryConnectionTransferEvent:");
        // The state name comes from the inherited toString(int), which goes straight to
        // UserRequestStatusConstants rather than through toStatusString above.
        buffer.append(toString(getEvtState()));
        buffer.append("[");
        buffer.append(Platform.toString(m_document));
        buffer.append("]");
        // The error part is appended only when an error is present, so an error-free event ends
        // with the closing bracket.
        buffer.append(getError() != null ? Platform.toString(getError()) : "");
        return buffer.toString();
    }
}
