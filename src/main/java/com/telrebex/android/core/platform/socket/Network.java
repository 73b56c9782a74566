/*
 * Static helpers that query Android's ConnectivityManager and TelephonyManager for the state of
 * the device network. Each helper returns its negative answer (UNKNOWN or false) when the context
 * is null, when the system service is missing, or when there is no matching network info, so
 * callers never have to check for null. SocketConnectionImpl uses isAvailable to refuse to connect
 * without a network and getActiveNetworkType to record the network type.
 */
package com.telrebex.android.core.platform.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Network {
	
	public static final int NETWORK_TYPE_UNKNOWN = 0;
	public static final int NETWORK_TYPE_MOBILE = 1;
	public static final int NETWORK_TYPE_WIFI = 2;
	
	public static int getActiveNetworkType(Context ctx) {
		int res = NETWORK_TYPE_UNKNOWN;
		if(ctx != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connectivityManager != null) {
				NetworkInfo ni =  connectivityManager.getActiveNetworkInfo();
				// A network that is active but not available also counts as UNKNOWN.
				if (ni != null && ni.isAvailable()) { 				
					res = getNetworkType(ni.getType());
				}
			}
		}
		return res;
	}
	
	/**
	 * Only the mobile and Wi-Fi platform types are mapped; any other type, such as Ethernet, gives
	 * NETWORK_TYPE_UNKNOWN.
	 */
	public static int getNetworkType(int type) {
		switch (type) {
		case ConnectivityManager.TYPE_MOBILE:
			return NETWORK_TYPE_MOBILE;	
		case ConnectivityManager.TYPE_WIFI:
			return NETWORK_TYPE_WIFI;
		}
		return NETWORK_TYPE_UNKNOWN;
	}
	
	public static boolean isAvailable(Context ctx) {
		boolean res = false;
		if (ctx != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connectivityManager != null) {
				NetworkInfo ni =  connectivityManager.getActiveNetworkInfo();
				if ((ni != null) && ni.isAvailable()) { 				
					res = true;
				}
			}
		}
		return res;
	}
	
	/**
	 * Scans every network rather than just the active one: one CONNECTED network answers false at
	 * once, and otherwise the answer is true if at least one network is SUSPENDED. So [SUSPENDED,
	 * DISCONNECTED] gives true and [SUSPENDED, CONNECTED] gives false.
	 */
	public static boolean isSuspended(Context ctx) {
		boolean res = false;
		if (ctx != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
				if (infos != null) {
					boolean isSuspended = false;
					for (int i = 0; i < infos.length; i++) {
						if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
							// no suspend - break
							isSuspended = false;
							break;
						} else if (infos[i].getState() == NetworkInfo.State.SUSPENDED) {
							isSuspended = true;
						}
					}
					res = isSuspended;
				}
			}
		}			
		return res;
	}
	
	
	public static boolean isRoaming(Context ctx) {
		boolean res = false;
		if (ctx != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connectivityManager != null) {
				NetworkInfo ni =  connectivityManager.getActiveNetworkInfo();
				if (ni != null) {
					// Roaming is checked only when the active network is mobile; on Wi-Fi or any
					// other type the result stays false. Unlike the other helpers, this one does
					// not check isAvailable.
					switch (ni.getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
						res = (tm != null) && tm.isNetworkRoaming();
						break;
					}
				}
			}
		}			
		return res;
	}
}
