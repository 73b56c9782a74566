/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * One marker of an ItemizedOverlay: a position, a title, a snippet and an optional own marker.
 */
public class OverlayItem {

	private final GeoPoint m_point;

	private final String m_title;

	private final String m_snippet;

	private Drawable m_marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		m_point = point;
		m_title = title;
		m_snippet = snippet;
	}

	public GeoPoint getPoint() {
		return m_point;
	}

	public String getTitle() {
		return m_title;
	}

	public String getSnippet() {
		return m_snippet;
	}

	public void setMarker(Drawable marker) {
		m_marker = marker;
	}
}
