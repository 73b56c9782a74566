package com.telrebex.common.core.bl.io;

import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.SelectableConnection;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.io.SelectorHandler;
import com.telrebex.common.toolkit.bl.io.SelectorKey;

/**
 * Connection that can be registered with a selector; closing it unregisters it from that selector.
 */
public abstract class AbstractSelectableConnection extends AbstractConnection implements SelectableConnection
{
    private volatile Selector m_selector;

    private volatile SelectorKey m_key;

    /***********************************************************
     * Set while the connection is being unregistered during close.
     */
    private volatile boolean m_bClosePending;

    public AbstractSelectableConnection()
    {
        m_selector = null;
        m_key = null;
        m_bClosePending = false;
    }

	public void register(Selector sel, SelectorHandler handler, Object att) throws IOException
    {
        m_selector = sel;
        m_key = m_selector.register(this, handler, att);
	}

	/**
	 * Reports closed as soon as close() starts unregistering, before super.close() has run.
	 */
	public boolean isClosed()
    {
		return super.isClosed() || m_bClosePending;
	}

    public void close() throws IOException
    {
        // A registered connection is unregistered first; after the first close m_key is null and the
        // base connection is closed, so a repeat close returns at once.
        if (m_key != null)
        {
            try
            {
                // Set before unregistering so isClosed() is already true while the selector
                // removes the key.
                m_bClosePending = true;
                m_selector.unregister(m_key);
            }
            finally
            {
                // Runs even if unregister throws, so the key is dropped and the base connection
                // still closes.
                m_key = null;
                super.close();
            }
        }
        else if (!super.isClosed())
        {
            super.close();
        }
    }
}
