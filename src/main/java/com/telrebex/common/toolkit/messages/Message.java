/*
 * Abstract base for encodable messages: subclasses supply an ID and a reset hook, and reset() and
 * the base decode both call that hook.
 */
package com.telrebex.common.toolkit.messages;

import com.telrebex.common.toolkit.bl.io.EncodableData2;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class Message implements EncodableData2
{
	protected Message()
	{
	}

	// Override this method to return the message ID.
	public abstract int getID() ;

	public String toString()
	{
		return "Message(" + Platform.toString(getID()) + ")" ;
	}

	public final void reset()
	{
		resetThisMessage() ;
	}

	/**
	 * Writes nothing by default, so a message with no fields needs no override.
	 */
	public void encode(EncodableOutput toServer) throws IOException
	{
	}

	/**
	 * Resetting before reading leaves any field this decode does not read at its default value.
	 */
	public void decode(EncodableInput fromClient) throws IOException
	{
		resetThisMessage() ;
	}

	protected abstract void resetThisMessage() ;
}
