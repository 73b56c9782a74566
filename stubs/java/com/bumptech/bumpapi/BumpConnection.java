/*
 * STAND-IN for the Bump API (com.bumptech.bumpapi), a device-pairing service that no registry serves.
 * Only the members the project calls; see BumpAPI.
 */
package com.bumptech.bumpapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A connection to the other device, handed back as the "EXTRA_CONNECTION" extra. The stand-in
 * BumpAPI never connects, so no peer is behind it: send fails, and disconnect ends it locally.
 */
public class BumpConnection implements Parcelable {

	public static final Parcelable.Creator<BumpConnection> CREATOR = new Parcelable.Creator<BumpConnection>() {
		public BumpConnection createFromParcel(Parcel in) {
			return new BumpConnection(in.readString());
		}

		public BumpConnection[] newArray(int size) {
			return new BumpConnection[size];
		}
	};

	private final String m_otherUserName;

	private BumpAPIListener m_listener;

	private boolean m_open = true;

	BumpConnection(String otherUserName) {
		m_otherUserName = otherUserName;
	}

	public String getOtherUserName() {
		return m_otherUserName;
	}

	public void setListener(BumpAPIListener listener) {
		m_listener = listener;
	}

	public void send(byte[] chunk) {
		throw new IllegalStateException(m_open ? "no Bump service behind this stand-in"
				: "Bump connection is closed");
	}

	/**
	 * Closes the connection once and tells the listener that the local user quit.
	 */
	public void disconnect() {
		if (m_open) {
			m_open = false;
			if (m_listener != null) {
				m_listener.bumpDisconnect(BumpDisconnectReason.END_USER_QUIT);
			}
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(m_otherUserName);
	}
}
