/*
 * Singleton that manages one peer connection. connect() starts BumpActivity for a result, and
 * BumpActivity reports back through connectionEstablished or connectionFailed. On success, Bump
 * registers itself as the connection's BumpAPIListener, so incoming bytes are decoded into
 * BumpData and library disconnect reasons are mapped to int codes. Both are passed on to the
 * registered BumpListener objects. create(apiKey) must be called before BumpActivity starts,
 * because getInstance() returns null until then.
 */
package com.talvavan.amp.extensions.bump;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;

import com.bumptech.bumpapi.BumpAPIListener;
import com.bumptech.bumpapi.BumpConnectFailedReason;
import com.bumptech.bumpapi.BumpConnection;
import com.bumptech.bumpapi.BumpDisconnectReason;
import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.common.toolkit.platform.Platform;

import java.util.ArrayList;
import java.util.List;

public class Bump implements BumpListenerCallback, BumpAPIListener {

	/**
	 * Used in startActivityForResult and again in finishActivity in disconnect(), so the same
	 * launched BumpActivity is closed. It is separate from BumpActivity.REQUEST_CODE, which that
	 * activity uses for its own child launch.
	 */
	public static final int REQUEST_CODE = 60698542;

	/**
	 * Codes passed to onConnectionDisconnected. bumpDisconnect maps each library reason to one of
	 * these, and any reason it does not match becomes 0.
	 */
	public static final int DISCONNECT_UNKNOWN = 0;
	public static final int DISCONNECT_LOCAL_QUIT = 1;
	public static final int DISCONNECT_LOCAL_LOST = 2;
	public static final int DISCONNECT_REMOTE_QUIT = 3;
	public static final int DISCONNECT_REMOTE_LOST = 4;

	/**
	 * Codes passed to onConnectionFailed. connectionFailed(BumpConnectFailedReason) maps to them,
	 * and any unmatched or null reason becomes 0.
	 */
	public static final int CONNECT_FAILED_UNKNOWN = 0;
	public static final int CONNECT_FAILED_USER_CANCELED = 1;
	public static final int CONNECT_FAILED_NETWORK_UNAVAILABLE = 2;
	public static final int CONNECT_FAILED_INVALID_AUTHORIZATION = 3;

	private static Bump s_instance;

	/**
	 * The first call builds the singleton. Later calls reuse it and overwrite the key: create("a")
	 * then create("b") return the same object, whose getAPIKey() is "b".
	 */
	public static Bump create(String apiKey) {
		if (s_instance == null) {
			s_instance = new Bump();
		}

		s_instance.setApiKey(apiKey);
		return s_instance;
	}

	/**
	 * Package-private. It returns null until create() has run, and BumpActivity calls it without a
	 * check.
	 */
	static Bump getInstance() {
		return s_instance;
	}

	private String m_apiKey;

	private String m_username;

	private String m_message;

	private BumpConnection m_connection;

	/**
	 * Set true in connectionEstablished and false in bumpDisconnect. m_connection is kept after a
	 * disconnect, so the callers test both values.
	 */
	private boolean m_isConnected;

	private final Object m_listenersLock = new Object();

	/**
	 * Created on the first addListener call; null means no listeners. Every access holds
	 * m_listenersLock.
	 */
	private ArrayList<BumpListener> m_listeners;

	private Bump() {
	}

	private void setApiKey(String apiKey) {
		m_apiKey = apiKey;
	}

	public String getAPIKey() {
		return m_apiKey;
	}

	public void setUsername(String username) {
		m_username = username;
	}

	String getUsername() {
		return m_username;
	}

	public void setMessage(String message) {
		m_message = message;
	}

	String getMessage() {
		return m_message;
	}

	/**
	 * Any existing connection is disconnected first. The outcome arrives later, through
	 * BumpActivity's result calling connectionEstablished or connectionFailed.
	 */
	public void connect() {

		if (m_connection != null) {
			m_connection.disconnect();
		}

		Activity mainActivity = AndroidClient.getInstance().getMainActivity();
		Intent intentBump = new Intent(mainActivity, BumpActivity.class);

		mainActivity.startActivityForResult(intentBump,REQUEST_CODE);
	}

	public void disconnect() {

		if (m_connection != null && m_isConnected) {
			m_connection.disconnect();
		}

		// kill the separate process hosting the Bump API activity
		ActivityManager m = (ActivityManager) AndroidClient
				.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = m
				.getRunningAppProcesses();
		for (int i = 0; i < list.size(); i++) {
			ActivityManager.RunningAppProcessInfo apinfo = list
					.get(i);
			// An exact string match on the process name. The loop keeps going after a match, so
			// every process with that name is killed.
			if (apinfo.processName.equals(".com.talvavan.amp.extensions.bumpprocess")) {
				int pid = apinfo.pid;
				System.out.println("******************>>>>> BUMP WRAPPER end process: " + pid);
				android.os.Process.killProcess(pid);

			}
		}

		AndroidClient.getInstance().getMainActivity().finishActivity(REQUEST_CODE);
	}

	public boolean isConnected() {
		return m_connection != null && m_isConnected;
	}

	public String getRemoteUsername() {
		// Returns null when there is no connection or when it has been disconnected.
		return m_connection != null && m_isConnected ? m_connection
				.getOtherUserName() : null;
	}

