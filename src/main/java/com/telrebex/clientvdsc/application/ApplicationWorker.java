package com.telrebex.clientvdsc.application;

import com.telrebex.common.toolkit.bl.IRunnable;

/**
 * ApplicationWorker is the Client object that does work on a worker thread.
 */
public interface ApplicationWorker
{
  /**
   * Runs the runnable later on the worker thread, not on the calling thread.
   */
  void invokeLater(IRunnable workerRunnable);
}
