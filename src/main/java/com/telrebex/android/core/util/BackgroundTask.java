/*
 * Adapts an IBackgroundRunnable and its target to Runnable so the pair can be submitted to an
 * executor.
 */
package com.telrebex.android.core.util;

import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;
import com.telrebex.common.toolkit.bl.WrappedRuntimeException;

class BackgroundTask implements Runnable
{
    public BackgroundTask(IBackgroundRunnable runnable, Object target)
    {
        m_runnable = runnable;
        m_obj = target;
    }
    
    public void run()
    {
        try
        {
            m_runnable.run(m_obj);
        }
        catch(Throwable e)
        {
            // Any Throwable, checked or not, is rethrown as an unchecked WrappedRuntimeException,
            // because Runnable.run cannot throw checked exceptions.
            throw new WrappedRuntimeException(e);
        }
    }

    private IBackgroundRunnable m_runnable;
    private Object m_obj;
}
