/*
 * Lets one output sink be written through a chain of views, where opening a new view from an
 * existing one hands the sink to the new view and makes the parent buffer its later writes. A view
 * created with a fixed length over a RandomAccessOutputStream instead reserves that many bytes at
 * the current position and writes in place, while the parent skips past them. If the core is
 * itself a ViewOutputStream, sub-views are delegated to it. Sealing a view, whether by seal, flush
 * or close, merges it into the next view in the chain: buffered bytes are copied onto the sink and
 * cursors are shifted to absolute positions.
 */
package com.telrebex.common.core.bl.io;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputBuffer;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.ByteStreamSource;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.SizedOutputStream;
import com.telrebex.common.toolkit.bl.io.ViewOutputStream;

/**
 * Output view over a shared sink; writes to later views are buffered until earlier views are sealed.
 */
public class DeferredOutputView extends DeferredView implements ViewOutputStream
{
	/***********************************************************
	 * Core is itself a ViewOutputStream
	 */
	private static final int VIEW_CORETYPE = 1;
	
	/***********************************************************
	 * Core is a RandomAccessOutputStream
	 */
	private static final int RANDOM_ACCESS_CORETYPE = 2;
	
	/***********************************************************
	 * Any other core stream
	 */
	private static final int GENERIC_CORETYPE = 3;
	
	/**
	 * The stream this view writes to; null when nothing has been written since the sink was handed
	 * on, or after a non-tail view is sealed.
	 */
	private OutputStream m_core;
    
    /**
     * Fixed from the sink when it is set and copied by every child, so a whole chain shares one
     * core type.
     */
    private int m_coreType;

	private boolean m_bClosed;
	
	/***********************************************************
	 * the fixed length of this view (if it exists)
	 */
	private int m_nLen;

	/***********************************************************
	 * The file pointer offset position within the parent 
	 */
	private int m_nRaosOrigParentPos;

	/**
	 * Start and current cursor of this view in its core, used only for RANDOM_ACCESS_CORETYPE;
	 * while a view is buffering they count from 0 in its own buffer.
	 */
	private int m_nRaosStartPos;

	private int m_nRaosPos;

	/***********************************************************
	 * @param nLen fixed length of the new view, or -1 for none
	 * @param dbsParent view the new one is created from
	 * @throws IOException if the parent is sealed or too short
	 */
	protected DeferredOutputView(int nLen, DeferredOutputView dbsParent) throws IOException
	{
        super(dbsParent);
        m_bClosed = false;

        // A sealed view has already been merged away, so no child may be made from it.
        if (dbsParent.isInvalid())
        {
            throw new IOException("Cannot create new view from sealed view");
        }

    	OutputStream parentCore = dbsParent.m_core;

        m_nLen = nLen;
        
        m_coreType = dbsParent.m_coreType;
        if (m_coreType == VIEW_CORETYPE)
        {
            // The core's own view mechanism keeps the byte order, so this view just wraps a view
            // of it.
            m_core = ((ViewOutputStream)parentCore).createView(m_nLen);
        }
        else if (m_coreType == RANDOM_ACCESS_CORETYPE)
        {
	        dbsParent.createBufferIfNeeded();
            RandomAccessOutputStream raosCore = (RandomAccessOutputStream)dbsParent.m_core;
		    if (this.isFixedLength())
            {
               	// A fixed child must fit in what remains of a fixed parent; e.g. a parent of 8
               	// bytes with 3 written has 5 left, so a child of 6 throws.
               	if (dbsParent.isFixedLength() && m_nLen > dbsParent.available())
				{
                    throw new IOException("Fixed length view too big vs parent: " + m_nLen + " > " + dbsParent.available());
    	        }

		        //--Optimization--
                m_core = raosCore;
            }
        	
		    m_nRaosOrigParentPos = dbsParent.m_nRaosOrigParentPos;
		    m_nRaosStartPos = raosCore.position();
            m_nRaosPos = m_nRaosStartPos;        	

            if (this.isFixedLength())
	        {
            	// The parent's cursor and the core's position skip the reserved region, so the
            	// parent's later direct writes land after the child's bytes.
            	dbsParent.m_nRaosPos += m_nLen;
            	raosCore.seek(dbsParent.m_nRaosPos);
	        }
	        else
	        {
            	//--Move local buffering (as connected to non-fixed, RAOS level) up to parent
            	m_core = parentCore;
	            
	            // The parent gives up the shared core; its later writes go to a fresh buffer from
	            // createBufferIfNeeded, counted from 0 until mergeWithPrev shifts them.
	            dbsParent.m_core = null;
                dbsParent.m_nRaosStartPos = 0;
            	dbsParent.m_nRaosPos = 0;
		    }
        }
	    else
        {
            // The child takes the sink and the parent buffers from here on, so the parent's later
            // bytes follow the child's once the child is sealed.
            m_core = parentCore;
        	dbsParent.m_core = null;
        }
	}
	
