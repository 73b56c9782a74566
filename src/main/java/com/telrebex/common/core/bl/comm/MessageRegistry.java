package com.telrebex.common.core.bl.comm;

/**
 * Provides registry information about messages, such as their encryption type.
 */
public abstract class MessageRegistry {
    /**
     * Create a new instance of <code>MessageRegistry</code>.  This constructor
     * exists only so that subclasses may extend it.
     */
    protected MessageRegistry()
    {
    }

	/**
	 * Determines whether a given message ID has a Message Authentication Code (MAC)
	 * attached to it.
	 * @param msgId  The message ID of interest.
	 * @param bSysMsg  The sys msg flag of the message.
	 * @return True if the message ID has an attached MAC, false otherwise.
	 */
	public boolean messageHasMAC(int msgId, boolean bSysMsg)
    {
		// True exactly when the type that getEncryptType returns for type flag 1 is 4. Subclasses
		// decide that mapping.
		return  getEncryptType(msgId, bSysMsg, (byte) 1) ==
            4;
	}

	/**
	 * The encryption type to use for sending/receiving a given message.
     *
     * @param msgId  The id of the message to retrieve the encryption/protection
     * type.
     * @param bSysMsg  The sysMsg flag of the message.
     * @param typeFlag  The type of message on which type is being queried.
	 */
	protected abstract byte getEncryptType(int msgId, boolean bSysMsg,
        byte typeFlag);
}
