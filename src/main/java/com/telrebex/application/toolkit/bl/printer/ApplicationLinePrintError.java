/*
 * Queued task that carries a printer error to the manager's listeners when the UI runs it.
 */
package com.telrebex.application.toolkit.bl.printer;

public class ApplicationLinePrintError extends ApplicationLinePrintEvent
{
    private final String m_deviceType;
    
    public ApplicationLinePrintError(ILinePrinter printer, ApplicationPrinterManager pm, int eventType, String deviceType)
    {
        super(printer, pm, eventType);
        
        // Holds the error message text passed in by onPrinterErrorEvent.
        m_deviceType = deviceType;
    }
    
    public void run()
    {
        m_pm.firePrintError(printer, eventType, m_deviceType);
    }
}
