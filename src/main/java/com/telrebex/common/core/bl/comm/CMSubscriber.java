package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Class in CMSubscribers which represents a single subscription
 * of ( CMMessageHandler, messsage ).
 */
public class CMSubscriber extends AbstractToStringable
{
	private final CMMessageHandler	m_handler;
	/**
	 * Package-visible; CMSubscribers.getSubscriber reads it directly.
	 */
	final Message					m_msg;

	/**
	 * @param  handler	Must be non-null
	 * @param  msg		Must be non-null
	 */
	protected CMSubscriber(CMMessageHandler handler, Message msg)
	{
		// Both checks run before any field is set, so no instance ever holds a null handler or
		// message. getHandler and appendToUndecorated rely on that.
		Check.notNull(handler, "Missing handler");
		Check.notNull(msg, "Missing message");

		m_handler	= handler;
		m_msg		= msg;
	}


	/**
	 * Extension of @see ToStringable
	 */
	protected int getFormatFlags()
	{
		return 0;
	}

	/**
	 * Extension of @see ToStringable
	 */
	public void appendToUndecorated(StringBuffer sb, int indent)
	{
		super.appendToUndecorated(sb, indent);

		sb.append(m_msg.getID());
	}

	/** return m_handler  */
	public CMMessageHandler getHandler()
	{
		return m_handler;
	}

	/** return m_msg  */
	public Message getMessage()
	{
		return m_msg;
	}

}
