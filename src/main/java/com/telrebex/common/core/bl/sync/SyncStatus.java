package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IllegalArgumentException;

/**
 * Synchronization status information during a session.  This can be used to
 * transmit to the UI to show status.
 *
 */
public class SyncStatus {

    /**
     * setState accepts only 0 to 4. A new state needs that check widened and a case in
     * toStringState.
     */
    public static final byte STATE_IDLE               = 0;
    public static final byte STATE_UPLOADING          = 1;
    public static final byte STATE_DOWNLOADING        = 2;
    public static final byte STATE_ABORTING           = 3;
    public static final byte STATE_COMPLETING         = 4;

    /**
     * Creates a new status based on the parameters
     * @param state the status code.  Must be one of the values enumerated from
     * this class.
     * @param currentSegmentCount the index of the current segment completed.
     * @param totalSegmentCount the total number of segments in the task.
     * @param currentChangeCount the index of the current change completed.
     * @param totalChangeCount the total number of changes in the task.
     */
    public SyncStatus(
            byte state, int currentSegmentCount, int totalSegmentCount,
            int currentChangeCount, int totalChangeCount) {
        // Each setter validates its value, so the first out-of-range argument throws and no object
        // is built.
        setState(state);
        setCurrentSegmentCount(currentSegmentCount);
        setTotalSegmentCount(totalSegmentCount);
        setCurrentChangeCount(currentChangeCount);
        setTotalChangeCount(totalChangeCount);
    }

    public SyncStatus(SyncStatus status) {
        // Goes through the validating constructor rather than copying the fields directly.
        this(status.m_state, status.m_nCurSegmentCount,
                (status.m_nTotalSegmentCount), status.m_nCurChangeCount,
                (status.m_nTotalChangeCount));
    }

    public String toString() {
        // For example, state 1 with segment 2 of 5 and change 10 of 40 gives "[STATE_UPLOADING 2/5
        // (10/40)]".
        return new StringBuffer("[").append(toStringState(m_state)).append(' ')
            .append(m_nCurSegmentCount).append('/')
            .append(m_nTotalSegmentCount).append(" (")
            .append(m_nCurChangeCount).append('/').append("")
            .append(m_nTotalChangeCount).append(")]")
            .toString();
    }

    private static String toStringState(byte state) {
        String str;
        switch (state) {
            case STATE_IDLE:
                str = "STATE_IDLE";
                break;
            case STATE_UPLOADING:
                str = "STATE_UPLOADING";
                break;
            case STATE_DOWNLOADING:
                str = "STATE_DOWNLOADING";
                break;
            case STATE_ABORTING:
                str = "STATE_ABORTING";
                break;
            case STATE_COMPLETING:
                str = "STATE_COMPLETING";
                break;
            default:
                // An unknown byte shows its value; for example, 7 gives "???(7)".
                str = "???(" + state + ')';
        }
        return str;
    }

    /**
     * Returns the state
     * @return the status code.  Will be one of the values enumerated from this
     * class.
     */
    public byte getState() { return m_state; }
    /**
     * Returns the current segment count
     * @return the current segment count
     */
    public int getCurrentSegmentCount() { return m_nCurSegmentCount; }
    /**
     * Returns the total segment count, or -1 if unspecified
     * @return the total segment count
     */
    public int getTotalSegmentCount() { return m_nTotalSegmentCount; }

    /**
     * Returns the current change
     * @return the current change
     */
    public int getCurrentChangeCount() {
        return m_nCurChangeCount;
    }

    /**
     * Returns the total change count, or -1 if unspecified
     * @return the total change count
     */
    public int getTotalChangeCount() {
        return m_nTotalChangeCount;
    }

    //setters:
    public final void setState(byte state) {
        if (state < 0 || state > 4) {
            throw new IllegalArgumentException("Bad state: " + state);
        }
        m_state = state;
    }

    public final void setCurrentSegmentCount(int segmentCount) {
        // Current counts must be zero or more. Nothing checks them against the totals.
        if (segmentCount < 0) {
            throw new IllegalArgumentException("Bad cur seg: " + 
                segmentCount);
        }
        m_nCurSegmentCount = segmentCount;
    }

    public final void setTotalSegmentCount(int totalSegmentCount) {
        // -1 means the total is unspecified; any lower value is rejected.
        if (totalSegmentCount < -1) {
            throw new IllegalArgumentException("Bad total seg: " +
                totalSegmentCount);
        }
        m_nTotalSegmentCount = totalSegmentCount;
    }

    public final void setCurrentChangeCount(int changeCount) {
        if (changeCount < 0) {
            throw new IllegalArgumentException("Bad cur change: " +
                changeCount);
        }
        m_nCurChangeCount = changeCount;
    }

    public final void setTotalChangeCount(int totalChangeCount) {
        if (totalChangeCount < -1) {
            throw new IllegalArgumentException("Bad total change: " +
                totalChangeCount);
        }
        m_nTotalChangeCount = totalChangeCount;
    }

    private byte m_state;
    private int m_nTotalSegmentCount;
    private int m_nCurSegmentCount;
    private int m_nTotalChangeCount;
    private int m_nCurChangeCount;
}
