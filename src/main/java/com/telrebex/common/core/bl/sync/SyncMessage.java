package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.sync.SearchInput;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Class to represent a sync message.  Message might be a request, a response,
 * an "abort" message, or a keepalive.
 *
 */
public class SyncMessage extends Message {

    /**
    null constructor used internally
    */
    public SyncMessage() {
        // Leaves the message with an unknown type and no conversation ID, so decode must fill it
        // in before any accessor, toString or encode is used.
        super();
        resetThisMessage();
    }

    /**
     * Type-specific fields keep their defaults here, so a start message needs setMaxChangeCount
     * and setLastSyncDate before encode, which rejects a count of 0 and a date of -1.
     */
    public SyncMessage(int msgID, ConversationID convID) {
        super();
        if (convID == null) throw new IllegalArgumentException("Null conv ID");
        m_ver = 0;
        // Sent as a single byte by encode, so the ID must fit in one byte.
        m_msgID = msgID;
        m_convID = convID;
    }

    /** Sync message ID.
    */
    private static final int MSG_ID = 1501;

    /**
     * A keepalive carries only the common header and a timeout. Its name is at index 8 of
     * MSGTYPE_STRING_ARRAY.
     */
    private static final int KEEP_ALIVE = 8;

    public static final int ENCODING_COMPRESS_LOCATION = 0;

    /**
     * Creates a sync message by reading it from an encodable input.
     * @param in an encodable input.
     * @throws IOException if decoding fails.
     */
    public SyncMessage(EncodableInput in) throws IOException {
        super();
        decodeIntoInstance(in);
    }

    public String toString() {
        return (new StringBuffer(toStringMessageID(m_msgID)))
            .append(" (").append(m_convID.toString()).append(')')
            .toString();
    }

    /**
     * Looks the name up by array position, so msgID must be in 0..12 and the table order must
     * follow the ID values.
     */
    public static String toStringMessageID(int msgID) {
        return MSGTYPE_STRING_ARRAY[msgID];
    }

    /**
     * Encodes this object's data to the specified encodable output.
     * @param out an encodable output.
     * @throws IOException if encoding fails.
     */
    public void encode(EncodableOutput out) throws IOException {
        // The field order here must match decodeIntoInstance exactly. Each optional block is
        // written only when the message type carries it, so both sides work out the layout from
        // the type and the flags byte.
        out.encodeByte(m_ver);
        out.encodeByte(m_msgID);
        m_convID.encode(out);

        //flags byte:
        out.encodeByte(m_flags);

        //error:
        if (isResponseMessage())
            m_error.encode(out);

        //context:
        if (containsSyncContext()) {
            // The flag bit tells the reader whether a context follows. setSyncContext, setChanges
            // and setSyncOptions keep their bits matched to a null or non-null value.
            if ((m_flags & FLAG_NON_EMPTY_SYNCCONTEXT) != 0)
                m_context.encode(out);
        }

        //fdr:
        if (containsFDREmail()) {
            out.encodeString(m_fdrEmail);
        }

        //max change count, encoding type:
        if (isStartMessage()) {
            // Checked at write time because the field starts at 0 and only setMaxChangeCount
            // enforces a positive count.
            if (m_nMaxChangeCount <= 0) {
                throw new IOException("Bad max change count: " +
                    m_nMaxChangeCount);
            }
            out.encodeInt(m_nMaxChangeCount);
            out.encodeByte(m_encodingType);

            // Search data sits inside the start block, after the encoding type, and only for
            // REQ_START_SEARCH.
            if (containsSearchSpecification()) {
                m_searchResCfg.encode(out);
                m_searchIn.encode(out);
            }
        }

        //LST:
        if (containsLastSyncDate()) {
            // -1 marks an unset date, so a start or complete message cannot be sent until a date
            // is set.
            if (m_lLastSyncDate < 0) {
                throw new IOException("Bad LSD: " + m_lLastSyncDate);
            }
            out.encodeLong(m_lLastSyncDate);
        }

        //changes:
        if (containsChange()) {
            //changes:
            if ((m_flags & FLAG_NON_EMPTY_CHANGE) != 0)
                m_csChanges.encode(out);

            //is final change:
            out.encodeBoolean(m_bFinalChange);
        }

        //segment counts in change submit message:
        if (isSubmitMessage()) {
            // REQ_START_SYNC and REQ_START_SYNC_UPLOAD also count as submit messages. They carry
            // changes and segment counts as well as the start fields.
            out.encodeInt(m_nCurSegmentCount);
            out.encodeInt(m_nTotalSegmentCount);
        }

        //timeout:
        if (containsTimeout())
            out.encodeInt(m_nTimeout);

        //client timeout:
        if (containsTimeoutClient())
            out.encodeInt(m_nTimeoutClient);

        //sync options:
        if (isStartMessage()) {
            // Options go last, after the timeouts, even though they belong to start messages.
            // Moving them changes the wire layout.
            if ((m_flags & FLAG_NON_EMPTY_SYNC_OPTIONS) != 0)
                m_syncOptions.encode(out);
        }
    }

