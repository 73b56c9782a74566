/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

import android.graphics.Point;

/**
 * Turns a position into pixels relative to the MapView.
 */
public interface Projection {
	public Point toPixels(GeoPoint in, Point out);
}
