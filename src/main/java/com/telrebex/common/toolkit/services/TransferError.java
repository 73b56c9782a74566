/*
 * Immutable value pairing a transfer result code with an optional message, encodable to and from a
 * stream. Shared instances cover the common codes, and the public constructor builds any other
 * code and message pair. toString renders the code name and, for any non-SUCCESS code, the
 * message. encode writes the fields in the same order the stream constructor reads them.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class TransferError implements EncodableData
{
    /**
     * Codes 0 to 7. Only SUCCESS counts as not an error in isError, and toString names exactly
     * these eight values.
     */
    public final static int SUCCESS = 0;
    public final static int GENERAL_ERROR = 1;
    public final static int UNREACHABLE = 2;
    public final static int CANCELLED = 3;
    public final static int EXPIRED = 4;
    public final static int VERIFICATION_FAILED = 5;
    public final static int DATA_ACCESS_FAILED = 6;
    public final static int DUPLICATE_REQUEST = 7;

    /**
     * Built once in the static block, each with a null message; no shared instance exists for
     * GENERAL_ERROR, so that code must come from the public constructor.
     */
    public final static TransferError TRANSFER_SUCCESS;
    public final static TransferError TRANSFER_UNREACHABLE_ERROR;
    public final static TransferError TRANSFER_CANCELLED_ERROR;
    public final static TransferError TRANSFER_EXPIRED_ERROR;
    public final static TransferError TRANSFER_VERIFICATION_FAILED;
    public final static TransferError TRANSFER_DATA_ACCESS_FAILED;
    public final static TransferError TRANSFER_DUPLICATE_REQUEST;

    static
    {
        TRANSFER_SUCCESS = new TransferError(SUCCESS);
        TRANSFER_UNREACHABLE_ERROR = new TransferError(UNREACHABLE);
        TRANSFER_CANCELLED_ERROR = new TransferError(CANCELLED);
        TRANSFER_EXPIRED_ERROR = new TransferError(EXPIRED);
        TRANSFER_VERIFICATION_FAILED = new TransferError(VERIFICATION_FAILED);
        TRANSFER_DATA_ACCESS_FAILED = new TransferError(DATA_ACCESS_FAILED);
        TRANSFER_DUPLICATE_REQUEST = new TransferError(DUPLICATE_REQUEST);
    }


    private final int m_code;
    private final String m_message;

    /**
     * Private, so a message-free error can only be one of the shared instances.
     */
    private TransferError(int code)
    {
        m_code = code;
        m_message = null;
    }

    /**
     * Accepts any int code. A code outside 0 to 7 still works, but toString names it UNKNOWN.
     */
    public TransferError(int code, String message)
    {
        m_code = code;
        m_message = message;
    }

    public int getCode()
    {
        return m_code;
    }

    public String getMessage()
    {
        return m_message;
    }

    /**
     * Maps a code to its constant name; any other value returns UNKNOWN, e.g. toString(9) gives
     * UNKNOWN.
     */
    public static String toString(int code)
    {
        switch(code)
        {
            case SUCCESS:
                    return "SUCCESS";
            case GENERAL_ERROR:
                    return "GENERAL_ERROR";
            case UNREACHABLE:
                    return "UNREACHABLE";
            case CANCELLED:
                    return "CANCELLED";
            case EXPIRED:
                    return "EXPIRED";
            case VERIFICATION_FAILED:
            	return "VERIFICATION_FAILED";
            case DATA_ACCESS_FAILED:
            	return "DATA_ACCESS_FAILED";
            case DUPLICATE_REQUEST:
            	return "DUPLICATE_REQUEST";
            default:
                return "UNKNOWN";
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( toString(m_code) );
        // Example: code UNREACHABLE with message "host down" prints UNREACHABLE/host down, while
        // code SUCCESS with message "ok" prints only SUCCESS because messages on success are
        // dropped.
        if(m_message != null && m_code != SUCCESS)
        {
            buffer.append("/");
            buffer.append(m_message);
        }
        return buffer.toString();
    }
    
    //EncodableData Support
    public TransferError(EncodableInput eInput) throws IOException
	{
		// Reads the int code first and then the message string, the order encode writes them;
		// changing either side alone breaks the round trip.
		m_code = eInput.decodeInt();
		m_message = eInput.decodeString();
	}
    
    /**
     * Returns true for any code other than SUCCESS
     */
    public boolean isError()
    { return m_code != SUCCESS; }
    
	public void encode(EncodableOutput eOutput) throws IOException
	{
		// The message is written even when null, for the shared instances; decoding relies on the
		// stream handling that.
		eOutput.encodeInt(m_code);
		eOutput.encodeString(m_message);
	}
}
