package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.TransferError;

/**
 * Base class for data transfer protocol messages
 */
public abstract class TransferMessage extends Message {

    /**
     * The flag is encoded with the message, so it must be set before sending.
     * UserConnectionSubscriber.send sets it on every call.
     */
    private boolean m_isReply;
    /**
     * Defaults to success. setError rejects null, so isFailed, encode and toString use it without
     * a check.
     */
    private TransferError m_error = TransferError.TRANSFER_SUCCESS;
    private TransferInfo m_info;

    /**
     * Constructs empty message used for data transfer protocol
     */
    public TransferMessage() {
        // Builds metadata with UNDEFINED version and size, so getUrl, getVersion and getSize work
        // on an empty message.
        this("", TransferInfo.UNDEFINED, TransferInfo.UNDEFINED);
    }

    /**
     * Constructs message used for data transfer protocol
     *
     * @param url faked url which is used as ID during data transfer
     */
    public TransferMessage(String url) {
        this(url, TransferInfo.UNDEFINED, TransferInfo.UNDEFINED);
    }

    /**
     * Constructs message used for data transfer protocol
     *
     * @param url faked url which is used as ID during data transfer
     * @param version optional user-defined remote repository resource version {@link #getVersion()}
     * @param size total resource data size {@link #getSize()}
     */
    public TransferMessage(String url, long version, long size) {
        m_info = new TransferInfo(url, version, size);
    }

    /**
     * Constructs message used for data transfer protocol<br/>
     * Success error is set by default
     * @param info holds constructor-defined content
     */
    public TransferMessage(TransferInfo info) {
        m_info = info;
    }

    /**
     * Constructor.
     * @param info optional
     * @param error non-null
     */
    public TransferMessage(TransferInfo info, TransferError error) {
        m_error = error;
        m_info = info;
    }

    /**
     * Gets resource URL, which is used as ID for the resource to be downloaded or uploaded
     * @return resource URL
     */
    public final String getUrl() {
        return m_info.getUrl();
    }

    /**
     * Optional, user-defined remote repository resource version
     * @return optional resource version,
     * {@link TransferInfo#UNDEFINED} if not defined
     */
    public final long getVersion() {
        return m_info.getVersion();
    }

    /**
     * Total resource data size in bytes.<br/>
     * This is optionally provided by resource owner, above all to allow
     * calculation of whole progress in case of multiblock transfer.
     * @return total resource size in bytes,
     * {@link TransferInfo#UNDEFINED} if not set
     */
    public final long getSize() {
        return m_info.getSize();
    }

    /**
     * Gets holder for metadata information
     * @return metadata holder
     */
    public final TransferInfo getTransferInfo() {
        return m_info;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
     protected void resetThisMessage() {
        // Nothing to do
    }

    /**
     * @return true if reply message, otherwise false for request
     */
    public final boolean isReply() {
        return m_isReply;
    }

    /**
     * @param isReply true if reply message, false for request
     */
    public final void setReply(boolean isReply) {
        m_isReply = isReply;
    }

    /**
     * Textual representation
     * @param buff to hold output
     */
    public void toString(StringBuffer buff) {
        // Example: a request for url "r1" with default metadata gives
        // "r1[<error>,request]r1:-1:-1". The url appears twice because the metadata output repeats
        // it.
        buff.append(getUrl());
        buff.append('['); buff.append(Platform.toString(m_error));
        buff.append(m_isReply ? ",reply]" : ",request]");
        m_info.toString(buff);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        toString(buff);
        return buff.toString();
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#decode(com.telrebex.common.toolkit.bl.io.EncodableInput)
     */
    public void decode(EncodableInput in) throws IOException {
        // Read order must mirror encode: base fields, reply flag, error, then metadata. Decoding
        // replaces the error and metadata set by the constructor.
        super.decode(in);
        m_isReply = in.decodeBoolean();
        m_error = new TransferError(in);
        m_info = new TransferInfo(in);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#encode(com.telrebex.common.toolkit.bl.io.EncodableOutput)
     */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);
        out.encodeBoolean(m_isReply);
        m_error.encode(out);
        m_info.encode(out);
    }

    /**
     * Sets error code of processing {@link #getUrl()}
     * @param error non-null
     */
    public void setError(TransferError error) {
        Check.notNull(error, "Invalid error");
        m_error = error;
    }

    /**
     * Checks for error code different from success
     * @return true for error
     */
    public boolean isFailed() {
        return m_error.isError();
    }

    /**
     * Gets error code
     * @return error container
     */
    public TransferError getError() {
        return m_error;
    }

}
