/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

/**
 * A position in microdegrees (degrees * 1E6).
 */
public class GeoPoint {

	private final int m_latitudeE6;

	private final int m_longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		m_latitudeE6 = latitudeE6;
		m_longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return m_latitudeE6;
	}

	public int getLongitudeE6() {
		return m_longitudeE6;
	}
}
