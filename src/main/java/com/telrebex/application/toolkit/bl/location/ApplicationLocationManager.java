/*
 * Bridges the platform location service to application listeners. The constructor registers this
 * object with the platform manager and pushes default accuracy and frequency. Platform callbacks
 * wrap a type code in an ApplicationLocationEvent and hand it to the UI's invokeLater. When that
 * event runs, onEvent takes a snapshot of the listener list and calls the matching method on each
 * listener. The last reported location is kept for getLocation.
 */
package com.telrebex.application.toolkit.bl.location;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.location.ILocation;
import com.telrebex.application.toolkit.ui.platform.location.ILocationManager;
import com.telrebex.common.core.bl.ArrayImpl;

public class ApplicationLocationManager implements ApplicationLocationCallback {

    /**
     * Accuracy codes go to the platform manager as given; the constructor starts at
     * THREE_KILOMETERS (5).
     */
    public static final int         LOCATION_ACCURACY_BEST = 1;
    public static final int         LOCATION_ACCURACY_TEN_METERS = 2;
    public static final int         LOCATION_ACCURACY_HUNDRED_METERS = 3;
    public static final int         LOCATION_ACCURACY_KILOMETER = 4;
    public static final int         LOCATION_ACCURACY_THREE_KILOMETERS = 5;
    
    /**
     * The constructor starts with DEFAULT (30), and setFrequency forwards values to the platform
     * unchanged.
     */
    public static final int         UPDATE_FREQUENCY_LIVE = 0;
    public static final int         UPDATE_FREQUENCY_DEFAULT = 30;

    /**
     * Internal type codes carried by ApplicationLocationEvent and mapped to listener methods in
     * onEvent.
     */
    static final int                LOCATION_ON = 1;
    static final int                LOCATION_OFF = 0;
    static final int                LOCATION_FAILED = -1;
    static final int                LOCATION_CHANGED = 2;

    /**
     * Shared zero-length result, so getListeners allocates nothing before the first listener is
     * added.
     */
    private static final ApplicationLocationListener[] EMPTY = new ApplicationLocationListener[0];

    /**
     * Created lazily by the first addListener and guarded by m_listenersLock; it stays null until
     * then.
     */
    private ArrayImpl 				m_listeners;
    private final ILocationManager  m_manager;
    private final UIApplication     m_application;
    private int                     m_accuracy;
    private int                     m_frequency;
    private final Object            m_listenersLock = new Object();

    private String                  m_name;
    private ILocation               m_location;

    public ApplicationLocationManager(UIApplication application, String name) {
        m_name = name;
        m_application = application;
        m_manager = UIPlatform.getLocationManager();
        m_manager.registerListener(this);
        // Defaults are stored locally as well as sent, so the getters and the setters' change
        // checks match what the platform was last told.
        m_accuracy = LOCATION_ACCURACY_THREE_KILOMETERS;
        m_manager.setAccuracy(m_accuracy);
        m_frequency = UPDATE_FREQUENCY_DEFAULT;
        m_manager.setFrequency(m_frequency);
    }

    public UIApplication getApplication() {
        return m_application;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Returns a fresh copy taken under the lock. onEvent can then call listeners without holding
     * the lock, and listeners may add or remove themselves mid-dispatch without disturbing the
     * loop.
     */
    protected ApplicationLocationListener[] getListeners() {
        synchronized(m_listenersLock) {
            ApplicationLocationListener[] listeners;
            if (m_listeners != null) {
                listeners = new ApplicationLocationListener[m_listeners.size()];
                m_listeners.copyTo(listeners);
            } else {
                listeners = EMPTY;
            }
            return listeners;
        }
    }

    public void addListener(ApplicationLocationListener listener) {
        synchronized(m_listenersLock) {
            if (m_listeners == null)
                m_listeners = new ArrayImpl();
            // A listener already in the list is not added again, so it receives each event once.
            if (!m_listeners.contains(listener))
                m_listeners.add(listener);
        }
    }

    public void removeListener(ApplicationLocationListener listener) {
        synchronized(m_listenersLock) {
            if (m_listeners != null)
                m_listeners.remove(listener);
        }
    }

    public ILocation getLocation() {
        return m_location;
    }

    public boolean isLocationServicesEnabled() {
        return m_manager.isLocationServicesEnabled();
    }

    public void setAccuracy(int value) {
        // Only a changed value reaches the platform; for example, setAccuracy(5) right after
        // construction sends nothing.
        if (m_accuracy != value) {
            m_accuracy = value;
            m_manager.setAccuracy(m_accuracy);
        }
    }

    public int getAccuracy() {
        return m_accuracy;
    }

    public void setFrequency(int value) {
        if (m_frequency != value) {
            m_frequency = value;
            m_manager.setFrequency(m_frequency);
        }
    }

    public int getFrequency() {
        return m_frequency;
    }

    public void startLocationUpdate() {
        m_manager.startLocationUpdate();
    }

    public void stopLocationUpdate() {
        m_manager.stopLocationUpdate();
    }

    /**
     * Runs from ApplicationLocationEvent.run, and each listener gets one call chosen by type. For
     * example, type 2 (LOCATION_CHANGED) calls onLocationChanged, while an unknown type calls
     * nothing. Only LOCATION_FAILED passes the message on.
     */
    void onEvent(int type, String message) {
        ApplicationLocationListener[] listeners = getListeners();
        for(int i=0; i<listeners.length; i++) {
            ApplicationLocationListener l = listeners[i];
            if (type == LOCATION_OFF) {
                l.onStopUpdatingLocation();
            } else if (type == LOCATION_ON) {
                l.onStartUpdatingLocation();
            } else if (type == LOCATION_FAILED) {
                l.onLocationFailed(message);
            } else if (type == LOCATION_CHANGED) {
                l.onLocationChanged();
            }
        }
    }

    /**
     * Queues the event through the application's UI invokeLater instead of calling listeners
     * inside the platform callback.
     */
    void fireEvent(int type, String message) {
        ApplicationLocationEvent event = new ApplicationLocationEvent(this, type, message);
        m_application.getUI().invokeLater(event);
    }

    public void locationUpdateStarted() {
        fireEvent(LOCATION_ON, null);
    }

    public void locationUpdateStopped() {
        fireEvent(LOCATION_OFF, null);
    }

    public void locationUpdateFailed(String error) {
        fireEvent(LOCATION_FAILED, error);
    }

    public void locationChanged(ILocation location) {
        // Stored before the event is queued, so a listener reading getLocation in
        // onLocationChanged sees this value or a later one.
        m_location = location;
        fireEvent(LOCATION_CHANGED, null);
    }

}
