package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Protocol state used to recreate a session.
 */
public class RecreateInfo extends AbstractToStringable {
   // version of vlink protocol spoken
   public final byte m_version;
    
    // whether was created as a "secure start" session.
    public final boolean m_bSecureStart;

    // session type -- one of CMSessionConstants.PUBLIC|PRIVATE|SERVER
    public final byte m_sessType;

    // link connection (non-null)
    public CMLink m_link;

    // unique id for session
    public int m_gsid;

    // time before idle timeout on link
    public int m_idleTimeout;

    // next sequence number to be used
    private short m_seqNo;

    // seqNo of first unacked seqNo for session recreation
    private short    m_seqNoUnacked;

    /**
     * For servers, this is the increasing incoming sq. #.
     * For clients, this is the seq. # of the last msg received
     */
    private short m_ackNo;

    // seqNo sent in latest "ACK-only" message
    private short m_ackNoLastSent;

    /**
     * Create a new instance of <code>RecreateInfo</code>.  Make a shallow
     * copy of the specified <code>RecreateInfo</code>.
     * 
     * @param ri  RecreateInfo to copy.
     */
    public RecreateInfo(RecreateInfo ri) {
        // Shallow copy. m_link refers to the same CMLink as the source. The sequence counters are
        // copied by value, so later setters on either instance leave the other alone.
        this.m_version = ri.m_version;
        this.m_bSecureStart = ri.m_bSecureStart;
        this.m_sessType = ri.m_sessType;
        this.m_link = ri.m_link;
        this.m_gsid = ri.m_gsid;
        this.m_idleTimeout = ri.m_idleTimeout;
        this.m_seqNo = ri.m_seqNo;
        this.m_seqNoUnacked = ri.m_seqNoUnacked;
        this.m_ackNo = ri.m_ackNo;
        this.m_ackNoLastSent = ri.m_ackNoLastSent;
    }

    /**
     * Create a new instance of <code>RecreateInfo</code>.
     * 
     * @param m_version  VLink version.
     * @param m_bSecureStart  true for a "secure start" session.
     * @param m_sessType  Session type (public, private or server).
     * @param link  CMLink this session is associated with.
     * @param gsid  GSID used to resume this session.
     * @param idleTimeout  Maximum time allowed by this session without any
     * activity.
     * @param seqNo  Sequence number of the next message to be sent from this
     * session.
     */
    public RecreateInfo(byte m_version, boolean m_bSecureStart, byte m_sessType,
		CMLink link, int gsid, int idleTimeout, short seqNo) {
		// Checked before any field is set, so an invalid type throws and no instance is produced.
		if (!CMSessionConstants.isValidType(m_sessType))
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad sess type: " + m_sessType);

        this.m_version = m_version;
        this.m_bSecureStart = m_bSecureStart;
        this.m_sessType = m_sessType;
        // Only this constructor enforces a non-null link. m_link is public and can be reassigned
        // later.
        this.m_link = (CMLink) Check.notNull(link, "Missing link");
        this.m_gsid = gsid;
        this.m_idleTimeout = idleTimeout;
        this.m_seqNo = seqNo;            // next messsage to be sent
        // A new session has nothing unacknowledged, so the first unacked number starts equal to
        // the next one to send. Both ack numbers start at 0.
        this.m_seqNoUnacked = seqNo;
    }

    /**
     * Extension of <code>AbstractToStringable</code>.
     */
    protected final int getFormatFlags() {
        return 1;
    }

    /**
     * Extension of <code>AbstractToStringable</code>.
     */
    public void appendToUndecorated(StringBuffer buf, int indent) {
        indent++;

        buf.append(CMSessionConstants.toStringType(m_sessType));
        buf.append(' ');
        buf.append(CMFormat.toStringGSID(m_gsid));
        buf.append(' ');
        buf.append(Platform.toString(m_link));
        buf.append(' ');
        // Prints seqNo with the offset of the first unacked number, then '/', then ackNo with the
        // offset of the last ack sent.
        appendSeqNoPair(buf, getSeqNo(), getSeqNoUnacked());
        buf.append('/');
        appendSeqNoPair(buf, getAckNo(), getAckNoLastSent());
    }

    /** Appends x and, if different, the offset of y from x */
    private static void appendSeqNoPair(StringBuffer buf, short x, short y) {

        buf.append(CMFormat.toStringSeqNo(x));
        if (x != y) {
            buf.append('(');
            // The short operands promote to int, so the difference never wraps: x=32767 and
            // y=-32768 gives -65535, not 1. x=10 and y=7 prints x's formatted value followed by
            // (-3).
            int diff = (y - x);
            if (diff > 0) {
                buf.append('+');
            }
            buf.append(diff);
            buf.append(')');
        }
    }

    /**
     * Sets the m_seqNo field.
     *
     * @param m_seqNo  .
     */
    public void setSeqNo(short m_seqNo) {
        this.m_seqNo = m_seqNo;
    }
    /**
     * Gets the m_seqNo field.
     *
     * @return short  .
     */
    public short getSeqNo() {
        return m_seqNo;
    }

    /**
     * Sets the m_seqNoUnacked field.
     *
     * @param m_seqNoUnacked  .
     */
    public void setSeqNoUnacked(short m_seqNoUnacked) {
        this.m_seqNoUnacked = m_seqNoUnacked;
    }
    /**
     * Gets the m_seqNoUnacked field.
     *
     * @return short  .
     */
    public short getSeqNoUnacked() {
        return m_seqNoUnacked;
    }

    /**
     * For servers, this is the increasing incoming sq. #.
     * For clients, this is the seq. # of the last msg received
     *
     * @param m_ackNo  .
     */
    public void setAckNo(short m_ackNo) {
        this.m_ackNo = m_ackNo;
    }
    /**
     * Gets the m_ackNo field.
     *
     * @return short  .
     * @see setAckNo()
     */
    public short getAckNo() {
        return m_ackNo;
    }

    /**
     * Sets the m_ackNoLastSent field.
     *
     * @param m_ackNoLastSent  .
     */
    public void setAckNoLastSent(short m_ackNoLastSent) {
        this.m_ackNoLastSent = m_ackNoLastSent;
    }
    /**
     * Gets the m_ackNoLastSent field.
     *
     * @return short  .
     */
    public short getAckNoLastSent() {
        return m_ackNoLastSent;
    }

	public boolean isVmp63() {
		// True for any protocol version above 1.
		return m_version > 1;
	}

}
