package com.telrebex.common.core.bl.io;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.StreamUtils;
import com.telrebex.common.toolkit.bl.io.ViewInputStream;

/**
 * Input view over a shared core stream; earlier views are detached (skipped or buffered) before later ones read.
 */
public class DeferredInputView extends DeferredView implements ViewInputStream
{
	private InputStream m_core;
	
    /***********************************************************
	 * Bytes remaining in this view; Integer.MAX_VALUE when unknown.
	 */
	private int m_nRemain;
	
	private boolean m_bDetach;

	/***********************************************************
	 * @param nLen length of the new view
	 * @param dbsParent view the new one is taken from
	 * @throws IOException if the parent is closed or too short
	 */
	protected DeferredInputView(int nLen, DeferredInputView dbsParent) throws IOException
    {
        super(dbsParent);

        m_bDetach = false;

        // The parent length check uses the parent's remaining count; when that count is unknown
        // (Integer.MAX_VALUE), any length passes.
        if (dbsParent.isInvalid())
        {
            throw new IOException("Cannot create new view from closed view");
        }
        else if (nLen > Integer.MAX_VALUE)
        {
            throw new IOException("Skip size unsupported; " + nLen + " too large");
        }
        else if (nLen > dbsParent.m_nRemain)
        {
            throw new IOException("Underflow on skip: " + dbsParent.m_nRemain + " < " + nLen);
        }
        else
        {
            m_core = dbsParent.m_core;
            m_nRemain = nLen;
            // The view's bytes are no longer the parent's to read.
            if (dbsParent.isRemainingKnown())
            {
                dbsParent.m_nRemain -= nLen;
            }
        }
    }

	protected DeferredInputView(InputStream is)
    {
        super();
        m_bDetach = false;
        m_core = is;
		// Only a ByteArrayInputStream gives a known length. Any other core leaves the size
		// unknown, and such a view cannot be detached later.
		m_nRemain = getAvailableFrom(m_core);
	}

    protected DeferredInputView()
    {
        this((InputStream)null);
    }

    private static int getAvailableFrom(InputStream is) 
    {
        return ((is instanceof ByteArrayInputStream) ? ((ByteArrayInputStream)is).available() : Integer.MAX_VALUE);
    }

    public final void setSource(InputStream is) throws IOException
    {
        if (!isInvalid())
        {
            // On a live chain, only the tail may be re-pointed. The views ahead of it are
            // invalidated until the walk reaches this one.
            if (!isTail())
            {
                throw new IOException("Unsupported operation: " + (isHead()));
            }
        	else
        	{
        	    DeferredView cur = getFirstDescendantOrThis();
            
            	while (cur != this)
            	{
            	    cur = invalidateGetNext(this);
            	}
        	}
        }
        
        m_core = is;
        m_nRemain = getAvailableFrom(m_core);
        setValid();
    }
    
	public void appendToUndecorated(StringBuffer buf, int nLvl)
    {
		++nLvl;
		
		super.appendToUndecorated(buf, nLvl - 1);
		
		//--Self information
        AbstractToStringable.appendIndent(buf, nLvl);
		buf.append("remain=");
		if (isRemainingKnown())
		{
			buf.append(m_nRemain);
		}
		else
		{
			buf.append('?');
		}
		
        AbstractToStringable.appendIndent(buf, nLvl);
		buf.append("core=");
    	StringTools.toString(buf, m_core, nLvl);
	}

	protected void appendToUndecoratedMode(StringBuffer buf)
    {
        super.appendToUndecoratedMode(buf);
        buf.append(m_bDetach ? 'd' : ' ');
    }

	public final void close() throws IOException
    {
        invalidateGetNext(getNext());
    }

	protected final InputStream closeAndGetDetached() throws IOException
    {
        this.detach();
        
        // Taken before close(), because closing clears m_core.
        InputStream core = m_core;
        
        this.close();
        
        return(core);
    }

    protected final DeferredView realInvalidateGetNext() throws IOException
    {
        DeferredInputView next = (DeferredInputView)this.getNext();
        
        // Only the tail closes the shared core. Earlier views detach instead, so later views can
        // still read past their bytes.
        if (isTail())
        {
            m_core.close();
        }
        else
        {
            this.detach();
        }
        
        m_core = null;
        this.remove();
        
        return(next);
    }

    public final int read() throws IOException 
    {
    	this.assertValid();
        
        int nRead = 0;
        
    	// An exhausted view returns -1 without touching the shared core.
    	if (m_nRemain <= 0)
    	{
    		nRead = -1;
    	}
    	else
    	{
    	    // Earlier views must skip or buffer their bytes first, or this read would consume
    	    // their data from the shared core.
    	    this.detachFromHeadToBeforeHere();
            
            nRead = m_core.read();
            // An unknown count stays at Integer.MAX_VALUE and is never decremented.
            if (nRead >= 0 && this.isRemainingKnown())
            {
            	--m_nRemain;
            }
        }
        
        return(nRead);
    }

