/*
 * Bridges a line printer's driver callbacks to application listeners on the UI event thread.
 * getLinePrinter opens a printer and registers this manager as its callback. Driver calls to
 * onPrinterStatusEvent or onPrinterErrorEvent are wrapped in event tasks queued with invokeLater.
 * Those tasks later call firePrintStatus or firePrintError, which notify a snapshot of the
 * listeners. Removing the last listener closes the current printer.
 */
package com.telrebex.application.toolkit.bl.printer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.common.core.bl.ArrayImpl;

public class ApplicationPrinterManager implements LinePrinterCallback
{
    /**
     * Returned when no listener has been added yet, so callers can loop without a null check.
     */
    private static final LinePrinterListener[] EMPTY = {};
    
    private ArrayImpl m_listeners;
    
    public final int SM_NONE = 0;
    public final int SM_WRITEINCOMPLETE = 1;
    public final int SM_STARTDOC = 2;
    public final int SM_STARTPAGE = 3;
    public final int SM_ENDPAGE = 4;
    public final int SM_ENDDOC = 5;
    public final int SM_USERCANCEL = 6;
    public final int SM_CANCEL = 7;
    public final int SM_FINISHED = 8;
    public final int SM_COMPLETE = 9;
    
    
    private final Object m_listenersLock = new Object();
    
    private String m_name;
    
    private final UIApplication m_application;
    
    /**
     * Printer from the latest getLinePrinter call; null before any call or after the last listener
     * is removed.
     */
    private ILinePrinter m_currentPrinter;
    
    
    public ApplicationPrinterManager(UIApplication application, String name) {
        m_name = name;
        m_application = application;
        
        m_currentPrinter = null;
    }
    
    /**
     * Each call closes any printer opened before and asks the platform for a new one. If one is
     * found, this manager is set as its callback before it is opened. Returns null when the
     * platform has no printer.
     */
    public ILinePrinter getLinePrinter() {
        
        
        if (m_currentPrinter != null) {
            m_currentPrinter.close();
        }
        
        m_currentPrinter = UIPlatform.getLinePrinter();
        
        if (m_currentPrinter != null) {
            m_currentPrinter.setListener(this);
            m_currentPrinter.open();        
        }
        
        return m_currentPrinter;
    }
    
    public UIApplication getApplication()
    {
        return m_application;
    }
    
    /**
     * Returns the name of this Printer Manager.
     *
     * @return the name
     */
    public String getName()
    {
        return m_name;
    }
  
    
    
    /**
     * Returns a copy of the listeners that are to be notified.
     *
     * @return A copy of the listeners that are to be notified
     *         of printer events.
     */
    protected LinePrinterListener[] getListeners()
    {
        // Copying under the lock lets the fire methods iterate without holding it. A listener
        // added or removed during a fire takes effect from the next event.
        synchronized(m_listenersLock)
        {
            if(m_listeners != null)
            {
                final LinePrinterListener[] list = new LinePrinterListener[m_listeners.size()];
                m_listeners.copyTo(list);
                return list;
            }
        }

        return EMPTY;
    }

    /**
     * @see com.telrebex.application.toolkit.bl.printer.LinePrinterCallback#addListener(com.telrebex.application.toolkit.bl.printer.LinePrinterListener)
     */
    public void addListener(LinePrinterListener listener)
    {
        synchronized(m_listenersLock)
        {
            if(m_listeners == null)
                m_listeners = new ArrayImpl();
            
            // Duplicates are ignored, so a listener added twice is still notified once per event.
            if(!m_listeners.contains(listener))
                m_listeners.add(listener);
        }
    }


    /**
     * @see com.telrebex.application.toolkit.bl.printer.LinePrinterCallback#onPrinterErrorEvent(com.telrebex.application.toolkit.bl.printer.ILinePrinter, int, java.lang.String)
     */
    public void onPrinterErrorEvent(ILinePrinter printer, int event, String error)
    {
        // This will throw the event in the event thread.
        final ApplicationLinePrintError e = new ApplicationLinePrintError(printer, this, event, error);
        m_application.getUI().invokeLater(e);
    }

    /**
     * @see com.telrebex.application.toolkit.bl.printer.LinePrinterCallback#onPrinterStatusEvent(com.telrebex.application.toolkit.bl.printer.ILinePrinter, int)
     */
    public void onPrinterStatusEvent(ILinePrinter printer, int event)
    {
        // This will throw the event in the event thread.
        final ApplicationLinePrintEvent e = new ApplicationLinePrintEvent(printer, this, event);
        m_application.getUI().invokeLater(e);
    }

    
    /**
     * Called from ApplicationLinePrintEvent.run on the UI thread; the snapshot lets listeners add
     * or remove listeners while being notified.
     */
    void firePrintStatus(ILinePrinter printer, int event)
    {
        final LinePrinterListener[] listeners = getListeners();
        for (LinePrinterListener listener : listeners) {
            listener.onPrinterStatusEvent(printer, event);
        }
    }
    
    
    /**
     * Same snapshot pattern, called from ApplicationLinePrintError.run.
     */
    void firePrintError(ILinePrinter printer, int event, String error)
    {
        final LinePrinterListener[] listeners = getListeners();
        for (LinePrinterListener listener : listeners) {
            listener.onPrinterErrorEvent(printer, event, error);
        }
    }
        
    

    /**
     * @see com.telrebex.application.toolkit.bl.printer.LinePrinterCallback#removeListener(com.telrebex.application.toolkit.bl.printer.LinePrinterListener)
     */
    public void removeListener(LinePrinterListener listener)
    {
        synchronized(m_listenersLock)
        {
            if(m_listeners != null)
                m_listeners.remove(listener);
            
            // Example: with listeners A and B, removing A keeps the printer open; removing B
            // closes it and clears it, so the next getLinePrinter starts fresh.
            if ((m_listeners == null || m_listeners.size() < 1) && (m_currentPrinter != null)) {
                m_currentPrinter.close();
                m_currentPrinter = null;
            }
        }
    }
 
}
