/*
 * Shows the MapHost's locations as markers on a Google Maps MapView embedded in a scrollable
 * screen. onCreate registers the activity with the host, builds the view using the API key from
 * the client's ANDROID properties, and turns each host location into an AnnotatedOverlayItem in
 * one AnnotatedOverlay. Tapping a marker opens a callout balloon at that point, and tapping the
 * callout's title area passes an enabled, selectable annotation to MapHost.onTap. Zoom and center
 * follow the markers' bounding region unless setZoomLevel or setCenter set override flags, which
 * addLocation clears. The map's overlay list is rebuilt in several places, so the user-location
 * overlay and the annotation overlay are re-added explicitly.
 */
package com.telrebex.android.core.ui.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.controls.MultiStateDrawableContainer;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.control.MapAnnotation;
import com.telrebex.common.toolkit.bl.Properties;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity used for displaying MapAnnotations on a MapView embedded within a Screen.
 */
public class EmbeddedMapActivity extends MapActivity {

	private MapHost m_mapHost = null;
	private EmbeddedMapView m_mapView = null;
	private AnnotatedOverlay m_overlay = null;
	private MyLocationOverlay m_myLocationOverlay = null;
	/**
	 * Set by setZoomLevel and cleared by addLocation. While set, centerMap uses the host's zoom
	 * level instead of the markers' span.
	 */
	private boolean m_zoomOverride = false;
	/**
	 * Set by setCenter and cleared by addLocation. While set, centerMap uses the host's center
	 * instead of the markers' midpoint.
	 */
	private boolean m_centerOverride = false;

	/**
	 * Span in microdegrees (GeoPoint E6 units), i.e. 0.025 degrees. It is used for both axes when
	 * the markers give no extent.
	 */
	private static final int DEFAULT_SPAN = 25000;
	
	/**
	 * Extends MapView to enable support for nested scrolling.
	 */
	private class EmbeddedMapView extends MapView {
		
		public EmbeddedMapView(Context context, String apiKey) {
			super(context, apiKey);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			int action = ev.getAction();
			
			// On touch down, the nearest ancestor ScrollView is told not to intercept, so drags
			// pan the map instead of scrolling the screen. Touch up gives interception back.
			if (action == MotionEvent.ACTION_DOWN) {
				ScrollView scrollview = findParentScrollView();
				if (scrollview != null) {
					scrollview.requestDisallowInterceptTouchEvent(true);
				}
			} else if (action == MotionEvent.ACTION_UP) {
				ScrollView scrollview = findParentScrollView();
				if (scrollview != null) {
					scrollview.requestDisallowInterceptTouchEvent(false);
				}
			}

			// The event still reaches MapView, so panning and zooming keep working.
			return super.onTouchEvent(ev);
		}
		
		private ScrollView findParentScrollView() {
			ViewParent parent = getParent();
			// Climbs until it finds a ScrollView or reaches a parent that is not a ViewGroup, such
			// as the view root; returns null if there is none.
			while (parent != null && parent instanceof ViewGroup) {
				if (parent instanceof ScrollView) {
					return (ScrollView)parent;
				}
				parent = parent.getParent();
			}
			return null;
		}
	}
	
	/**
	 * Extends OverlayItem to contain a reference to its related MapAnnotation.
	 */
	private class AnnotatedOverlayItem extends OverlayItem {
		
		private MapAnnotation m_annotation = null;
		
		public AnnotatedOverlayItem(double latitude, double longitude, MapAnnotation annotation) {
			// Degrees are scaled to microdegrees and truncated toward zero, e.g. 12.5 gives
			// 12500000 and -0.25 gives -250000. Without an annotation, title and snippet are null.
			super(new GeoPoint((int)(latitude * 1000000), (int)(longitude * 1000000)),
					annotation != null ? annotation.getTitle() : null,
					annotation != null ? annotation.getSubTitle() : null);
			
			m_annotation = annotation;
			
			if (m_annotation != null) {
				// The annotation's image must be an ImageImpl for this cast.
				ImageImpl image = (ImageImpl)m_annotation.getImage();
				if (image != null) {
					Drawable marker = new BitmapDrawable(image.getImage());
					// Anchors the marker at its bottom center via the outer m_overlay, so that
					// overlay must exist before any item is built.
					m_overlay.setBounds(marker);
					setMarker(marker);
				}
			}
		}
		
		public MapAnnotation getAnnotation() {
			return m_annotation;
		}
	}
	
