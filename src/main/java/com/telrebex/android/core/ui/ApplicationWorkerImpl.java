package com.telrebex.android.core.ui;

import android.os.Handler;
import android.os.Looper;

import com.telrebex.clientvdsc.application.ApplicationWorker;
import com.telrebex.common.toolkit.bl.IRunnable;

/**
 * Safe wrapper around Looper.
 * 
 *
 */
public class ApplicationWorkerImpl implements ApplicationWorker{
	
    private Handler m_handler; 
    
    public ApplicationWorkerImpl() {
    	// Bound to the main looper, so invokeLater runs tasks on the UI thread whichever thread
    	// calls it.
    	m_handler = new Handler(Looper.getMainLooper());
	}
    
    /**
	 * Enqueue particular IRunnable interface to the Handler
	 * 
	 * @param runnable
	 *            The runnable code
	 */
	@Override
	public void invokeLater(IRunnable runnable) {
		// Always posted, never run inline, so even a call from the main thread runs after the
		// current message finishes.
		m_handler.post(new TaskRunner(runnable));
	}
	
	
	/** 
	 * TaskRunner wrapper around IRunnable interface
	 * 
	 */
	private class TaskRunner implements Runnable {
		
		private IRunnable m_task;
		
		public TaskRunner(IRunnable task) {
			m_task = task;
		}

		@Override
		public void run() {
			m_task.run();
		}
		
		
	}

}