	/**
	 * Builds the head of a chain directly on a sink; a null sink is allowed and can be set later
	 * through setSink.
	 */
	protected DeferredOutputView(OutputStream os)
	{
        super();

        setSinkUnsafe(os);
    }

    protected DeferredOutputView()
	{
        this((OutputStream)null);
	}

	private boolean isFixedLength()
    {
        return(m_nLen >= 0);
    }
	    
    private boolean isUseRandomAccessCursor()
    {
        return(this.isFixedLength() && m_coreType == RANDOM_ACCESS_CORETYPE);         
    }
    
    /**
     * Bytes still free in a fixed random-access view, or -1 otherwise; e.g. nLen 10, start 40, pos
     * 43 gives 10 - 3 = 7.
     */
    private int available()
    {
		return(this.isUseRandomAccessCursor() ? (m_nLen - (m_nRaosPos - m_nRaosStartPos)) : -1);
    }
    
	//---------implementation or overrides of virtual functions -----------------

    protected ViewOutputStream createSubview(int nLen) throws IOException
	{
	    return(new DeferredOutputView(nLen, this));
	}
	
    public void setSink(OutputStream os) throws IOException
    {
        // Replacing the sink is allowed only while this view is the only one in its chain.
        if (!isHead() || !isTail())
        {
            throw new IOException("Unsupported operation: " + (isHead()));
        }

        setSinkUnsafe(os);
    }
    
    private void setSinkUnsafe(OutputStream os)
    {
        m_bClosed = false;
        m_core = os;
        // ViewOutputStream is tested first, so a core that is also random-access is treated as a
        // view stream.
        m_coreType = ((m_core instanceof ViewOutputStream) ? VIEW_CORETYPE :
                      (m_core instanceof RandomAccessOutputStream) ? RANDOM_ACCESS_CORETYPE :
                      GENERIC_CORETYPE);
        // A view built on a sink has no fixed length, so the random-access cursor is never used
        // for it.
        m_nLen = -1;
        
        if (m_coreType == RANDOM_ACCESS_CORETYPE)
        {
        	m_nRaosStartPos = ((RandomAccessOutputStream)m_core).position();
            m_nRaosPos = m_nRaosStartPos;
        }
        
        setValid();
    }
    
    public void appendToUndecorated(StringBuffer buf, int nLvl)
    {
        ++nLvl;
        
        super.appendToUndecorated(buf, nLvl - 1);
        
		buf.append(" type=");
		// Tags the core type, then, for random-access cores, shows origin<start,end or '-' and the
		// current cursor after '@'.
		switch (m_coreType)
	    {
    	    case VIEW_CORETYPE:
        	    buf.append("vos");
        	    break;
        	    
	        case RANDOM_ACCESS_CORETYPE:
    	        buf.append("raos");
        	    break;
        	    
	        case GENERIC_CORETYPE:
        	    buf.append("gos");
        	    break;
        	    
	        default:
    	        buf.append(m_coreType);
        	    break;
    	}

		if (m_coreType == RANDOM_ACCESS_CORETYPE)
    	{
		 	buf.append(" raos_view=[");
		    buf.append(m_nRaosOrigParentPos);
        	buf.append('<');
		    buf.append(m_nRaosStartPos);
		    buf.append(',');
    	    
        	if (isFixedLength())
	        {
    	        buf.append(m_nRaosStartPos + m_nLen);
        	}
	        else
    	    {
        	    buf.append('-');
        	}
        	
        	buf.append("`]@");
	        buf.append(m_nRaosPos);
		}
		
        AbstractToStringable.appendIndent(buf, nLvl);
		buf.append("core=");
    	StringTools.toString(buf, m_core, nLvl);
    }

    protected void appendToUndecoratedMode(StringBuffer buf)
    {
        super.appendToUndecoratedMode(buf);
        // Mode flags: 'c' when closed, 'f' when fixed length.
        buf.append(m_bClosed ? 'c' : ' ');
        buf.append(isFixedLength() ? 'f' : ' ');
    }

    public void close() throws IOException
    {
        if (!m_bClosed)
        {
            m_bClosed = true;	//--Must be first
            
            this.seal();
            
            // Only the tail closes the core; a ByteStreamSource core is kept so writeTo can still
            // read its bytes after close.
            if (this.isTail())
            {
                m_core.close();
                if (!(m_core instanceof ByteStreamSource))
                {
                    m_core = null;
                }
            }
        }
    }

