/*
 * Button-based action that, on onRun, plays its click sound and then notifies each registered
 * listener. Listeners sit in a list created on first add and guarded by a private lock; each run
 * goes over a copy taken under that lock, so listeners added or removed during a run take effect
 * from the next one. The enabled and visible flags are only stored and read back here.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class ApplicationAction extends ActionWidget implements ApplicationActionCallback {
    /**
     * Returned before the first addListener, which saves an allocation on each call.
     */
    public static final ApplicationActionListener[] EMPTY = new ApplicationActionListener[0];
    private ArrayImpl m_listeners;
    private final Object m_listenersLock = new Object();
    private boolean m_isEnabled = true;
    private boolean m_isVisible = true;

    public ApplicationAction(UIApplication application, String id) {
        super(application, id);
    }

    public boolean isEnabled() {
        return this.m_isEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.m_isEnabled = enabled;
    }

    public boolean isVisible() {
        return this.m_isVisible;
    }

    public void setVisible(boolean visible) {
        this.m_isVisible = visible;
    }

    private void notifyOnRun(ApplicationActionListener listener) {
        // A failing listener is logged and the rest are still notified.
        try {
            listener.onRun(this);
        } catch (Exception e) {
            this.m_application.getLog().println(LogConstants.ERROR, "Exception in ApplicationAction.onRun", e);
        }
    }

    private void callOnRun() {
        for (ApplicationActionListener applicationActionListener : getListeners()) {
            notifyOnRun(applicationActionListener);
        }
    }

    protected ApplicationActionListener[] getListeners() {
        ApplicationActionListener[] applicationActionListenerArr;
        synchronized (this.m_listenersLock) {
            if (this.m_listeners != null) {
                // Copied under the lock, so callers iterate without holding it.
                applicationActionListenerArr = new ApplicationActionListener[this.m_listeners.size()];
                this.m_listeners.copyTo(applicationActionListenerArr);
            } else {
                applicationActionListenerArr = EMPTY;
            }
        }
        return applicationActionListenerArr;
    }

    public void addListener(ApplicationActionListener listener) {
        synchronized (this.m_listenersLock) {
            if (this.m_listeners == null) {
                this.m_listeners = new ArrayImpl();
            }
            // A listener added twice is kept once, so it runs once per onRun.
            if (!this.m_listeners.contains(listener)) {
                this.m_listeners.add(listener);
            }
        }
    }

    public void removeListener(ApplicationActionListener listener) {
        synchronized (this.m_listenersLock) {
            if (this.m_listeners != null) {
                // The list stays after it empties, so later calls return a fresh zero-length array
                // rather than EMPTY.
                this.m_listeners.remove(listener);
            }
        }
    }

    public void onRun() {
        // The sound plays before any listener runs.
        play();
        callOnRun();
    }
}
