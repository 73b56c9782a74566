/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain grey view that keeps the map state: centre and zoom (in its MapController), overlays and
 * map type. Its projection is linear: the centre sits in the middle of the view and at zoom z one
 * degree is 256 * 2^z / 360 pixels. Children with LayoutParams in MODE_MAP are placed at their
 * point through that projection.
 */
public class MapView extends ViewGroup {

	/**
	 * Placement of a child view: at a GeoPoint (MODE_MAP) with an alignment of the view to it.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int MODE_MAP = 0;

		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public int mode;

		public GeoPoint point;

		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.mode = MODE_MAP;
			this.point = point;
			this.alignment = alignment;
		}
	}

	static double pixelsPerDegreeE6(int zoom) {
		return 256.0 * (1 << zoom) / 360000000.0;
	}

	private final String m_apiKey;

	private final MapController m_controller;

	private final List<Overlay> m_overlays = new ArrayList<Overlay>();

	private boolean m_builtInZoomControls;

	private boolean m_satellite;

	private boolean m_traffic;

	private final Projection m_projection = new Projection() {
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			GeoPoint center = m_controller.getCenter();
			double scale = pixelsPerDegreeE6(m_controller.getZoom());
			out.x = getWidth() / 2
					+ (int) Math.round((in.getLongitudeE6() - center.getLongitudeE6()) * scale);
			out.y = getHeight() / 2
					- (int) Math.round((in.getLatitudeE6() - center.getLatitudeE6()) * scale);
			return out;
		}
	};

	public MapView(Context context, String apiKey) {
		super(context);
		m_apiKey = apiKey;
		m_controller = new MapController(this);
		setBackgroundColor(Color.LTGRAY);
	}

	public MapController getController() {
		return m_controller;
	}

	public GeoPoint getMapCenter() {
		return m_controller.getCenter();
	}

	public List<Overlay> getOverlays() {
		return m_overlays;
	}

	public Projection getProjection() {
		return m_projection;
	}

	public void setBuiltInZoomControls(boolean on) {
		m_builtInZoomControls = on;
	}

	public void setSatellite(boolean on) {
		m_satellite = on;
		postInvalidate();
	}

	public void setTraffic(boolean on) {
		m_traffic = on;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point point = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int left = 0;
			int top = 0;

			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params instanceof LayoutParams && ((LayoutParams) params).mode == LayoutParams.MODE_MAP
					&& ((LayoutParams) params).point != null) {
				LayoutParams mapParams = (LayoutParams) params;
				m_projection.toPixels(mapParams.point, point);
				left = point.x;
				top = point.y;

				int horizontal = mapParams.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				if (horizontal == Gravity.CENTER_HORIZONTAL) {
					left -= width / 2;
				} else if (horizontal == Gravity.RIGHT) {
					left -= width;
				}
				int vertical = mapParams.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				if (vertical == Gravity.CENTER_VERTICAL) {
					top -= height / 2;
				} else if (vertical == Gravity.BOTTOM) {
					top -= height;
				}
			}
			child.layout(left, top, left + width, top + height);
		}
	}
}
