/*
 * Runs background jobs on one shared cached thread pool, which reuses idle threads and creates new
 * ones when all are busy. Each job is wrapped with its target in a BackgroundTask.
 */
package com.telrebex.android.core.util;

import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor
{
    private static ExecutorService s_threadPool = Executors.newCachedThreadPool();
    
    public static void execute(IBackgroundRunnable runnable, Object target)
    {
        s_threadPool.execute(new BackgroundTask(runnable, target));
    }
}
