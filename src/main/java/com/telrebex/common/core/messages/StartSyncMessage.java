package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This message indicates that this end of the connection is going to start
 * sync'ing. It carries whether it is an FDR message.
 */
public class StartSyncMessage extends Message {
    /**
     * Private, unlike the other messages' ids. Callers reach it through getID.
     */
    private static final int MSG_ID = 1403;

    // Whether this is an FDR message.
    private boolean m_bIsFDR;

    /**
	 * Constructor for StartSyncMessage objects.
	 * 
	 * @param bIsFDRMessage
	 */
    public StartSyncMessage(boolean bIsFDRMessage) {
        m_bIsFDR = bIsFDRMessage;
    }

    /**
	 * Constructor for StartSyncMessage objects.
	 */
    public StartSyncMessage() {
        // By default this is not an FDR start.
        this(false);
    }

    public boolean getFdrState() {
        return m_bIsFDR;
    }

    public void setFdrState(boolean bState) {
        m_bIsFDR = bState;
    }

    /**
	 * Decodes the content of this message from the given stream
	 * 
	 * @param in
	 *            The InputStream to be decoded for this object's contents
	 * @exception <code>IOException</code>
	 *                thrown for IO communication problem
	 */
    public void decode(EncodableInput in) throws IOException {
        super.decode(in);
        // The FDR flag is the only payload after the base fields.
        m_bIsFDR = in.decodeBoolean();
    }

    /**
	 * Saturates the contents of this message into the given stream
	 * 
	 * @param out
	 *            The stream to be saturated with this message
	 * @exception <code>IOException</code>
	 *                thrown for IO communication problem
	 */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);
        out.encodeBoolean(m_bIsFDR);
    }

    /**
	 * Resets the contents of this message
	 */
    public void resetThisMessage() {
        // Matches the no-argument constructor's state.
        m_bIsFDR = false;
    }

    /**
	 * This method returns the unique message identifier.
	 */
    public int getID() {
        return MSG_ID;
    }
}
