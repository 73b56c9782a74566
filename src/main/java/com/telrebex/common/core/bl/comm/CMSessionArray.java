package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Array class that employs <b>copy-on-write</b> for the storage of <code>CMSession</code>.
 * This version is limited by design to only contain <code>CMSession</code>.
 */
public class CMSessionArray
{

	/**
	 * Shared empty array, used initially and by clear
	 */
	static private final CMSessionImpl[] EMPTY_CMSESSION_ARRAY = new CMSessionImpl[0];

	/**
	 * The list of sessions; never null, possibly zero-element
	 */
	private CMSessionImpl[] m_arrSess;

	// ----------------------------------------------------------------------------------------------------------------
	// LIFE-CYCLE
	// ----------------------------------------------------------------------------------------------------------------

	CMSessionArray()
	{
		// Every instance can share the zero-length array because no element of it can ever be
		// written.
		this(EMPTY_CMSESSION_ARRAY);
	}

	/**
	 * Wraps the given array without copying it
	 * 
	 * @param arrSess
	 *            The array that contains the sessions
	 */
	private CMSessionArray(CMSessionImpl[] arrSess)
	{
		m_arrSess = arrSess;
	}

	/**
	 * Returns a copy of this array of sessions
	 * 
	 * @return A new CMSessionArray holding the same sessions
	 */
	CMSessionArray getClone()
	{
		int nSize = m_arrSess.length;
		CMSessionImpl[] arrSessClone = new CMSessionImpl[nSize];

		// Shallow copy: the clone gets its own array but holds the same session objects.
		Platform.arraycopy(m_arrSess, 0, arrSessClone, 0, nSize);

		return new CMSessionArray(arrSessClone);
	}

	/**
	 * Override as a courtesy to print easy-to-read output
	 * 
	 * @return The nice textual representation of the array
	 */
	@Override
	public String toString()
	{
		// The field is read once, so the size and the elements in the loop come from the same
		// array even if add or remove swaps in a new one meanwhile.
		CMSessionImpl[] arrSess = m_arrSess;
		int nSize = arrSess.length;

		StringBuffer buf = new StringBuffer();

		buf.append('(').append(nSize).append(")[");
		for (int i = 0; i < nSize; i++)
		{
			if (i > 0)
			{
				buf.append(", ");
			}

			buf.append(arrSess[i].toString());
		}

		return buf.append(']').toString();
	}

	// ----------------------------------------------------------------------------------------------------------------
	// OPERATIONS
	// ----------------------------------------------------------------------------------------------------------------

	/**
	 * Add the specified <code>CMSession</code> to the specified location
	 * 
	 * @param nIndex
	 *            Index of the location to add the <code>CMSession</code>
	 * @param session
	 *            The <code>CMSession</code> that will be added to the list
	 */
	public void add(int nIndex, CMSessionImpl session)
	{
		// nIndex must be in 0..size(). A value outside that range throws in the copy or the store
		// before the field is replaced, so the list stays unchanged. Example: size 3, add at 1
		// copies old [0], stores the session at 1, then shifts old [1..2] to [2..3].
		int nSize = size();

		CMSessionImpl[] arrSessNew = new CMSessionImpl[nSize+1];

		Platform.arraycopy(m_arrSess, 0, arrSessNew, 0, nIndex);
		arrSessNew[nIndex] = session;

		// When nIndex equals nSize this is an append, and there is no tail to shift.
		if (nIndex < nSize)
		{
			Platform.arraycopy(m_arrSess, nIndex, arrSessNew, nIndex+1, nSize-nIndex);
		}

		// Copy-on-write: the old array is never written to, and only the filled new array replaces
		// it.
		m_arrSess = arrSessNew;
	}

	/**
	 * Add the specified session to the list
	 * 
	 * @param session
	 *            The session that will be added to the list
	 */
	public boolean add(CMSessionImpl session)
	{
		// Always appends and returns true; there is no duplicate check, so the same session can be
		// added twice.
		add(size(), session);

		return (true);
	}

	/**
	 * Determines if the list contains the specified session
	 * 
	 * @param Session
	 *            The session that we want to determine exists in the list
	 * @return True if the session exists in the list
	 */
	public boolean contains(CMSession Session)
	{
		return (indexOf(Session) >= 0);
	}

	/**
	 * Copies sessions from this list to the desired location
	 * 
	 * @param arrDest
	 *            The array to copy to
	 * @param nIndexDest
	 *            Index in the destination of the first copied element
	 * @param nIndexSrcBegin
	 *            Index of first element to copy from
	 * @param nCount
	 *            Number of elements to copy
	 */
	void copyTo(Object[] arrDest, int nIndexDest, int nIndexSrcBegin, int nCount)
	{
		Platform.arraycopy(m_arrSess, nIndexSrcBegin, arrDest, nIndexDest, nCount);
	}

	/**
	 * Gets the session stored at the specified index
	 * 
	 * @param nIndex
	 *            The index of the session
	 * @return The session requested
	 */
	public CMSessionImpl getSession(int nIndex)
	{
		return (m_arrSess[nIndex]);
	}

	/**
	 * Removes the specified <code>CMSession</code> from the list
	 */
	public boolean remove(CMSession session)
	{
		// Only the first entry equal to the session is removed.
		int nIndex = indexOf(session);
		if (nIndex < 0)
		{
			return (false);
		}

		remove(nIndex);
		return (true);
	}

	/**
	 * Removes the session at the specified index from the list
	 */
	public CMSession remove(int nIndex)
	{
		// nIndex must be in 0..size()-1. On an empty list the array size is -1 and this throws
		// before anything changes. Example: size 4, remove 1 copies old [0], then old [2..3] to
		// [1..2].
		int nSize = size();

		CMSessionImpl[] arrSessNew = new CMSessionImpl[nSize-1];

		Platform.arraycopy(m_arrSess, 0, arrSessNew, 0, nIndex);

		// Removing the last element leaves no tail to shift.
		if ((nIndex+1) < nSize)
		{
			Platform.arraycopy(m_arrSess, nIndex+1, arrSessNew, nIndex, nSize-nIndex-1);
		}

		// Read from the old array before it is replaced.
		CMSessionImpl result = m_arrSess[nIndex];

		m_arrSess = arrSessNew;

		return result;
	}

	/**
	 * Finds the index of the session
	 * 
	 * @param session
	 *            The session that we want to determine how many elements it is from the beginning of the list
	 * @return The index of the session
	 */
	public int indexOf(CMSession session)
	{
		int nSize = size();

		for (int i = 0; i < nSize; i++)
		{
			// Uses the stored session's equals, not identity, and returns the first match.
			if ((m_arrSess[i]).equals(session))
			{
				return i;
			}
		}

		return (-1);
	}

	/**
	 * Returns the number of sessions
	 * 
	 * @return The number of sessions
	 */
	public int size()
	{
		return (m_arrSess.length);
	}

	public CMSession[] toArray()
	{
		int nSize = size();

		CMSession[] arr = new CMSession[nSize];

		// The caller gets a fresh array, so changing it does not affect this list.
		copyTo(arr, 0, 0, nSize);

		return (arr);

	}

	public void clear()
	{
		// Clearing swaps in the shared empty array; the old array is left untouched.
		m_arrSess = EMPTY_CMSESSION_ARRAY;
	}

}
