package com.telrebex.application.toolkit.bl.printer;

/**
 * Application side of printer events. When registered through ApplicationPrinterManager, these
 * methods are called from the UI event queue with the codes and message the printer reported.
 */
public interface LinePrinterListener
{
    /**
     * Report that an error event has occurred. For example, writing to the
     * printer may have timed out, or the device may have become
     * off-line.
     * @param error the code describing the event that occurred
     * @param msg       the message associated with the event (optional)
     * @see #onPrinterStatusEvent
     */
    void onPrinterErrorEvent(ILinePrinter printer, int error, String msg);

    /**
     * Report that a printer status change has occurred. For example, this
     * function may be called when starting or ending a document, or when
     * starting a page.
     * @param status the code describing the event that occurred
     * @see #onPrinterErrorEvent
     */
    void onPrinterStatusEvent(ILinePrinter printer, int status);
}
