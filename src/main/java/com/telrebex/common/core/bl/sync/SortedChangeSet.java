package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

/** a sorted change set suitable for random access */
public abstract class SortedChangeSet
    extends ChangeSetImpl
{
	/** miss mask when going from the returned "low" to the correct index */
	private static final int MISS_MASK = 0x80000000;

	/**
	 * No initializer here on purpose. An initializer would reset a comparator created by add()
	 * during the superclass constructor.
	 */
	ChangeComparator m_cmp;

	/** constructor that initializes from an existing change set */
	protected SortedChangeSet(ChangeSet chs)
		throws SyncException
	{
		super(chs);
		initComparator();
	}

	protected SortedChangeSet()
		throws SyncException
	{
		initComparator();
	}

	/** adds a change at its sorted position */
	@Override
	public void add(Change ch)
		throws SyncException
	{
		// Ensures the comparator exists even when add runs before this class's constructor body
		// has called initComparator.
		initComparator();
		m_cmp.setChange(ch);
		int nPos = getPosition(m_cmp);
		// A change that compares equal to an existing one is rejected, so positions stay unique.
		if (nPos >= 0) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Duplicate change " + Platform.toString(ch));
		}

		nPos ^= MISS_MASK;
		// An insertion point equal to the size means the change goes at the end.
		if (nPos < m_vecchElts.size()) {
			m_vecchElts.insertElementAt(ch, nPos);
		} else {
			m_vecchElts.addElement(ch);
		}
	}

    /** creates an instance of ChangeComparator */
protected abstract ChangeComparator createChangeComparator();

    /** moves the enumeration to the given comparable element; returns the corresponding change if any */
Change moveTo(ChangeComparator cmp)
    throws SyncException
{
    Change ch = null;
    int nPos = getPosition(cmp);
    if (nPos < 0) {
        // On a miss the cursor moves past the last change and null is returned.
        m_nOffsetCur = getChangeCount();
    } else {
        ch = (Change) m_vecchElts.elementAt(nPos);
        m_nOffsetCur = nPos;
    }
    return ch;
}

    // lazy creation of the comparator
private void initComparator() {
    if (m_cmp == null) {
        m_cmp = createChangeComparator();
    }
}

private int getPosition(ChangeComparator cmp) {
	// binary search for the change
	int l = 0;
	int h = getChangeCount() - 1;
	while (l <= h) {
		int i = (l + h) / 2;
		Change chCmp = (Change) m_vecchElts.elementAt(i);
		int c = cmp.compare(chCmp);
		if (c == 0) {
			return i;
		}
		if (c > 0) {
			h = i - 1;
		} else {
			l = i + 1;
		}
	}
	// l is in [0, count], so the sign bit marks a miss. add() XORs it away to recover the
	// insertion point.
	return (l | MISS_MASK);
}
}
