/*
 * Message with ID 1045 that carries an ApplicationInfo and a PropertiesImpl payload. encode writes
 * the base message fields, then the application info, then the payload inside a nested segment,
 * and decode reads them back in that same order into a new payload object. Both fields must be set
 * before encode, because encode calls methods on both.
 */
package com.telrebex.common.core.messages.push;

import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.core.bl.io.EncodableToDataOutputStream;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Message carrying an application's info and a properties payload that is handled as a push message.
 */
public class SimulatedPushMessage extends Message {

    public final static int MSG_ID = 1045;

    private ApplicationInfo m_appInfo;
    private PropertiesImpl m_payload;

    public SimulatedPushMessage() {
    }

    public SimulatedPushMessage(final ApplicationInfo appInfo, final PropertiesImpl payload) {
        m_appInfo = appInfo;
        m_payload = payload;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + Platform.toString(m_appInfo) + " " + Platform.toString(m_payload) + "]";
    }

    @Override
    public int getID() {
        return MSG_ID;
    }

    /**
     * Clears both references so the message can be reused; they must be set again before the next
     * encode.
     */
    @Override
    public void resetThisMessage() {
        m_appInfo = null;
        m_payload = null;
    }

    @Override
    public void encode(final EncodableOutput out) throws IOException {
        super.encode(out);

        m_appInfo.encode(out);

        // The payload goes into its own segment, which is closed once written, so decode must read
        // it back through decodeSegment in the same position.
        final EncodableOutput nestedOut = out.encodeSegment();
        m_payload.write(new EncodableToDataOutputStream(nestedOut));
        nestedOut.close();
    }

    @Override
    public void decode(final EncodableInput in) throws IOException {
        super.decode(in);

        m_appInfo = ApplicationInfo.decode(in);

        // Each decode builds a new PropertiesImpl, with null as its constructor argument, instead
        // of filling any earlier payload.
        m_payload = new PropertiesImpl(null);
        final EncodableInput nestedIn = in.decodeSegment();
        m_payload.read(nestedIn);
        nestedIn.close();
    }

    public ApplicationInfo getApplicationInfo() {
        return m_appInfo;
    }

    public PropertiesImpl getPayload() {
        return m_payload;
    }
}