    /**
    return version
    */
    public int getVersion() { return m_ver; }
    /**
    return a message ID
    */
    public int getMessageID() { return m_msgID; }

    public ConversationID getConversationID() { return m_convID; }

    /**
     * Returns the SyncError for this sync message.  Can be called only if this
     * is a response message (commit, complete, or abort).
     * @return the SyncError for this sync message.
     * @throws CheckException if this not response.
     */
    public SyncError getSyncError() {
        // Each accessor is guarded by the same type test that encode and decode use. A value can
        // only be read or set when that type sends it.
        if (!isResponseMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_error;
    }

    public void setSyncError(SyncError error) {
        if (!isResponseMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_error = error;
    }

    public SyncContext getSyncContext() {
        if (!containsSyncContext())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_context;
    }

    public void setSyncContext(SyncContext ctx) {
        if (!containsSyncContext())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_context = ctx;
        // Null clears the flag, so encode writes nothing and the reader decodes null. A non-null
        // context sets the flag.
        if (m_context == null)
            m_flags &= ~FLAG_NON_EMPTY_SYNCCONTEXT;
        else
            m_flags |= FLAG_NON_EMPTY_SYNCCONTEXT;
    }

    /**
     * Returns the last sync date for this message.  Can be called on message
     * of type start, or on complete message.
     * @return the LSD for this sync message or -1, if data is not set.
     * @throws CheckException if this is neither a start nor a complete message.
     */
    public long getLastSyncDate() {
        if (!containsLastSyncDate())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_lLastSyncDate;
    }

    public void setLastSyncDate(long lastSyncDate) {
        if (!containsLastSyncDate())
            throw new CheckException(ERRMSG_ILLEGAL);
        if (lastSyncDate < 0)
            throw new IllegalArgumentException("Bad LSD: " + lastSyncDate);
        m_lLastSyncDate = lastSyncDate;
    }

    /**
     * Returns the max change count for this message.  Can be called only on a
     * start message.
     * @return the max change count for this start message.
     * @throws CheckException if this not start.
     */
    public int getMaxChangeCount() {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_nMaxChangeCount;
    }

    public void setMaxChangeCount(int count) {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        if (count <= 0)
            throw new IllegalArgumentException("Bad change count: " + count);
        m_nMaxChangeCount = count;
    }

    public int getEncodingType() {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_encodingType;
    }

    public void setEncodingType(int encodingType) {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_encodingType = encodingType;
    }

    /**
     * Returns the changes for this message.  Can be called only on a change
     * submit or commit message.  Returns null if no changes are set.
     * @return the changes for this message.
     * @throws CheckException if this is neither a submit nor a commit message.
     */
    public EncodableChangeSet getChanges() {
        if (!containsChange())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_csChanges;
    }

    public void setChanges(EncodableChangeSet changeSet) {
        if (!containsChange())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_csChanges = changeSet;
        if (m_csChanges == null)
            m_flags &= ~FLAG_NON_EMPTY_CHANGE;
        else
            m_flags |= FLAG_NON_EMPTY_CHANGE;
    }

    /**
     * Returns an indication as to whether or not this message is for the
     * final segment of changes.  Can be called only on a change submit or
     * commit message.
     * @return true if this is the final segment
     * @throws CheckException if this is neither a submit nor a commit message.
     */
    public boolean isFinalChange() {
        if (!containsChange())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_bFinalChange;
    }

    public void setIsFinalChange(boolean finalChange) {
        if (!containsChange())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_bFinalChange = finalChange;
    }

    /**
     * Returns the current segment count for this submit message.  Can be
     * called only on a submit message.
     * @return the count for this change submit message.
     * @throws CheckException if this not submit.
     */
    public int getCurrentSegmentCount() {
        if (!isSubmitMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_nCurSegmentCount;
    }

    public void setCurrentSegmentCount(int count) {
        if (!isSubmitMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_nCurSegmentCount = count;
    }

    /**
     * Returns the total segment count for this submit message.  Can be called
     * only on a submit message.
     * @return the count for this change submit message.
     * @throws CheckException if this not submit.
     */
    public int getTotalSegmentCount() {
        if (!isSubmitMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_nTotalSegmentCount;
    }

    public void setTotalSegmentCount(int count) {
        if (!isSubmitMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_nTotalSegmentCount = count;
    }

    public boolean getSameLocalRemoteLocations() {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        // Sent only as a bit in the flags byte; no payload follows it.
        return ((m_flags & FLAG_SAME_LOCAL_REMOTE_LOCATIONS) != 0);
    }

    //sets or replaces
    public void setSameLocalRemoteLocations(boolean srlocs) {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        if (srlocs)
            m_flags |= FLAG_SAME_LOCAL_REMOTE_LOCATIONS;
        else
            m_flags &= ~FLAG_SAME_LOCAL_REMOTE_LOCATIONS;
    }

    public String getFDREmail() {
        if (!containsFDREmail())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_fdrEmail;
    }

    public void setFDREmail(String str) {
        if (!containsFDREmail())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_fdrEmail = str;
    }

    public SearchResultConfig getSearchResultConfig() {
        if (!containsSearchSpecification())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_searchResCfg;
    }

    public SearchInput getSearchInput() {
        if (!containsSearchSpecification())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_searchIn;
    }

    public void setSearchSpecification(SearchResultConfig src, SearchInput in) {
        if (!containsSearchSpecification())
            throw new CheckException(ERRMSG_ILLEGAL);
        // Both parts are required because encode writes them unconditionally for a search start.
        if (src == null || in == null)
            throw new IllegalArgumentException("Null search info");
        m_searchResCfg = src;
        m_searchIn = in;
    }

    /**
     * Returns the timeout for this sync message.  Can be called on start,
     * submit, commit, complete, keepalive and negotiate result messages.
     * @return the timeout for this sync message.
     * @throws CheckException if the message carries no timeout.
     */
    public int getTimeout() {
        if (!containsTimeout())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_nTimeout;
    }

    public void setTimeout(int timeout) {
        if (!containsTimeout())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_nTimeout = timeout;
    }

    /**
     * Returns the client timeout specified on this negotiate result message.
     * Can be called only on a negotiate result message.
     * @return the client timeout.
     * @throws CheckException if this not a negotiate result message.
     */
    public int getTimeoutClient() {
        if (!containsTimeoutClient())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_nTimeoutClient;
    }

    public void setTimeoutClient(int timeoutClient) {
        if (!containsTimeoutClient())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_nTimeoutClient = timeoutClient;
    }

    /**
     * The sync options for this message, can be null.
     */
    public SyncOptions getSyncOptions() {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        return m_syncOptions;
    }

    public void setSyncOptions(SyncOptions syncOptions) {
        if (!isStartMessage())
            throw new CheckException(ERRMSG_ILLEGAL);
        m_syncOptions = syncOptions;
        if (m_syncOptions == null)
            m_flags &= ~FLAG_NON_EMPTY_SYNC_OPTIONS;
        else
            m_flags |= FLAG_NON_EMPTY_SYNC_OPTIONS;
    }

    /**
     * Includes the two start types that upload changes, not only REQ_SUBMIT.
     */
    private boolean isSubmitMessage() {
        return (m_msgID == REQ_START_SYNC ||
                m_msgID == REQ_START_SYNC_UPLOAD ||
                m_msgID == REQ_SUBMIT);
    }

    private boolean isResponseMessage() {
        return (m_msgID == RESP_COMMIT ||
                m_msgID == RESP_COMPLETE ||
                m_msgID == ABORT);
    }

    public boolean isStartMessage() {
        return (isStartSyncMessage() ||
                m_msgID == REQ_START_FDR ||
                m_msgID == REQ_START_BLOCK_FDR ||
                m_msgID == REQ_START_SEARCH);
    }

    private boolean isStartSyncMessage() {
        return (m_msgID == REQ_START_SYNC ||
                m_msgID == REQ_START_SYNC_UPLOAD ||
                m_msgID == REQ_START_SYNC_DOWNLOAD);
    }

    private boolean containsSyncContext() {
        return (isStartMessage() || m_msgID == ABORT);
    }

    private boolean containsLastSyncDate() {
        return (isStartMessage() || m_msgID == RESP_COMPLETE);
    }

    private boolean containsChange() {
        return (isSubmitMessage() || m_msgID == RESP_COMMIT);
    }

    private boolean containsFDREmail() {
        return (m_msgID == REQ_GENERATE_FDR);
    }

    private boolean containsSearchSpecification() {
        return (m_msgID == REQ_START_SEARCH);
    }

    /**
     * KEEP_ALIVE and RESP_NEGOTIATE_RESULT carry a timeout but no other optional field except, for
     * RESP_NEGOTIATE_RESULT, the client timeout.
     */
    private boolean containsTimeout() {
        return (isStartMessage() || m_msgID == REQ_SUBMIT ||
                m_msgID == RESP_COMMIT || m_msgID == RESP_COMPLETE ||
                m_msgID == KEEP_ALIVE || m_msgID == RESP_NEGOTIATE_RESULT);
    }

    private boolean containsTimeoutClient() {
        return (m_msgID == RESP_NEGOTIATE_RESULT);
    }

    /**
     * Fills only the fields this message type carries. Reusing an instance leaves the other fields
     * with the values from an earlier message.
     */
    private void decodeIntoInstance(EncodableInput in) throws IOException {
        m_ver = in.decodeByte();
        m_msgID = in.decodeByte();

        m_convID = new ConversationID(in);

        m_flags = in.decodeByte();

        // A set sequence-map bit makes the whole message fail to decode.
        if ((m_flags & FLAG_NON_EMPTY_SEQMAP) != 0)
            throw new IOException("sequence map in message has been deprecated");

        //errors:
        if (isResponseMessage()) {
            m_error = new SyncError(in);
        }

        //context:
        if (containsSyncContext()) {
            m_context = ((m_flags & FLAG_NON_EMPTY_SYNCCONTEXT) != 0) ?
                        (new SyncContext(in)) : (null);
        }

        //fdr:
        if (containsFDREmail()) {
            m_fdrEmail = in.decodeString();
        }

        //max change count, encoding type:
        if (isStartMessage()) {
            // Going through the setters applies their checks, so a non-positive count raises
            // IllegalArgumentException rather than IOException.
            setMaxChangeCount(in.decodeInt());
            setEncodingType(in.decodeByte());
	    if (containsSearchSpecification()) {
	        m_searchResCfg = new SearchResultConfig(in);
	        m_searchIn = new SearchInput(in);
	    }
        }

        //last sync date:
        if (containsLastSyncDate()) {
            // Read as sent; unlike setLastSyncDate, a negative value is not rejected here.
            m_lLastSyncDate = in.decodeLong();
        }

        //changes:
        if (containsChange()) {
            //changes:
            m_csChanges = ((m_flags & FLAG_NON_EMPTY_CHANGE) != 0) ?
                          (new EncodableChangeSet(in)) : (null);
            //is final changes:
            m_bFinalChange = in.decodeBoolean();
        }

        //segments in change submit message:
        if (isSubmitMessage()) {
            m_nCurSegmentCount = in.decodeInt();
            m_nTotalSegmentCount = in.decodeInt();
        }

        //timeout:
        if (containsTimeout())
            m_nTimeout = in.decodeInt();

        //client timeout:
        if (containsTimeoutClient())
            m_nTimeoutClient = in.decodeInt();

        //sync options:
        if (isStartMessage()) {
            m_syncOptions = ((m_flags & FLAG_NON_EMPTY_SYNC_OPTIONS) != 0) ?
                            (new SyncOptions(in)) : (null);
        }
    }

    /**
     * Identifies SyncMessage as a kind of Message. The per-message type is returned by
     * getMessageID.
     */
    public int getID() { return MSG_ID; }

    /**
     * Restores the values that encode treats as unset: -1 for the date and segment counts, and 0
     * for the max change count.
     */
    protected final void resetThisMessage() {
        m_msgID = UNKNOWN_MSGTYPE;

        m_convID = null;

        m_flags = 0;
        m_error = null;
        m_context = null;
        m_fdrEmail = null;

        m_lLastSyncDate = -1;

        m_nMaxChangeCount = 0;  //int primitive: can't be null
        m_encodingType = -1;
        m_csChanges = null;
        m_bFinalChange = false;
        m_nCurSegmentCount = -1;
        m_nTotalSegmentCount = -1;

        m_nTimeout = 0; //int primitive: can't be null
    }

    /**
     * Decodes this object's data from the specified encodable input.
     * @param in an encodable input.
     * @throws IOException if decoding fails.
     */
    public void decode(EncodableInput in) throws IOException {
        // Reads the base Message fields first, then this message's own fields. The EncodableInput
        // constructor reads only this message's fields.
        super.decode(in);
        decodeIntoInstance(in);
    }

    private int m_ver;
    private int m_msgID;
    private ConversationID m_convID;

    private int                 m_nTotalSegmentCount;
    private int                 m_nCurSegmentCount;
    private int                 m_nMaxChangeCount;
    private int                 m_encodingType;
    private int                 m_nTimeout;
    private int                 m_nTimeoutClient;
    private int                 m_flags = 0;
    private SyncError           m_error;
    private SyncContext         m_context;
    private String              m_fdrEmail;
    private long                m_lLastSyncDate = -1L;
    private EncodableChangeSet  m_csChanges;
    private boolean             m_bFinalChange;
    private SearchResultConfig  m_searchResCfg;
    private SearchInput         m_searchIn;
    private SyncOptions         m_syncOptions;

    //own constants:
    private static final int FLAG_NON_EMPTY_CHANGE           = 0x01;
    /**
     * Kept so that decode can reject messages that set it.
     */
    private static final int FLAG_NON_EMPTY_SEQMAP           = 0x02;
    private static final int FLAG_SAME_LOCAL_REMOTE_LOCATIONS= 0x04;
    private static final int FLAG_NON_EMPTY_SYNCCONTEXT      = 0x08;
    private static final int FLAG_NON_EMPTY_SYNC_OPTIONS     = 0x10;

    /**
     * These IDs index MSGTYPE_STRING_ARRAY, with value 8 taken by KEEP_ALIVE, so new IDs need a
     * matching name at the same position.
     */
    public static final int REQ_START_FDR = 0;

    public static final int REQ_START_SYNC = 1;
    public static final int REQ_START_SYNC_UPLOAD = 2;
    public static final int REQ_START_SYNC_DOWNLOAD = 3;
    public static final int REQ_SUBMIT = 4;
    public static final int RESP_COMMIT = 5;
    public static final int RESP_COMPLETE = 6;
    public static final int ABORT = 7;
    public static final int REQ_GENERATE_FDR = 9;
    public static final int RESP_NEGOTIATE_RESULT = 10;
    public static final int REQ_START_SEARCH = 11;
    public static final int REQ_START_BLOCK_FDR = 12;

    private static final String[] MSGTYPE_STRING_ARRAY = {
        "REQ_START_FDR",
        "REQ_START_SYNC",
        "REQ_START_SYNC_UPLOAD",
        "REQ_START_SYNC_DOWNLOAD",
        "REQ_SUBMIT",
        "RESP_COMMIT",
        "RESP_COMPLETE",
        "ABORT",
        "KEEP_ALIVE",
        "REQ_GENERATE_FDR",
        "RESP_NEGOTIATE_RESULT",
        "REQ_START_SEARCH",
        "REQ_START_BLOCK_FDR",
    };

    private static final int UNKNOWN_MSGTYPE = -1;

    private static final String ERRMSG_ILLEGAL = "Cannot access non-applicable value";

}