    protected final boolean isClosed()
    {
    	return(m_bClosed);
    }
    
	public void seal() throws IOException
	{
	    // A head view passes null as the next view.
	    invalidateGetNext(isHead() ? null : getNext());
	}
    
    protected final DeferredView realInvalidateGetNext() throws IOException
    {
        // A fixed random-access view must be filled exactly before sealing; with nLen 10 and 7
        // bytes written this throws.
        if (this.isUseRandomAccessCursor() && this.available() != 0)
        {
            throw new IOException("Fixed length view underflow: " + size() + " != " + m_nLen + " for " + toString());
        }
        
        DeferredOutputView next = (DeferredOutputView)this.getNext();
        boolean bIsTail = isTail();
	    
	    if (next != null)
	    {
	    	// The next view takes over this view's stream before this view drops out of the chain.
	    	next.mergeWithPrev(this);
	    }
	    
	    if (!bIsTail)
	    {
	        // The tail stays in the chain and keeps its core, since it still holds the sink.
	        this.remove();
	    }
	    
	    if (!bIsTail)
	    {
		    m_core = null;
		}
		
	    return(next);
    }

    public final OutputStream getUnderlyingStream()
    {
		return(m_core);
    }
        
    private void mergeWithPrev(DeferredOutputView dbsPrev) throws IOException
    {
	    // For view cores, closing the sealed view's sub-view hands its bytes to the core stream.
	    if (m_coreType == VIEW_CORETYPE)
        {
            dbsPrev.m_core.close();
        }
        else if (dbsPrev.isUseRandomAccessCursor())
	    {
            //--Mutate the start position
        	m_nRaosOrigParentPos = dbsPrev.m_nRaosOrigParentPos;
        }
        else
        {
        	OutputStream osPrev = dbsPrev.m_core;
	        // bssCore is null when this view wrote nothing after handing its sink on; then only
	        // the cursors are redirected.
	        ByteStreamSource bssCore = (ByteStreamSource)m_core;	//--Assumes temp buffering
        	
    	    if (m_coreType == RANDOM_ACCESS_CORETYPE)
	        {
        	    m_nRaosOrigParentPos = dbsPrev.m_nRaosOrigParentPos;

    	        // nLen is the sink's current position, which turns buffer-relative cursors into
    	        // absolute ones: a buffered start 0 and pos 20 behind position 100 become 100 and
    	        // 120, matching the sink after the 20 bytes are copied.
    	        int nLen = ((RandomAccessOutputStream)osPrev).position();
        	    DeferredOutputView dbs = this;
        	    
        	    do
            	{
	            	//--Re-direct
        	    	dbs.m_core = osPrev;
                
	            	//--Adjust parent view pointers
                	if (dbsPrev == dbs.getFirstChild())
                	{
                    	// The sealed view's parent restarts from the origin position rather than
                    	// from the shifted start.
                    	dbs.m_nRaosStartPos = m_nRaosOrigParentPos;
            		}
	            	else
        	    	{
	                	dbs.m_nRaosStartPos += nLen;
	            	}
	            	
	            	//--Preserve actual position
                	dbs.m_nRaosPos += nLen;
                    
                    // Later views that write into the same buffer are shifted and redirected as
                    // well.
                    dbs = (DeferredOutputView)dbs.getNext();
            	}
            	while (dbs != null && (bssCore != null) && (dbs.m_core == bssCore));
        	}
	        else
        	{
            	m_core = osPrev;
        	}
            
            if (bssCore != null)
            {
                // Appends the buffered bytes to the stream, so they follow the sealed view's
                // bytes.
                bssCore.writeTo(osPrev);
            }
        }
    }
    
    private void createBufferIfNeeded()
    {
        if (m_core == null)
        {
        	// A fixed view buffers into an array of exactly nLen bytes; otherwise the buffer
        	// grows.
        	m_core = isFixedLength() ? new ByteArrayOutputBuffer(new byte[m_nLen]) : new ByteArrayOutputStream();
        }
    }
    