	/**
	 * Throws IllegalStateException unless connected. Exceptions from encoding or sending are
	 * wrapped in RuntimeException.
	 */
	public void sendData(BumpData data) {
		if (m_connection == null || !m_isConnected) {
			throw new IllegalStateException("Bump connection is not connected");
		}

		try {
			m_connection.send(data.encode());
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	/**
	 * Called by BumpActivity on success. It registers this object for incoming data and
	 * disconnect events before any listener is told.
	 */
	void connectionEstablished(BumpConnection connection) {
		this.m_connection = connection;
		m_isConnected = true;
		m_connection.setListener(this);
		connectionSucceeded();
	}

	/**
	 * For example, FAIL_NETWORK_UNAVAILABLE becomes 2 (CONNECT_FAILED_NETWORK_UNAVAILABLE). The
	 * int overload then notifies the listeners.
	 */
	void connectionFailed(BumpConnectFailedReason reason) {
		int failureCode;
		if (reason == BumpConnectFailedReason.FAIL_USER_CANCELED) {
			failureCode = CONNECT_FAILED_USER_CANCELED;
		} else if (reason == BumpConnectFailedReason.FAIL_NETWORK_UNAVAILABLE) {
			failureCode = CONNECT_FAILED_NETWORK_UNAVAILABLE;
		} else if (reason == BumpConnectFailedReason.FAIL_INVALID_AUTHORIZATION) {
			failureCode = CONNECT_FAILED_INVALID_AUTHORIZATION;
		} else {
			failureCode = CONNECT_FAILED_UNKNOWN;
		}
		connectionFailed(failureCode);
	}

	/**
	 * A shared zero-length array, returned when no listener list exists yet.
	 */
	private final static BumpListener[] EMPTY = new BumpListener[0];

	/**
	 * Returns a copy taken under the lock, so the notify loops run without holding it. A listener
	 * can add or remove itself during a callback, and the change takes effect from the next event.
	 */
	private BumpListener[] getListeners() {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				return m_listeners.toArray(new BumpListener[m_listeners.size()]);
			} else {
				return EMPTY;
			}
		}
	}

	/**
	 * contains() uses equals, so adding the same listener twice still leads to one call per event.
	 */
	public void addListener(BumpListener l) {
		synchronized (m_listenersLock) {
			if (m_listeners == null) {
				m_listeners = new ArrayList<BumpListener>();
			}
			if (!m_listeners.contains(l)) {
				m_listeners.add(l);
			}
		}
	}

	public void removeListener(BumpListener l) {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				m_listeners.remove(l);
			}
		}
	}

	/**
	 * Like the other three notify methods, it catches and prints each listener's Throwable, so one
	 * failing listener does not stop the rest from being called.
	 */
	public void connectionDisconnected(int reason) {
		BumpListener[] listeners = getListeners();
		for (BumpListener l : listeners) {
			try {
				l.onConnectionDisconnected(reason);
			} catch (Throwable t) {
				Platform.printStackTrace(t, true);
			}
		}
	}

	public void connectionFailed(int reason) {
		BumpListener[] listeners = getListeners();
		for (BumpListener l : listeners) {
			try {
				l.onConnectionFailed(reason);
			} catch (Throwable t) {
				Platform.printStackTrace(t, true);
			}
		}
	}

	public void connectionSucceeded() {
		BumpListener[] listeners = getListeners();
		for (BumpListener l : listeners) {
			try {
				l.onConnectionSucceeded();
			} catch (Throwable t) {
				Platform.printStackTrace(t, true);
			}
		}
	}

	public void dataReceived(BumpData data) {
		BumpListener[] listeners = getListeners();
		for (BumpListener l : listeners) {
			try {
				l.onDataReceived(data);
			} catch (Throwable t) {
				Platform.printStackTrace(t, true);
			}
		}
	}

	/**
	 * BumpAPIListener callback. A decoding failure in BumpData(byte[]) is rethrown as
	 * RuntimeException, while listener errors are already caught inside dataReceived.
	 */
	public void bumpDataReceived(byte[] bytes) {
		try {
			dataReceived(new BumpData(bytes));
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	/**
	 * The flag is cleared before listeners are told, so isConnected() is false during their
	 * callbacks. For example, END_OTHER_USER_QUIT is reported as 3 (DISCONNECT_REMOTE_QUIT).
	 */
	public void bumpDisconnect(BumpDisconnectReason reason) {
		m_isConnected = false;

		int failureCode;
		if (reason == BumpDisconnectReason.END_USER_QUIT) {
			failureCode = DISCONNECT_LOCAL_QUIT;
		} else if (reason == BumpDisconnectReason.END_LOST_NET) {
			failureCode = DISCONNECT_LOCAL_LOST;
		} else if (reason == BumpDisconnectReason.END_OTHER_USER_QUIT) {
			failureCode = DISCONNECT_REMOTE_QUIT;
		} else if (reason == BumpDisconnectReason.END_OTHER_USER_LOST) {
			failureCode = DISCONNECT_REMOTE_LOST;
		} else {
			failureCode = DISCONNECT_UNKNOWN;
		}

		connectionDisconnected(failureCode);
	}

}
