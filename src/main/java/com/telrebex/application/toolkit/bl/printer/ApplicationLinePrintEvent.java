/*
 * Captures a printer, its manager and a status code so the status can be delivered later, when the
 * UI runs this task through invokeLater.
 */
package com.telrebex.application.toolkit.bl.printer;

import com.telrebex.common.toolkit.bl.IRunnable;

public class ApplicationLinePrintEvent implements IRunnable
{
    protected final ApplicationPrinterManager m_pm;
    protected final int eventType;
    protected final ILinePrinter printer;
    
    public ApplicationLinePrintEvent(ILinePrinter printer, ApplicationPrinterManager pm, int eventType)
    {
        m_pm = pm;
        this.eventType = eventType;        
        this.printer = printer;
    }
    
    /**
     * Subclasses override this to fire an error instead of a status.
     */
    public void run()
    {
        m_pm.firePrintStatus(printer, eventType);
    }
}