    public void write(int b) throws IOException
    {
    	this.assertNotSealed();
        
        if (this.isUseRandomAccessCursor())
        {
        	if (this.available() < 1)
        	{
                throw new IOException("Overflow writing 1 byte to optimized fixed view: " + toString());
        	}
        	
        	RandomAccessOutputStream core = (RandomAccessOutputStream)m_core;
        	
        	// seek returns the position it left, so the core's own position is restored afterwards
        	// and the restoring seek yields this view's position after the write.
        	int nPrevInCorePos = core.seek(m_nRaosPos);
        	
	        try
        	{
            	core.write(b);
	        }	
	        finally
            {
                m_nRaosPos = core.seek(nPrevInCorePos);
            }
        }
        else
        {
            this.createBufferIfNeeded();

            m_core.write(b);
            
            // The buffered cursor is kept up to date so size and mergeWithPrev can count and shift
            // it.
            if (m_coreType == RANDOM_ACCESS_CORETYPE)
            {
                ++m_nRaosPos;
            }
        }
    }

    public void write(byte[] b) throws IOException
    {
    	this.write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
    	this.assertNotSealed();

        if (this.isUseRandomAccessCursor())
        {
        	if (this.available() < len)
        	{
                throw new IOException("Overflow writing " + len + " bytes to optimized fixed view: " + toString());
        	}
        	
        	RandomAccessOutputStream raos = (RandomAccessOutputStream)m_core;
        	
	        int nPrevInCorePos = raos.seek(m_nRaosPos);
	        
	        try
	        {
        		raos.write(b, off, len);
        	}
        	finally
	        {
                m_nRaosPos = raos.seek(nPrevInCorePos);
    	    }
        }
        else
        {
			this.createBufferIfNeeded();
        	
         	m_core.write(b, off, len);
        
	        if (m_coreType == RANDOM_ACCESS_CORETYPE)
        	{
	            m_nRaosPos += len;
        	}
        }
    }

    private void assertNotSealed() throws IOException 
    {
        if (this.isInvalid())
        {
            throw new IOException("I/O not allowed on sealed view");
        }
    }

    public final int size()
    {
        int nSize;
        
        if (m_coreType == VIEW_CORETYPE)
        {
            nSize = ((ViewOutputStream)m_core).size();
        }
        else if (this.isUseRandomAccessCursor())
	    {
			nSize = m_nRaosPos - m_nRaosStartPos;
    	}
        else
        {
			// Sums the bytes held by each view from the first descendant up to this one; if the
			// first is unknown, -1 is returned, and a later unknown throws.
			DeferredOutputView dbs = (DeferredOutputView)this.getFirstDescendantOrThis();

            //--Ensure at least last item in list is peeled off
            nSize = dbs.getRelevantCoreSize();
            
            if (nSize >= 0 && dbs != this)
            {
                do
                {
                    dbs = (DeferredOutputView)dbs.getNext();
                
                    int nCoreSize = dbs.getRelevantCoreSize();
                    
                    if (nCoreSize < 0)
                    {
                        throw new RuntimeException("Unexpected bad core size: " + dbs.toString());
                    }
                    
                    nSize += nCoreSize;
                }
                while (dbs != this);
            }
        }

        return(nSize);
    }

    /***********************************************************
     * @return bytes held by this view's own core, or -1 if unknown
     */
    private int getRelevantCoreSize()
    {
        int nCoreSize = -1;

        if (m_core == null)
        {
            // A view with no core holds no bytes of its own.
            nCoreSize = 0;
        }
        else if (m_coreType == RANDOM_ACCESS_CORETYPE)
        {
            nCoreSize = m_nRaosPos - m_nRaosStartPos;
        }
        else if (m_core instanceof SizedOutputStream)
        {
            nCoreSize = ((SizedOutputStream)m_core).size();
        }

        return(nCoreSize);
    }

    //---------helper function-------------------------------

    public final void writeTo(OutputStream os) throws IOException
    {
        // A closed view whose core was dropped has no bytes left to copy.
        if (this.isClosed() && m_core == null)
        {
    		throw new IOException("writeTo() not allowed due to invalid state");
        }
        
        DeferredOutputView dbs = (DeferredOutputView)this.getFirstDescendantOrThis();
        
		// Descendants are copied first in chain order, then this view, which is the order the
		// bytes reach the sink.
		while (dbs != this)
		{
			if (dbs.m_core != null)
			{
				((ByteStreamSource)dbs.m_core).writeTo(os);
			}
        	
        	dbs = (DeferredOutputView)dbs.getNext();
    	}
    	
        if (m_core != null)
        {
            ((ByteStreamSource)m_core).writeTo(os);
        }
    }
    
    //---------implementation of interface methods------------

    public final ViewOutputStream createView() throws IOException
	{
    	return(this.createSubview(-1));
	}

    public final ViewOutputStream createView(int nLen) throws IOException
	{
		return(this.createSubview(nLen));
	}
    
    /**
     * Flushing seals the view, so any later write to it throws.
     */
    public final void flush() throws IOException
    {
        this.seal();
    }
}
