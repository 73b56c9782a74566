/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

import android.content.Context;

/**
 * Would show the device's own position. The stand-in has no location source, so it never turns on.
 */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	/**
	 * Returns whether a location source was turned on: never, in the stand-in.
	 */
	public boolean enableMyLocation() {
		return false;
	}

	public void disableMyLocation() {
	}
}