	/**
	 * Custom view for use as a preview balloon when a MapAnnotation on the MapView
	 * is tapped. Supports pressing to trigger actions.
	 */
	private class AnnotatedCalloutView extends FrameLayout implements View.OnClickListener {
		private TextView m_titleView = null;
		private TextView m_subtitleView = null;
		private ImageView m_closeBtn = null;
		private LinearLayout m_layout = null;
		private LinearLayout m_titleLayout = null;
		private MultiStateDrawableContainer m_stateContainer = 
				new MultiStateDrawableContainer();
		
		public AnnotatedCalloutView(Context context) {
			super(context);
			
			setPadding(10, 0, 10, 20);
			
	        m_layout = new LinearLayout(context);
	        m_layout.setOrientation(LinearLayout.HORIZONTAL);
	        m_layout.setLayoutParams(new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        m_layout.setPadding(10, 0, 0, 20);
	        m_layout.setMinimumWidth(100);

	        // The background is looked up by name in the app's package. getIdentifier returns 0 if
	        // it is absent; then the layout has no background and the pressed-state feedback below
	        // does nothing.
	        int resId = getResources().
	        		getIdentifier("mapcontrol_callout_bg_selector", "drawable", 
	        				AndroidClient.getInstance().getPackageName());
	        
	        if(resId > 0) {
				m_layout.setBackgroundResource(resId);
	        }
	        
	        m_titleLayout = new LinearLayout(context);
	        m_titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        m_titleLayout.setOrientation(LinearLayout.VERTICAL);
	        m_titleLayout.setPadding(10, 0, 10, 0);

	        m_titleView = new TextView(context);
	        m_titleView.setLayoutParams(new LinearLayout.LayoutParams(
	        		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        m_titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	        m_titleView.setTextColor(Color.BLACK);

	        m_subtitleView = new TextView(context);
	        m_subtitleView.setLayoutParams(new LinearLayout.LayoutParams(
	        		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        m_subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	        m_subtitleView.setTextColor(Color.GRAY);
	        
	        m_closeBtn = new ImageView(context);
	        m_closeBtn.setLayoutParams(new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        m_closeBtn.setImageResource(android.R.drawable.presence_offline);
	        m_closeBtn.setPadding(10, 0, 8, 10);
	        m_closeBtn.setOnClickListener(this);
	        
	        m_titleLayout.addView(m_titleView);
	        m_titleLayout.addView(m_subtitleView);
	        m_layout.addView(m_titleLayout);
	        m_layout.addView(m_closeBtn);
	        
	        LayoutParams params = new LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params.gravity = Gravity.NO_GRAVITY;
	        
	        addView(m_layout, params);
		}
		
		/**
		 * Get the view to use for handling press actions.
		 */
		public View getClickRegion() {
			// Only the title area triggers actions; the close button beside it just hides the
			// balloon.
			return m_titleLayout;
		}
		
		/**
		 * Get the view that makes up the callout.
		 */
		public View getLayout() {
			return m_layout;
		}
		
		/**
		 * Set the overlay item whose title and snippet the view shows.
		 */
		public void setItem(OverlayItem item) {
			// The close button hides only m_layout, so it is made visible again for each new item.
			m_layout.setVisibility(View.VISIBLE);
			
			// A missing title or snippet is set to GONE so it takes no space in the balloon.
			if (item.getTitle() != null) {
				m_titleView.setVisibility(View.VISIBLE);
				m_titleView.setText(item.getTitle());
			} else {
				m_titleView.setVisibility(View.GONE);
			}
			if (item.getSnippet() != null) {				
				m_subtitleView.setVisibility(View.VISIBLE);
				m_subtitleView.setText(item.getSnippet());
			} else {
				m_subtitleView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			// Hides the inner layout only; the callout view stays attached to the map, and setItem
			// shows it again.
			m_layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Custom ItemizedOverlay representing MapAnnotation overlays on the MapView.
	 */
	private class AnnotatedOverlay extends ItemizedOverlay<OverlayItem> {
		
		/**
		 * Backing list for ItemizedOverlay, which reads it through size and createItem when
		 * populate runs.
		 */
		private ArrayList<AnnotatedOverlayItem> m_overlayItems = 
				new ArrayList<AnnotatedOverlayItem>();
		private AnnotatedCalloutView m_calloutView = null;
		private View m_clickRegion = null;
		
		public AnnotatedOverlay() {
			// Star marker, anchored at bottom center, used for items that set no marker of their
			// own.
			super(boundCenterBottom(new BitmapDrawable(
					BitmapFactory.decodeResource(EmbeddedMapActivity.this.getResources(), 
							android.R.drawable.star_on))));
			populate();
		}
		
		public void setBounds(Drawable marker) {
			// Exposes the protected boundCenterBottom so items can anchor their own markers the
			// same way.
			boundCenterBottom(marker);
		}
		
		/**
		 * Adds a MapAnnotation position to the overlay.
		 */
		public void addItem(AnnotatedOverlayItem overlay) {
			m_overlayItems.add(overlay);
			// populate after each add makes ItemizedOverlay pick up the new item.
			populate();
		}
		
		/**
		 * Removes all overlays.
		 */
		public void clear() {
			m_overlayItems.clear();
		}
		
		@Override
		protected OverlayItem createItem(int i) {
			return m_overlayItems.get(i);
		}
		
		@Override
		public int size() {
			return m_overlayItems.size();
		}
		
		/**
		 * Hides the callout preview balloon.
		 */
		private void hideCallout() {
			if (m_calloutView != null) {
				m_calloutView.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Called when a callout preview balloon is pressed.
		 */
		private void onCalloutTap(int index) {
			// Forwards only enabled and selectable annotations. An enabled but non-selectable one
			// still shows a callout, but tapping it does nothing.
			MapAnnotation mapAnnotation = m_overlayItems.get(index).getAnnotation();

			if (mapAnnotation != null && mapAnnotation.isEnabled() && 
					mapAnnotation.isSelectable()) {
				
				m_mapHost.onTap(mapAnnotation);
			}
		}
		
		/**
		 * Called when a marker is pressed.
		 * Displays a custom callout preview balloon on the MapView.
		 */
		@Override
		protected boolean onTap(final int index) {
			boolean tapped = false;
			
			MapAnnotation mapAnnotation = m_overlayItems.get(index).getAnnotation();

			// Markers without an annotation, or with a disabled one, get no callout and return
			// false, so the tap is not consumed.
			if (mapAnnotation != null && mapAnnotation.isEnabled()) {
				GeoPoint point = m_overlayItems.get(index).getPoint();
				boolean calloutExisted = true;
				
				// Each overlay creates one callout view on the first tap and reuses it afterward.
				if (m_calloutView == null) {
					m_calloutView = new AnnotatedCalloutView(EmbeddedMapActivity.this);
					m_clickRegion = m_calloutView.getClickRegion();
					calloutExisted = false;
				}
				
				// Hidden while its content and position change; shown again below.
				m_calloutView.setVisibility(View.GONE);
				
				List<Overlay> mapOverlays = m_mapView.getOverlays();
				// If another AnnotatedOverlay is on the map, its callout is hidden so only one
				// balloon shows at a time.
				if (mapOverlays.size() > 1) {
					for (Overlay overlay : mapOverlays) {
						if (overlay instanceof AnnotatedOverlay && this != overlay) {
							((AnnotatedOverlay)overlay).hideCallout();
						}
					}
				}
				
				m_calloutView.setItem(m_overlayItems.get(index));
	      
				// Anchors the balloon's bottom center at the marker's GeoPoint. MODE_MAP ties the
				// position to map coordinates so it moves when the map pans.
				MapView.LayoutParams params = new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT, 
						MapView.LayoutParams.WRAP_CONTENT, 
						point, MapView.LayoutParams.BOTTOM_CENTER);
				
		        params.mode = MapView.LayoutParams.MODE_MAP;

		        // Each tap replaces the listener, so the captured index always refers to the item
		        // currently shown.
		        m_clickRegion.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						boolean handled = false;

						Drawable background = m_calloutView.getLayout().getBackground();
						
						// Down sets the pressed state and up clears it, then runs onCalloutTap.
						// Other actions return false.
						if (event.getAction() == MotionEvent.ACTION_DOWN) { 
							if (background != null && background.setState(new int[] {android.R.attr.state_pressed})) {
				                background.invalidateSelf();
				            }
					       
							handled = true;
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							if (background != null && background.setState(new int[] {})) {
				                background.invalidateSelf();
				            }
				            
							onCalloutTap(index);
							
							handled = true;
						}
						
						return handled;
					}
		        });
		        
				m_calloutView.setVisibility(View.VISIBLE);
				// The view is added to the MapView on the first tap; after that only its layout
				// params move it.
				if (calloutExisted) {
					m_calloutView.setLayoutParams(params);
				} else {
					m_mapView.addView(m_calloutView, params);
				}
				
				m_mapView.getController().animateTo(point);
				
				tapped = true;
			}
			
			return tapped;
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // onSaveInstanceState always stores a flag, so any saved state means the activity is being
        // recreated. It then finishes at once instead of rebuilding the map.
        if (savedInstanceState != null) {
        	finish();
        } else {
			UIApplication app = AndroidClient.getInstance().getApplication();
			m_mapHost = ((ApplicationUI)app.getUI()).getMapHost();
			// The host keeps this activity so it can later call methods such as addLocation,
			// centerMap and clear.
			m_mapHost.setMapActivity(this);
			Properties androidProps = 
					app.getClientProperties().getProperties("ANDROID", false);
			
			String apiKey = null;
			if (androidProps != null) {
				// The key stays null if the properties or the entry are missing, and is passed to
				// MapView as it is.
				apiKey = androidProps.getString("GMAPS_API_KEY", null);
			}
			
			m_mapView = new EmbeddedMapView(this, apiKey);
	        m_mapView.setClickable(true);
	        m_mapView.setBuiltInZoomControls(true);
	        
			// Must exist before any AnnotatedOverlayItem is built, since their constructor calls
			// m_overlay.setBounds, and before setDisplayUserLocation reads its size.
			m_overlay = new AnnotatedOverlay();
			
			// The overlay is still empty here, so only the location overlay is added; the
			// annotation overlay is added below.
			if (m_mapHost.isDisplayUserLocation()) {
				setDisplayUserLocation(true);
			}
			
			for (MapHost.MapLocation location : m_mapHost.getLocations()) {
				m_overlay.addItem(new AnnotatedOverlayItem(
						location.getLatitude(), location.getLongitude(),
						location.getAnnotation()));
			}
			
			setContentView(m_mapView);
	
			// Remove the foreground drawable of the window's root frame.
			
			View decorView = this.getWindow().getDecorView();  
			
			// Takes the decor view's first child and, if it is a FrameLayout, removes its
			// foreground drawable. Every step is type-checked, so any other layout is left as it
			// is.
			if (decorView instanceof ViewGroup) {
				ViewGroup decorRoot = (ViewGroup)decorView;
				if ( decorRoot.getChildCount() > 0 ) {
					View innerView = decorRoot.getChildAt(0);
					if ( innerView instanceof FrameLayout ) {
						FrameLayout frameView = (FrameLayout)innerView;
						frameView.setForeground( null );
					}
				}
			}      
			 
			// The annotation overlay is attached only when it has markers, after any location
			// overlay.
			if (m_overlay.size() > 0) {
				List<Overlay> overlays = m_mapView.getOverlays();
				overlays.add(m_overlay);
				
				// Center on the last annotation by default.
				OverlayItem overlayItem = m_overlay.getItem((m_overlay.size() - 1));
				// Pans to the last location added, e.g. the third of three host locations.
				m_mapView.getController().animateTo(overlayItem.getPoint());
			}
			
	        // Set the map type.
	        setMapType(m_mapHost.getMapType());
	        
	        // Set the zoom level if it was set before the activity started.
	        if (m_mapHost.getZoomLevel() >= 0) {
	        	// A negative host zoom level means none was set. setZoomLevel also sets the zoom
	        	// override flag.
	        	setZoomLevel(m_mapHost.getZoomLevel());
	        }
	
	        // Center on the location if it was set before the activity started.
	        if (!Double.isNaN(m_mapHost.getCenterLatitude())) {
	        	// Skipped only while no center was set (NaN); negative values are valid south and
	        	// west. This also marks the center as overridden for centerMap.
	        	setCenter(m_mapHost.getCenterLatitude(), m_mapHost.getCenterLongitude());
	        }
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Location tracking stops while the activity is paused; onResume turns it back on.
		if (m_myLocationOverlay != null) {
			m_myLocationOverlay.disableMyLocation();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enabled only if the overlay is still on the map, because clear and addLocation remove
		// it and disable it.
		if (m_myLocationOverlay != null && m_mapView.getOverlays().contains(m_myLocationOverlay)) {
			m_myLocationOverlay.enableMyLocation();
		}
	}

	/**
	 * super is not called, so this flag is the only saved state; it makes the Bundle non-null on
	 * recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Have MapActivity know it was killed so onCreate can be aborted on startup.
		outState.putBoolean("wasKilled", true);
	}

	@Override
	public void onBackPressed() {
		// Back is passed to the parent activity that embeds this one, so this activity does not
		// handle back itself.
		super.getParent().onBackPressed();	
	}
	
	/**
	 * Clear all MapAnnotations and refresh.
	 */
	public void clear() {
		// Removes every map overlay, including the location overlay, which is also disabled.
		// postInvalidate schedules a redraw.
		m_overlay.clear();
		m_mapView.getOverlays().clear();
		if (m_myLocationOverlay != null) {
			m_myLocationOverlay.disableMyLocation();
		}
		m_mapView.postInvalidate();
	}

	/**
	 * Set the MapView type.
	 * 
	 * @param mapType 1 and 2 show satellite imagery, 3 shows traffic, anything else the plain map.
	 */
	public void setMapType(int mapType) {
        // Case 0 falls through to the default plain map.
        switch(mapType) {
        case 1:
        case 2:
        	m_mapView.setSatellite(true);
        	m_mapView.setTraffic(false);
        	break;
        case 3:
        	m_mapView.setSatellite(false);
        	m_mapView.setTraffic(true);
        	break;
        case 0:
    	default:
    		m_mapView.setSatellite(false);
    		m_mapView.setTraffic(false);
        }
	}
	
	public void setDisplayUserLocation(boolean display) {
		// The overlay list is rebuilt from scratch: the location overlay first, if shown, then the
		// annotations, which therefore draw on top.
		m_mapView.getOverlays().clear();
		
		// Created once and reused by later calls, onPause and onResume.
		if (m_myLocationOverlay == null)
			m_myLocationOverlay = new MyLocationOverlay(this, m_mapView);
		
		if (display) {
			m_myLocationOverlay.enableMyLocation();
			m_mapView.getOverlays().add(m_myLocationOverlay);
		} else {
			m_myLocationOverlay.disableMyLocation();
		}
		
		if (m_overlay.size() > 0) {
			m_mapView.getOverlays().add(m_overlay);
		}
		
		m_mapView.postInvalidate();
	}
	
	/**
	 * Add a position to the MapView.
	 * 
	 * @param annotation Optional MapAnnotation associated with the position.
	 * @param autoZoom If true then zooming and centering will be performed automatically,
	 * based on the MapAnnotation positions.
	 * If false, you will have to use setZoomLevel and setCenter to adjust zoom level and
	 * center position of the MapView.
	 */
	public void addLocation(double latitude, double longitude, 
			MapAnnotation annotation, boolean autoZoom) {
		
		// Adding a location clears both overrides, so centerMap follows the markers again.
		m_centerOverride = false;
		m_zoomOverride = false;
		
		AnnotatedOverlayItem overlayItem = new AnnotatedOverlayItem(latitude, longitude, annotation);
		m_overlay.addItem(overlayItem);
		// The list is reduced to the annotation overlay; the location overlay is removed and
		// disabled.
		m_mapView.getOverlays().clear();
		m_mapView.getOverlays().add(m_overlay);
		if (m_myLocationOverlay != null) {
			m_myLocationOverlay.disableMyLocation();
		}
		
		if (autoZoom) {
			// region holds center latitude, center longitude, latitude span and longitude span,
			// all in microdegrees.
			int[] region = getOverlayItemsRegion();
			
			m_mapView.getController().zoomToSpan(region[2], region[3]);
			m_mapView.getController().animateTo(new GeoPoint(region[0], region[1]));
		}
	}

	/**
	 * Automatically zoom and centers the MapView based on MapAnnotation positions.
	 */
	public void centerMap() {
		int[] region = getOverlayItemsRegion();
		
		if (m_zoomOverride) {
			// Uses the level stored in the host, not the view's current zoom.
			m_mapView.getController().setZoom(m_mapHost.getZoomLevel());
		} else {
			m_mapView.getController().zoomToSpan(region[2], region[3]);
		}
		
		if (m_centerOverride) {
			// Jumps to the host's stored center without animation, truncated to microdegrees like
			// the items.
			m_mapView.getController().setCenter(new GeoPoint(
    				(int)(m_mapHost.getCenterLatitude() * 1000000), 
    				(int)(m_mapHost.getCenterLongitude() * 1000000)));
		} else {
			m_mapView.getController().animateTo(new GeoPoint(region[0], region[1]));
		}
	}
	
	/**
	 * Returns the pixel position of a MapAnnotation in the current MapView's coordinate system.
	 */
	public Point getAnnotationPosition(MapAnnotation annotation) {
		// Annotations are matched by reference. If none matches, the result stays at (0,0).
		Point point = new Point();
		
		for(int i = 0; i < m_overlay.size(); i++) {
			OverlayItem item = m_overlay.getItem(i);
			
			if (item instanceof AnnotatedOverlayItem) {
				if (((AnnotatedOverlayItem)item).getAnnotation() == annotation) {
					m_mapView.getProjection().toPixels(item.getPoint(), point);
					break;
				}
			}
		}
		
		return point;
	}
	
	/**
	 * Example: points at (10000000, 20000000) and (12000000, 24000000) give center (11000000,
	 * 22000000), latitude span 2000000 × 1.3 = 2600000 and longitude span 4000000 × 1.3 = 5200000.
	 * A single point gets DEFAULT_SPAN on both axes.
	 */
	private int[] getOverlayItemsRegion() {
		int[] region = new int[4];
		
		if (m_overlay.size() == 1) {
			GeoPoint geoPoint = m_overlay.getItem(0).getPoint();
			
			region[0] = geoPoint.getLatitudeE6();
			region[1] = geoPoint.getLongitudeE6();
			region[2] = DEFAULT_SPAN;
			region[3] = DEFAULT_SPAN;
		} else {
			// Start at the opposite limits of valid latitude (±90°) and longitude (±180°), so the
			// first point replaces all four values.
			int minLat = 90000000;
			int maxLat = -90000000;
			int minLng = 180000000;
			int maxLng = -180000000;
	
			for(int i = 0; i < m_overlay.size(); i++) {
				OverlayItem item = m_overlay.getItem(i);
				// Only AnnotatedOverlayItem points count toward the extent.
				if (item instanceof AnnotatedOverlayItem) {
					GeoPoint geoPoint = item.getPoint();
		
					if (geoPoint.getLongitudeE6() > maxLng) {
						maxLng = geoPoint.getLongitudeE6();
					}
					
					if (geoPoint.getLatitudeE6() > maxLat) {
						maxLat = geoPoint.getLatitudeE6();
					}
					
					if (geoPoint.getLongitudeE6() < minLng) {
						minLng = geoPoint.getLongitudeE6();
					}
					
					if (geoPoint.getLatitudeE6() < minLat) {
						minLat = geoPoint.getLatitudeE6();
					}
				}
			}
	
			// The midpoint of the bounding box. Each value is at most 180000000 in size, so the
			// sums fit in an int.
			int middleLat = (minLat + maxLat) / 2;
			int middleLng = (minLng + maxLng) / 2;
			// Widening both spans by 30% keeps edge markers off the map border.
			int spanLat = (int)((maxLat - minLat) * 1.3);
			int spanLng = (int)((maxLng - minLng) * 1.3);
			// When all points are identical both spans are zero, and with no items both are
			// negative, so the default span applies, as for a single point.
			if (spanLat <= 0 && spanLng <= 0) {
				spanLat = DEFAULT_SPAN;
				spanLng = DEFAULT_SPAN;
				// With no items the midpoint of the starting limits is (0,0), so the current map
				// center is used instead.
				if (m_overlay.size() == 0) {
					GeoPoint center = m_mapView.getMapCenter();
					middleLat = center.getLatitudeE6();
					middleLng = center.getLongitudeE6();
				}
			}
	
			region[0] = middleLat;
			region[1] = middleLng;
			region[2] = spanLat;
			region[3] = spanLng;
		}
		
		return region;
	}
	
	/**
	 * Set the zoom level of the MapView. centerMap will no longer
	 * affect the zoom level until a location is added.
	 */
	public void setZoomLevel(int level) {
		// Applied now; centerMap keeps using the host's level while the override is set.
		m_mapView.getController().setZoom(level);
		m_zoomOverride = true;
	}
	
	/**
	 * Set the center position of the MapView. centerMap will no longer
	 * affect the center position until a location is added.
	 */
	public void setCenter(double latitude, double longitude) {
		// Truncated to microdegrees, e.g. -0.25 gives -250000.
		m_mapView.getController().setCenter(new GeoPoint(
				(int)(latitude * 1000000), (int)(longitude * 1000000)));
		m_centerOverride = true;
	}
}
