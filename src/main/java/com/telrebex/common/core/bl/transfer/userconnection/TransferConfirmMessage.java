package com.telrebex.common.core.bl.transfer.userconnection;

/**
 * Protocol message for confirmation that last data block has been received
 */
public class TransferConfirmMessage extends TransferMessage {

    /**
     * getID returns this constant. UserConnectionSubscriber compares against it to route received
     * confirms to continueRequestProcessing and to skip failing a request when a confirm bounces.
     */
    public static final int MSG_ID = 1416;

    /**
     * Constructs empty message used for data transfer protocol
     */
    public TransferConfirmMessage() {
        super();
    }

    /**
     * Constructs message used for data transfer protocol
     *
     * @param info metadata
     */
    public TransferConfirmMessage(TransferInfo info) {
        super(info);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID() {
        return MSG_ID;
    }

}
