package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.IClass;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * List of subscriptions, represented by CMSubscriber instances.
 * The backing array is replaced, not modified, on each change.
 */
public class CMSubscribers extends AbstractToStringable
{
	private static final CMSubscriber[]	EMPTY_SUBSCRIBER_ARRAY	= new CMSubscriber[0];

	private final CMManagerImpl               m_mgr;
	/**
	 * Never null and never changed in place. Every change builds a new array and assigns it, so an
	 * array read earlier stays unchanged.
	 */
	private CMSubscriber[]              m_aSubscribers;

	/**
	 */
	public CMSubscribers(CMManagerImpl mgr)
	{
		m_mgr			= mgr;
		m_aSubscribers	= EMPTY_SUBSCRIBER_ARRAY;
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
		indent++;
		CMSubscriber[] subs = m_aSubscribers;
		sb.append('s').append('u').append('b').append(subs.length);
		sb.append('[');
		for (int i = 0; i < subs.length; i++)
		{
			if (i > 0) {
				sb.append(",");
			}
			subs[i].appendTo(sb, indent);
		}
		sb.append(']');
	}


	/**
	 * Adds handler as receiver of given message objects.
	 * If ( handler, message.getClass() ) pair already exists, no change and return false,
	 * else add new handler and return true.
	 * @param   handler		Must be non-null
	 * @param   msg			Must be non-null
	 */
	public synchronized boolean addHandler(CMMessageHandler handler, Message msg)
	{
		boolean result;

		// Duplicates are judged by handler equality plus the message's class, not the message
		// instance. Two messages of the same class count as one subscription.
		int idx = getPosition(handler, Platform.getClass(msg));
		if (idx >= 0) {
			result = false;
		} else {
			int			oldSize		= m_aSubscribers.length;
			int			size		= oldSize + 1;
			CMSubscriber[]	newList		= new CMSubscriber[size];
			Platform.arraycopy(m_aSubscribers, 0, newList, 0, oldSize);
			// Appended at the end, so getSubscriber offsets follow the order of subscription.
			newList[oldSize]	= m_mgr.createCMSubscriber(handler, msg);
			m_aSubscribers		= newList;
			result				= true;
		}

		return result;
	}


	/**
	 * Adds handler as receiver of given message objects.
	 * If ( handler, message.getClass() ) pair already exists, no change and return false,
	 * else add new handler and return true.
	 * @param   handler		Must be non-null
	 * @param   clazz		Message class to instantiate, must be non-null.
	 * @throws  CMException	if the message cannot be instantiated
	 */
	public boolean addHandler(CMMessageHandler handler, IClass clazz)
	throws CMException
	{
		Message msg;

		try
		{
			// Any Throwable from instantiation, errors included, surfaces as a CMException. This
			// runs outside the lock; only the delegated add is synchronized.
			msg		= (Message)clazz.newInstance();
		}
		catch (Throwable t)
		{
			throw CMException.convertToCMException(t);
		}

		return addHandler(handler, msg);
	}


	/**
	 * Remove the handler/messaging name pairing that matched the paramters.
	 *
	 * @param   handler		The handler object
	 * @param   msgClass	Class of message object
	 * @return				true if an entry found and removed, or false if not found
	 */
	public synchronized boolean removeHandler(CMMessageHandler handler, IClass msgClass)
	{
		boolean result;

		int i = getPosition(handler, msgClass);
		if (i < 0) {
			result	= false;
		} else {
			int			oldSize		= m_aSubscribers.length;
			int			size		= oldSize - 1;
			// Removing the last entry reuses the shared empty array.
			if (size <= 0) {
				m_aSubscribers	= EMPTY_SUBSCRIBER_ARRAY;
			} else {
				CMSubscriber[]	newList		= new CMSubscriber[size];
				// Copy the part before i, then the part after it. For example, removing i=1 from 4
				// entries copies [0], then [2..3] into positions 1..2.
				Platform.arraycopy(m_aSubscribers, 0, newList, 0, i);
				if (i + 1 < oldSize) {
					Platform.arraycopy(m_aSubscribers, i + 1, newList, i, oldSize - i - 1);
				}
				m_aSubscribers	= newList;
			}
			result	= true;
		}

		return result;
	}


	/**
	 * Attempts to remove all handler/name pairs matching given handler.
	 *
	 * @param   handler		The handler object
	 * @return              return false if no matching handler was found, or true if any found & removed
	 */
	public synchronized boolean removeHandler(CMMessageHandler handler)
	{
		boolean result;

		CMSubscriber	s;

		int				i;
		int				newSize;
		CMSubscriber[]	tmp;

		// determine how many will remain after
		for (i=m_aSubscribers.length-1, newSize=0; i>=0; i--) {
			s		= m_aSubscribers[i];
			if (!s.getHandler().equals(handler)) {
				newSize++;
			}
		}
		if (newSize == m_aSubscribers.length) {
			result	= false;
		} else {
			if (newSize == 0) {
				m_aSubscribers	= EMPTY_SUBSCRIBER_ARRAY;
			} else {
				tmp		= new CMSubscriber[newSize];
				// Walks forwards and fills forwards, so the surviving subscribers keep their
				// subscription order and getSubscriber offsets stay consistent.
				for (i=0, newSize=0; i<m_aSubscribers.length; i++) {
					s		= m_aSubscribers[i];
					if (!s.getHandler().equals(handler)) {
						tmp[newSize]	= s;
						newSize++;
					}
				}
				m_aSubscribers		= tmp;
			}
			result	= true;
		}

		return result;
	}


	/**
	 * Remove all pairings of both the handler & the receiving message name.
	 */
	public synchronized void clear()
	{
		m_aSubscribers	= EMPTY_SUBSCRIBER_ARRAY;
	}


	/**
	 * Returns the subscriber at the given offset among those for the message id,
	 * or null if there is none.
	 * @param  offset  Index, must be >= 0
	 * @throws IllegalArgumentException if offset is negative
	 */
	public synchronized CMSubscriber getSubscriber(int msgId, int offset)
	{
		// The offset counts only entries with a matching id. Offset 1 returns the second
		// subscriber for msgId, and null when fewer exist.
		if (offset < 0) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad offset");
		}

		CMSubscriber		subscriber;
		int				s;
		int				size		= m_aSubscribers.length;
		int				skipCount	= 0;
		CMSubscriber		result		= null;

		for (s=0; s<size; s++) {
			if (m_aSubscribers[s].m_msg.getID() == msgId) {
				if (skipCount == offset) {
					result			= m_aSubscribers[s];
					break;
				}
				skipCount++;
			}
		}

		return result;
	}

	/**
	 * Index of the last matching (handler, class) pair, or -1. Called only from synchronized
	 * methods.
	 */
	private int getPosition(CMMessageHandler handler, IClass msgClass)
	{
		CMSubscriber m;
		int result = -1;

		for (int i=m_aSubscribers.length-1; i>=0; i--) {
			m = m_aSubscribers[i];
			if (m.getHandler().equals(handler)
				&& Platform.getClass(m.getMessage()).equals(msgClass))
			{
				result = i;
				break;
			}
		}

		return result;
	}
}
