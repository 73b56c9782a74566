/*
 * Bridges the platform phone service to application listeners. The constructor registers this
 * object as the platform's phone listener. Each call callback wraps a state code, the call and an
 * optional error in an ApplicationPhoneEvent handed to the UI's invokeLater. When that event runs,
 * onEvent sends it to a snapshot of the listeners. Call lookup and dialing pass straight through
 * to the platform.
 */
package com.telrebex.application.toolkit.bl.phone;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.phone.ICallError;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneCall;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneManager;
import com.telrebex.common.core.bl.ArrayImpl;

public class ApplicationPhoneManager implements ApplicationPhoneCallback {

    /**
     * State codes delivered as the type argument of onCallEvent; only FAILED comes with an error
     * object, and all other codes pass null.
     */
    public static final int         INCOMING = 0;
    public static final int         CONNECTED = 1;
    public static final int         DISCONNECTED = 2;
    public static final int         FAILED = 3;
    public static final int         HELD = 4;
    public static final int         ANSWERED = 5;
    public static final int         INITIATED = 6;
    public static final int         RESUMED = 7;
    public static final int         WAITING = 8;

    private static final ApplicationPhoneListener[] EMPTY = new ApplicationPhoneListener[0];

    /**
     * Created lazily by addListener and guarded by m_listenersLock; it stays null until the first
     * listener is added.
     */
    private ArrayImpl               m_listeners;
    private final IPhoneManager     m_phoneManager;
    private final UIApplication     m_application;
    private final Object            m_listenersLock = new Object();

    private String                  m_name;

    public ApplicationPhoneManager(UIApplication application, String name) {
        m_name = name;
        m_application = application;
        m_phoneManager = UIPlatform.getPhoneManager();
        m_phoneManager.registerPhoneListener(this);
    }

    public UIApplication getApplication() {
        return m_application;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Copies under the lock so dispatch runs unlocked and listeners can change the list mid-loop
     * without affecting it. Before any listener exists, it returns the shared empty array.
     */
    protected ApplicationPhoneListener[] getListeners() {
        synchronized(m_listenersLock) {
            ApplicationPhoneListener[] listeners;
            if (m_listeners != null) {
                listeners = new ApplicationPhoneListener[m_listeners.size()];
                m_listeners.copyTo(listeners);
            } else {
                listeners = EMPTY;
            }
            return listeners;
        }
    }

    public IPhoneCall getActiveCall() {
        return m_phoneManager.getActiveCall();
    }

    public IPhoneCall getCall(int index) {
        return m_phoneManager.getCall(index);
    }

    /**
     * Dials through UIPlatform directly rather than through m_phoneManager, and fires no event
     * itself.
     */
    public void call(String number) {
        UIPlatform.call(number);
    }

    public void addListener(ApplicationPhoneListener listener) {
        synchronized(m_listenersLock) {
            if (m_listeners == null)
                m_listeners = new ArrayImpl();
            // Duplicates are skipped, so each listener gets every event once.
            if(!m_listeners.contains(listener))
                m_listeners.add(listener);
        }
    }

    public void removeListener(ApplicationPhoneListener listener) {
        synchronized(m_listenersLock) {
            if (m_listeners != null)
                m_listeners.remove(listener);
        }
    }

    /**
     * Runs from ApplicationPhoneEvent.run; every listener receives the same three arguments
     * unfiltered and must choose by type itself.
     */
    void onEvent(int type, IPhoneCall call, ICallError error) {
        ApplicationPhoneListener[] listeners = getListeners();
        for(int i=0; i < listeners.length; i++)
            listeners[i].onCallEvent(type, call, error);
    }

    /**
     * Queues the event through the application's UI invokeLater rather than calling listeners
     * inside the platform callback.
     */
    private void fireEvent(int type, IPhoneCall call, ICallError err) {
        ApplicationPhoneEvent event = new ApplicationPhoneEvent(this, type, call, err);
        m_application.getUI().invokeLater(event);
    }

    public void callIncoming(IPhoneCall call) {
        fireEvent(INCOMING, call, null);
    }

    public void callConnected(IPhoneCall call) {
        fireEvent(CONNECTED, call, null);
    }

    public void callDisconnected(IPhoneCall call) {
        fireEvent(DISCONNECTED, call, null);
    }

    /**
     * The only callback that forwards an error; for example, a failed call reaches listeners as
     * onCallEvent(3, call, error).
     */
    public void callFailed(IPhoneCall call, ICallError error) {
        fireEvent(FAILED, call, error);
    }

    public void callHeld(IPhoneCall call) {
        fireEvent(HELD, call, null);
    }

    public void callAnswered(IPhoneCall call) {
        fireEvent(ANSWERED, call, null);
    }

    public void callInitiated(IPhoneCall call) {
        fireEvent(INITIATED, call, null);
    }

    public void callResumed(IPhoneCall call) {
        fireEvent(RESUMED, call, null);
    }

    public void callWaiting(IPhoneCall call) {
        fireEvent(WAITING, call, null);
    }

}
