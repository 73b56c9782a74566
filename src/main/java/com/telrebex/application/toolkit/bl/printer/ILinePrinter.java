package com.telrebex.application.toolkit.bl.printer;

/**
 * Line printer used by ApplicationPrinterManager, which calls setListener before open. The manager
 * may close a printer when a new one is requested or when its last listener is removed, so code
 * holding an old reference can find it closed.
 */
public interface ILinePrinter
{
    /**
     * Open the printer in Text mode for line printing.
     */
    void open();

    /**
     * Closes the printer.
     */
    void close();
   
    /**
     * Sets the Font to plain
     */
    void setPlainFont();
    
    /**
     * Sets the Font to bold
     */
    void setBold(boolean state);
    
    /**
     * Sets the Font to italic
     */
    void setItalic(boolean state);
    
    /**
     * Sets the Font to Underlined
     */
    void setUnderlined(boolean state);
    
    /**
     * Sets the Font to Strike-Through
     */
    void setStrikeThrough(boolean state);
    
    /**
     * Writes a string of text to the paper.
     *
     * @param text    text to print
     */
    void writeString(String text);

    
    /**
     * Send a NewLine to the printer
     */
    void newLine();
    
    /**
     * Sends a Form Feed to the printer
     */
    void formFeed();


    /**
     * Get the number of columns on this printer.
     *
     * @return the number of columns.
     */
    int getNumberOfColumns();

    
    /**
     * Cancel the printing.
     *
     */
    void cancel();
    
    String getLastError();
    

    
    /**
     * Set the listener.
     *
     * @param callback callback to be notified of printer events.
     */
    void setListener(LinePrinterCallback callback);
}
