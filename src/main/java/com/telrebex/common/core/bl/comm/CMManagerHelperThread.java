/*
 * Worker thread that repeatedly peeks at the head of a bounded queue of sessions and hands it to
 * the subclass's process method. A true result, or a CMIllegalOperationException, removes that
 * entry; false or any other error calls rotate on the queue and then sleeps for the configured
 * delay before the next pass. Entries arrive through enqueue, which fails once the queue is full,
 * and the loop ends only when a queue call or processing throws an InterruptedException or another
 * error outside the inner handler.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.WrapperLogPlatformThread;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.bl.thread.ICompactQueue;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class CMManagerHelperThread extends WrapperLogPlatformThread {

	private final ICompactQueue m_queue;
	private final int m_delay;
	
	/**
	 * The delay must be positive because it is the pause after every pass that keeps its entry.
	 */
	protected CMManagerHelperThread(WrapperLog log, String name, int nQueueCapacity, int nDelay) {
		super(log, name);
		
		Check.notNull(name, "Missing thread name");
		if (nDelay <= 0) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad delay: " + nDelay);
		}
			
        m_queue = Platform.createCompactQueue(nQueueCapacity);
        m_delay = nDelay;
	}

	/**
	 * Closes the queue that run and enqueue both use.
	 */
	public void close() {
		m_queue.close();
	}
	
	public void run() {
		
		if (m_log.isPrintable(LogConstants.CONFIG)) {
			m_log.println(LogConstants.CONFIG, "Busy-delay = " + m_delay);
		}
		
		Object session = null; 
        try {
            while (true) {
            	session = m_queue.peek();
                boolean bRemove = false;
                try {
                	bRemove = process(session);
                }
                catch (CMIllegalOperationException e) {
                	bRemove = true;
                    if (m_log.isPrintable(LogConstants.FINE)) {
                        final String msg = "Dropped processing " + Platform.toString(m_queue) + " " + Platform.toString(session);

                        m_log.println(LogConstants.FINE, msg);
                        if (m_log.isPrintable(LogConstants.FINER))
                            m_log.println(LogConstants.FINER, msg, e);
                    } // if
                }
                catch (Throwable thr) {
                	// Any other error keeps the entry so it is retried on a later pass instead of
                	// being lost.
                	bRemove = false;
                	if (m_log.isPrintable(LogConstants.WARNING))
                        m_log.println(LogConstants.WARNING, "Ignoring processing error", thr);
                }
                
                // A removal skips the sleep, so the next entry is peeked at once.
                if (bRemove) {
                	removePeek(session);
                	session = null;
                }
                else {
                	m_queue.rotate();
                	Platform.sleep(m_delay);
                }                
            } // while
        }
        catch (com.telrebex.common.toolkit.bl.InterruptedException e) {
        	if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "Stopped due to cleanup");
            }
        	if (m_log.isPrintable(LogConstants.FINER)) {
        		m_log.println(LogConstants.FINER, "Stopped due to cleanup", e);
        	}
        }
        catch (Throwable thr) {
        	if (m_log.isPrintable(LogConstants.ERROR)) {
                m_log.println(LogConstants.ERROR, "Stopped due to internal queue error", thr);
            }
        }
	}
	
	protected abstract boolean process(Object session) throws CMException,
			com.telrebex.common.toolkit.bl.InterruptedException;
	
	/**
	 * Removes the queue head, which should be the peeked session; the two are compared by
	 * identity, and a different element is only logged, not put back.
	 */
	private void removePeek(Object session) throws ClosedInterruptedException {
		Object exp = m_queue.tryRemove();
    	if (exp != session) {
            // This is not expected as the above peeked only the element
            if (m_log.isPrintable(LogConstants.WARNING)) {
            	m_log.println(LogConstants.WARNING, "Unexpectedly dropped session " + Platform.toString(exp));
            }
    	}
	}
	
	/**
	 * Lets subclasses log a process result at FINER, formatted by CMSessionImpl, together with the
	 * queue and session.
	 */
	protected void logResult(int result, CMSession session) {
		if(m_log.isPrintable(LogConstants.FINER)) {
	        final String msg = "Processed " + CMSessionImpl.toStringProcessResult(result) + " " + Platform.toString(m_queue) + " " + Platform.toString(session);

			m_log.println(LogConstants.FINER, msg);
	    }		
	}
	
    public void enqueue(Object session) throws CMException {
        try {
        	// tryAdd does not wait; a full queue becomes a CMException, and a
        	// ClosedInterruptedException is converted to one as well.
        	if (!m_queue.tryAdd(session)) {                         
                // the queue is full: the session limit has been reached
                throw new CMException("Too many concurrent sessions (> " + m_queue.size() + ").  Try to increase session limits.");
            }
        }
        catch (ClosedInterruptedException e) {
            throw CMException.convertToCMException(e);
        }
    }
    
	protected String dumpQueue() {
        return Platform.toString(m_queue);
    }
}
