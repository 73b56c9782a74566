/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

/**
 * Moves and zooms its MapView: keeps the centre and the zoom level (1 to 21, each level doubling
 * the scale; at level z the whole world is 256 * 2^z pixels wide).
 */
public final class MapController {

	static final int MIN_ZOOM = 1;

	static final int MAX_ZOOM = 21;

	private final MapView m_mapView;

	private GeoPoint m_center = new GeoPoint(0, 0);

	private int m_zoom = MIN_ZOOM;

	MapController(MapView mapView) {
		m_mapView = mapView;
	}

	GeoPoint getCenter() {
		return m_center;
	}

	int getZoom() {
		return m_zoom;
	}

	/**
	 * The stand-in does not animate: it centres at once.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		m_center = point;
		m_mapView.requestLayout();
		m_mapView.postInvalidate();
	}

	/**
	 * Returns the level set, clamped to 1..21.
	 */
	public int setZoom(int zoomLevel) {
		m_zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		m_mapView.requestLayout();
		m_mapView.postInvalidate();
		return m_zoom;
	}

	/**
	 * Picks the highest level at which both spans fit in the view; before the view has a size it
	 * counts 256 pixels each way.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int width = m_mapView.getWidth() > 0 ? m_mapView.getWidth() : 256;
		int height = m_mapView.getHeight() > 0 ? m_mapView.getHeight() : 256;

		int zoom = MAX_ZOOM;
		while (zoom > MIN_ZOOM && (Math.abs((long)lonSpanE6) * MapView.pixelsPerDegreeE6(zoom) > width
				|| Math.abs((long)latSpanE6) * MapView.pixelsPerDegreeE6(zoom) > height)) {
			zoom--;
		}
		setZoom(zoom);
	}
}