    public final int read(byte[] b) throws IOException 
    {
        return read(b, 0, b.length);
    }

    public final int read(byte[] b, int off, int len) throws IOException 
    {
    	this.assertValid();
        
        int nRead = 0;

    	if (m_nRemain <= 0)
    	{
    		nRead = -1;
    	}
    	else
    	{
            this.detachFromHeadToBeforeHere();
            
    	    // Clamp so a read never crosses into the bytes of the next view.
    	    if (len > m_nRemain)
        	{
        	    len = m_nRemain;
        	}
        	
        	nRead = m_core.read(b, off, len);
        	if (nRead > 0 && this.isRemainingKnown())
        	{
        		m_nRemain -= nRead;
        	}
        }
        
        return(nRead);
    }

    private void assertValid() throws IOException 
    {
        if (isInvalid())
        {
            throw new IOException("I/O not allowed on closed view");
        }
    }

    private void detachFromHeadToBeforeHere() throws IOException
    {
        DeferredView dbs = this.getHead();
        
	    while (dbs != null && dbs != this)
	    {
            // The next view is fetched before detaching.
            DeferredView dbsNext = (DeferredInputView)dbs.getNext();
	        
	        ((DeferredInputView)dbs).detach();
	        
	        dbs = dbsNext;
	    }
    }

    private void detach() throws IOException
    {
        // The flag is set before any I/O, so a detach that throws is not retried.
        if (!m_bDetach)
        {
            if (!this.isRemainingKnown())
            {
                // Without a known size there is no way to tell how many bytes to skip or buffer.
                throw new RuntimeException("Unknown size views cannot be detached");
            }
            
            m_bDetach = true;
            
            int nSkipped;
            
            // A closed view's bytes are discarded. An open view is either re-pointed at a subview
            // of a view core or copied into memory.
            if (isInvalid())
            {
                nSkipped = (int)StreamUtils.skip(m_core, m_nRemain);
            }
            else if (m_core instanceof ViewInputStream)
            {
                m_core = ((ViewInputStream)m_core).skipGetView(m_nRemain);
                nSkipped = m_core.available();
            }
            else
            {
                //--Buffer this view's bytes so the core can move on
                byte[] buf = new byte[m_nRemain];
                int nSize = 0;
                int nLeft = m_nRemain;
                int nRead = 0;
                
                while (nRead >= 0 && nLeft > 0)
                {
                    nRead = m_core.read(buf, nSize, nLeft);
                    if (nRead > 0)
                    {
                        nLeft -= nRead;
                        nSize += nRead;
                    }
                }
                
                m_core = new ByteArrayInputStream(buf);
                nSkipped = m_nRemain;
            }
            
            // Fails when the core ran out before this view's full length was consumed.
            if (nSkipped != m_nRemain)
            {
                throw new IOException("Detach failed due to too few bytes read: " + nSkipped + " != " + m_nRemain +
					".  Earlier skipGetView() size was wrong.");
            }
        }
    }

    public final int available() throws IOException 
    {
        int nAvail;
        
        // Only the tail may have an unknown size, so an unknown count elsewhere means the chain is
        // inconsistent.
        if (this.isRemainingKnown())
        {
            nAvail = m_nRemain;
        }
        else if (!isTail())
        {
	        throw new RuntimeException("Internal book-keeping error");
		}
		else
		{
            nAvail = m_core.available();
            
            // Undetached earlier views still have their bytes in the core, so subtract them. For
            // example, core 100 minus views of 10 and 30 gives 60. Detached views hold their own
            // copy.
            if (nAvail > 0)
            {
                DeferredView dbsCur = getFirstDescendantOrThis();
            
                while (dbsCur != this)
                {
                    DeferredInputView dbsIn = (DeferredInputView)dbsCur;
                    
                    dbsCur = dbsIn.getNext();
                    
                    if (!dbsIn.m_bDetach)
                    {
                    	if (!dbsIn.isRemainingKnown())
                    	{
                    	    throw new IOException("Internal book-keeping error on available() iteration");
                    	}
                    	
                        nAvail -= dbsIn.m_nRemain;
                    }
                }
            }
        }
        
        return(nAvail);
    }

    private boolean isRemainingKnown()
    {
        return(m_nRemain != Integer.MAX_VALUE);
    }

    //-------implementation of virtual---------------------------

    public ViewInputStream skipGetView(int nLen) throws IOException
    {
        return(this.createSubview(nLen));
    }

	protected ViewInputStream createSubview(int nLen) throws IOException
	{
	    return(new DeferredInputView(nLen, this));
	}
	
    public long skip(long n) throws IOException
    {
    	// Goes through this view's read, so skipping stops at the view's end.
    	return(StreamUtils.skip(this, n));
    }
    
    public void readFully(byte[] abBuf) throws IOException
    {
        readFully(abBuf, 0, abBuf.length);
    }
    
    public void readFully(byte[] abBuf, int nOff, int nLen) throws IOException
    {
    	DataInputStream.readFully(this, abBuf, nOff, nLen);
    }
}
