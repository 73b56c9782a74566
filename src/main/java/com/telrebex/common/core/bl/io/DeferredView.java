/*
 * Keeps views in one doubly linked list with a parent/child tree laid over it, and invalidates
 * them lazily. A view built with a parent is spliced in just before that parent, so a view's
 * descendants sit earlier in the list than it does. Invalidating a view first invalidates its
 * descendants by walking forward to it; the list head then drains the run of invalid views through
 * the subclass's realInvalidateGetNext. Removed views are flagged, unlinked and may not be linked
 * again.
 */
package com.telrebex.common.core.bl.io;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.io.IOException;

public abstract class DeferredView extends AbstractToStringable
{
	private boolean m_bInvalid, m_bRemoved;
	private DeferredView m_prev, m_next, m_firstChild, m_parent;
	protected byte m_tmp[];

	DeferredView()
	{
		m_bInvalid = m_bRemoved = false;
		m_prev = m_next = m_firstChild = m_parent = null;
	}

	/**
	 * Inserts the new view directly before other and makes other its parent; other takes it as
	 * first child only if it had none, so the earliest-added child keeps that role.
	 */
	DeferredView(DeferredView other)
	{
		m_bInvalid = m_bRemoved = false;
		m_prev = m_next = m_firstChild = m_parent = null;
		other.setPrevious(this, true);
	}

	@Override
	protected int getFormatFlags()
	{
		return 1;
	}

	@Override
	public void appendToUndecorated(StringBuffer str, int indent)
	{
		++indent;
		str.append('(');
		appendToUndecoratedMode(str);
		str.append(')');
	}

	/**
	 * Flags, in order: i invalid, r removed, 1 first child of its parent, < head, > tail; a blank
	 * marks an unset flag.
	 */
	protected void appendToUndecoratedMode(StringBuffer str)
	{
		str.append(m_bInvalid ? 'i' : ' ');
		str.append(m_bRemoved ? 'r' : ' ');
		str.append(isFirstChild() ? '1' : ' ');
		str.append(isHead() ? '<' : ' ');
		str.append(isTail() ? '>' : ' ');
	}

	private void setPrevious(DeferredView other)
	{
		setPrevious(other, false);
	}

	/**
	 * Splices other in just before this view and parents it here; passing null instead cuts this
	 * view off from its previous view and clears its first child.
	 */
	private void setPrevious(DeferredView other, boolean newChild)
	{
		boolean b = (other != null);
		if (!(!b || !other.isRemoved()))
		{
			throw new RuntimeException("Cannot add/re-use discarded views");
		}

		if (m_prev != null)
		{
			m_prev.m_next = other;
		}
		if (b)
		{
			other.m_prev = m_prev;
		}
		m_prev = other;
		if (b)
		{
			other.m_next = this;
		}

		if (!b || (newChild && m_firstChild == null))
		{
			m_firstChild = other;
		}
		if (b)
		{
			other.m_parent = this;
		}
	}

	protected final DeferredView getNext()
	{
		return m_next;
	}

	protected final DeferredView getPrevious()
	{
		return m_prev;
	}

	protected final DeferredView getFirstChild()
	{
		return m_firstChild;
	}
	
	private boolean isFirstChild()
	{
		return (m_parent != null && m_parent.m_firstChild == this);
	}

	/**
	 * Follows first-child links downward; because children precede their parent, the result is the
	 * earliest view in this view's subtree.
	 */
	protected final DeferredView getFirstDescendantOrThis()
	{
		DeferredView result;
		if (m_firstChild == null)
		{
			result = this;
		}
		else
		{
			result = m_firstChild;
			while (result.m_firstChild != null)
			{
				result = result.m_firstChild;
			}
		}

		return result;
	}

	protected final DeferredView getHead()
	{
		DeferredView result = this;
		while (result.m_prev != null)
		{
			result = result.m_prev;
		}

		return result;
	}

	protected final boolean isHead()
	{
		return (m_prev == null && !m_bRemoved);
	}

	protected final boolean isTail()
	{
		return (m_next == null && !m_bRemoved);
	}

	protected final void remove()
	{
		if (!m_bRemoved)
		{
			m_bRemoved = true;

			// Hand the parent's first-child role to the next sibling, if any;
			// this walks the list and is slow when there are many entries
			if (isFirstChild())
			{
				DeferredView next = m_next;
				// The parent lies later in the list than its children, so this walk stops at the
				// parent at worst, which means no sibling is left to take the role.
				while (next != m_parent && next.m_parent != m_parent)
				{
					next = next.m_next;
				}
				if (next == m_parent)
				{
					next = null;
				}
				m_parent.m_firstChild = next;
			}
			m_parent = null;

			// A removed middle view keeps its own prev and next links; only its neighbours are
			// joined to each other.
			if (m_next != null && m_prev != null)
			{
				// Link the next view directly to the previous one
				m_prev.m_next = m_next;
				m_next.m_prev = m_prev;
			}
			else if (m_next != null)
			{
				// This is the head: detach it from the next view
				m_next.setPrevious(m_prev);
			}
			else if (m_prev != null)
			{
				// This is the tail: detach it from the previous view
				setPrevious(null);
			}
		}
	}

	protected final boolean isInvalid()
	{
		return m_bInvalid;
	}

	private boolean isRemoved()
	{
		return m_bRemoved;
	}

	protected final DeferredView invalidateGetNext(DeferredView tail)
		throws IOException
	{
		DeferredView next = m_next;

		if (!m_bInvalid)
		{
			m_bInvalid = true;

			// Invalidate all descendants, walking forward until back at this view
			DeferredView invalidate = getFirstDescendantOrThis();
			while (invalidate != this)
			{
				invalidate = invalidate.invalidateGetNext(this);
			}

			// Only the head does the real work: from itself it calls realInvalidateGetNext on each
			// invalid view in turn, stopping at null, a valid view or tail, and returns where it
			// stopped; a view that was already invalid just returns its next view.
			if (isHead())
			{
				next = invalidate;
				while (next != null && next.m_bInvalid && next != tail)
				{
					next = next.realInvalidateGetNext();
				}
			}
		}
		return next;
	}

	protected void setValid()
	{
		m_bInvalid = false;
	}

	protected abstract DeferredView realInvalidateGetNext() throws IOException;

	/**
	 * Allocates the scratch buffer on first use and keeps it for later calls.
	 */
	protected final void ensureTempBuffer()
	{
		if (m_tmp == null)
		{
			m_tmp = new byte[9];
		}
	}
}
