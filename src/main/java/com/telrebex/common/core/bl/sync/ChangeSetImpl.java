package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

/**<p>Standard implementation of the {@link ChangeSet} interface.</p>
 * 
 */
public class ChangeSetImpl implements ChangeSet
{
	/**
	 * Any cursor at or below this value makes next() throw until first() is called.
	 */
	private static final int UNKNOWN_OFFSET = -2; // cursor not yet positioned

	final IVector m_vecchElts = Platform.createVector();
	/**
	 * The cursor is -2 before first(), -1 after removing element 0, and equals size() once past
	 * the end.
	 */
	int m_nOffsetCur = UNKNOWN_OFFSET;


	public ChangeSetImpl()
	{
	}

	public ChangeSetImpl(final ChangeSet chst)
		throws SyncException
	{
		add(chst);
	}

	public String toString()
	{
		final StringBuffer sbRet = new StringBuffer();
		sbRet.append('{');
		int i;
		for(i = 0; i < m_vecchElts.size(); i++){
			if(i > 0)
			{
				sbRet.append(',');
			}
			sbRet.append(Platform.toString(m_vecchElts.elementAt(i)));
		}
		return sbRet.append('}').toString();
	}

	/**
	 * Always rewinds to element 0. On an empty set it returns null but leaves the cursor at 0, so
	 * next() also returns null.
	 */
	public Change first()
		throws SyncException
	{
		Change ch;
		m_nOffsetCur = 0; // start at element 0
		ch = (m_nOffsetCur >= m_vecchElts.size())? null: (Change)m_vecchElts.elementAt(m_nOffsetCur);
		return ch;
	}

	public Change next()
		throws SyncException
	{
		Change ch;
		final int nSizeCur = m_vecchElts.size();

		// The valid range is -1..size. The value -1 arises only from removeCurrent() at element 0.
		if(m_nOffsetCur <= UNKNOWN_OFFSET || m_nOffsetCur > nSizeCur)
		{
			throw new SyncException("Invalid cursor: " + m_nOffsetCur);
		}
		// Once past the end, the cursor stays at size, so repeated calls keep returning null.
		if(m_nOffsetCur < nSizeCur)
		{
			// advance cursor
			m_nOffsetCur++;
		}
		ch = (m_nOffsetCur == nSizeCur)? null: (Change)m_vecchElts.elementAt(m_nOffsetCur);
		return ch;
	}

	public boolean isEmpty()
	{
		return m_vecchElts.isEmpty();
	}

	public int getChangeCount()
	{
		return m_vecchElts.size();
	}


	/**
	 * Walks chst with its own first()/next(), so the source cursor is reset and ends past its last
	 * change.
	 */
	public final void add(final ChangeSet chst)
		throws SyncException
	{
		for(Change ch = chst.first(); ch != null; ch = chst.next())
		{
			add(ch);
		}
	}

	public void add(final Change ch)
		throws SyncException
	{
		if(ch == null)
		{
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null change");
		}
		m_vecchElts.addElement(ch);
	}


	public void removeCurrent()
		throws SyncException
	{
		if(m_nOffsetCur < 0 || m_nOffsetCur >= m_vecchElts.size())
		{
			throw new SyncException("Bad offset: " + m_nOffsetCur);
		}
		//current change will be removed and next will be current
		m_vecchElts.removeElementAt(m_nOffsetCur);
		// Stepping back makes next() return the element that slid into the freed slot. In [A,B,C]
		// at B, removal leaves [A,C] with cursor 0, and next() yields C.
		m_nOffsetCur--;
	}

	public void clear()
		throws SyncException
	{
		m_vecchElts.removeAllElements();
		m_nOffsetCur = UNKNOWN_OFFSET;
	}



	/**
	 * Add the specified Change to the specified local change set. A new
	 * ChangeSetImpl is created if needed.
	 *
	 * @param	chstLocal	Local change set to which change will be added;
	 *						may be <CODE>null</CODE>
	 * @param	ch			Change that is to be added; may be <CODE>null</CODE>
	 * @return	A ChangeSet containing the changes from both chstLocal and ch.
	 *          If chstLocal is not <b>null</b>, ch is added to chstLocal and 
	 *          the modified chstLocal is returned. If chstLocal is <b>null</b>, 
	 *          a new ChangeSet is returned that contains ch.
	 */
	public static ChangeSet appendChangeSet(final ChangeSet chstLocal, final Change ch)
		throws SyncException
	{
		ChangeSet chst;
		// A null change returns chstLocal untouched, which may itself be null.
		if(ch == null)
		{
			chst = chstLocal;
		}
		else
		{
			chst = (chstLocal != null)? chstLocal: new ChangeSetImpl();
			chst.add(ch);
		}
		return chst;
	}

	/**
	 * Add all of the changes from the specified ChangeSet to the specified
	 * local change set. A new ChangeSetImpl is created if needed.
	 * 
	 * @param	chstLocal	Local change set to which changes will be added;
	 *                      may be <CODE>null</CODE>
	 * @param	chstRemote	Change set from which changes will be added; may
	 *                      be <CODE>null</CODE>
	 * @return	A ChangeSet containing the changes from both chstLocal and 
	 *                      chstRemote. If chstLocal is not <b>null</b>, it is 
	 *                      extended with the changes from chstRemote; the 
	 *                      resulting chstLocal is returned. If chstLocal is 
	 *                      <b>null</b>, a new ChangeSet is returned that 
	 *                      contains the changes from chstRemote.
	 */
	public static ChangeSet appendChangeSet(final ChangeSet chstLocal, final ChangeSet chstRemote)
		throws SyncException
	{
		ChangeSet chstRet;
		// A null remote set returns chstLocal, possibly null. A null local set gets the remote
		// changes copied into a new set, so adding to the result never alters chstRemote.
		if(chstRemote == null)
		{
			chstRet = chstLocal;
		}
		else if(chstLocal == null)
		{
			//copy into a new set
			chstRet = new ChangeSetImpl(chstRemote);
		}
		else
		{
			chstLocal.add(chstRemote);
			chstRet = chstLocal;
		}
		return chstRet;
	}

}
