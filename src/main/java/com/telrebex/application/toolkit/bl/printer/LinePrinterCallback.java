package com.telrebex.application.toolkit.bl.printer;

/**
 * Interface to be implemented by classes which handle printer events.
 * Use:
 * <ul>
 * <li> Add an object that implements this interface to a printer by using
 *  method ILinePrinter.setListener().</li>
 * <li> Override this interface's method(s) as needed.</li>
 * <li> When the printer driver calls any of these methods, check the
 *  event code, and take appropriate action.</li>
 * </ul>
 */
public interface LinePrinterCallback
{
	/**
	 * Adds a listener.
	 *
	 * @param listener The listener to add.
	 */
	void addListener(LinePrinterListener listener);
  
    /**
     * Report that an error event has occurred. For example, writing to the
     * printer may have timed out, or the device may have become
     * off-line.
     * @param eventCode the code describing the event that occurred
     * @param msg       the message associated with the event (optional)
     * @see #onPrinterStatusEvent
     */
    void onPrinterErrorEvent(ILinePrinter printer, int eventCode, String msg);

    /**
     * Report that a printer status change has occurred. For example, this
     * function may be called when starting or ending a document, or when
     * starting a page.
     * @param eventCode the code describing the event that occurred
     * @see #onPrinterErrorEvent
     */
    void onPrinterStatusEvent(ILinePrinter printer, int eventCode);
    
    
    /**
     * Removes a listener.
     *
     * @param listener The listener to remove.
     */
    void removeListener(LinePrinterListener listener);
    
}
