/*
 * Embeds a map in a single-tab TabHost and keeps its state for the map control. On first attach
 * inside a ScreenActivity, it builds a tab whose content is an EmbeddedMapActivity started through
 * the screen's local activity manager. Map type, zoom, center, user-location display and markers
 * are stored in fields and passed on to the map activity once setMapActivity has supplied one;
 * before that, setters only store values. Markers are pushed one at a time, or held between
 * startBatchAdd and endBatchAdd and pushed together. Address markers are first resolved to
 * coordinates by a blocking HTTP request that returns CSV.
 */
package com.telrebex.android.core.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.android.core.ui.controls.MapControlImpl;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.MapAnnotation;
import com.telrebex.common.toolkit.platform.Platform;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Side-kick for {@link com.telrebex.android.core.ui.controls.MapControlImpl}.
 * This is a TabHost with a single tab that contains the
 * {@link EmbeddedMapActivity} showing the map.
 */
public class MapHost extends TabHost
{
    /**
     * The URL-encoded address is appended to this prefix, followed by "&output=csv" so the reply
     * is a single comma-separated line.
     */
    private static final String BASE_GEO_URL = "http://maps.google.com/maps/geo?q="; //$NON-NLS-1$

    private MapControlImpl m_mapControl;
    /**
     * Stays false when the current activity is not a ScreenActivity, so the tab setup is tried
     * again on the next attach.
     */
    private boolean isInitialized = false;
    /**
     * Null until setMapActivity is called; every method that forwards to the map activity checks
     * for null first.
     */
    private EmbeddedMapActivity m_mapActivity;
    private int m_mapType = 0;
    /**
     * The zoom level stays -1 and the center NaN until their setters are called, and the getters
     * return them unchanged.
     */
    private int m_zoomLevel = -1;
    private double m_centerLatitude = Double.NaN;
    private double m_centerLongitude = Double.NaN;
    private boolean m_displayUserLocation;
    /**
     * Holds every location added, batched or not, until clear(); getLocations hands out this list
     * itself.
     */
    private ArrayList<MapLocation> m_locations = new ArrayList<MapLocation>();
    /**
     * While true, addLocation also queues new locations in m_batchLocations instead of pushing
     * them to the map activity.
     */
    private boolean m_inBatch;
    private ArrayList<MapLocation> m_batchLocations = new ArrayList<MapLocation>();

    public MapHost(Context context, MapControlImpl mapControl)
    {
        super(context);
        m_mapControl = mapControl;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (!isInitialized)
        {
            // Set up the tab widget, content and map tab once, inside the current screen activity
            ApplicationUI applicationUI = (ApplicationUI) AndroidClient.getInstance().getApplication().getUI();
            Activity currentActivity = applicationUI.getCurrentActivity();
            // Only a ScreenActivity supplies the LocalActivityManager that an Intent-based tab
            // needs, so no tab is built for any other activity.
            if (currentActivity instanceof ScreenActivity)
            {
                TabWidget tabWidget = new TabWidget(currentActivity) {
                    public boolean hasFocus()
                    {
                        // Always report focus.
                        return true;
                    }
                };
                // TabHost.setup finds its children by the ids android.R.id.tabs and
                // android.R.id.tabcontent, so both views must carry these ids before setup is
                // called.
                tabWidget.setId(android.R.id.tabs);
                addView(tabWidget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                FrameLayout tabContent = new FrameLayout(currentActivity);
                tabContent.setId(android.R.id.tabcontent);
                addView(tabContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ScreenActivity screenActivity = (ScreenActivity) currentActivity;
                // setup must run with the activity manager before addTab, because the tab's
                // content is an Intent that starts an activity.
                setup(screenActivity.getLocalActivityManager());

                // Keep a reference to this host in the application UI.
                applicationUI.setMapHost(this);

                TabSpec mapSpec = newTabSpec("map"); //$NON-NLS-1$
                // An empty View serves as the indicator, so the single tab shows no visible label.
                mapSpec.setIndicator(new View(currentActivity)); // We don't need this
                mapSpec.setContent(new Intent(currentActivity, EmbeddedMapActivity.class));
                addTab(mapSpec);
                
                isInitialized = true;
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Report the measured size to the core-side control so it can do its
        // layout calculations.
        Dimension dimensions = new Dimension(getMeasuredWidth(), getMeasuredHeight());
        // Runs on every measure pass, including the forced one in onLayout, so the control always
        // has the latest size.
        m_mapControl.setPreferredDimensions(dimensions);
    }

    protected void onLayout(boolean isChanged, int left, int top, int right, int bottom)
    {
        // Re-measure with the exact size given in both dimensions.
        onMeasure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));

        // When the layout changes, recenter the map
        if (isChanged)
        {
            if (m_mapActivity != null)
            {
        		// Recentering is skipped while no map activity has been set.
        		m_mapActivity.centerMap();
            }
        }

    	// The parent lays out its children only after the exact re-measure above.
    	super.onLayout(isChanged, left, top, right, bottom);
    }

    //
    // Public access
    //

    public void setMapActivity(EmbeddedMapActivity mapActivity)
    {
        m_mapActivity = mapActivity;
    }

    public void clear()
    {
        // The batch flag is left as it is, so a clear during a batch keeps later adds queued.
        m_locations.clear();
        m_batchLocations.clear();
        if (m_mapActivity != null)
        {
            m_mapActivity.clear();
        }
    }

    public void setMapType(int mapType)
    {
        m_mapType = mapType;
        if (m_mapActivity != null)
        {
            m_mapActivity.setMapType(m_mapType);
        }
    }

    public int getMapType()
    {
        return m_mapType;
    }

    public void setDisplayUserLocation(boolean value)
    {
        m_displayUserLocation = value;
        if (m_mapActivity != null)
        {
            m_mapActivity.setDisplayUserLocation(value);
        }
    }

    public boolean isDisplayUserLocation()
    {
        return m_displayUserLocation;
    }

    public List<MapLocation> getLocations()
    {
        return m_locations;
    }

    public void startBatchAdd()
    {
    	m_inBatch = true;
    }
    
    public void endBatchAdd()
    {
		// With no map activity, the queued locations are dropped from the batch list but stay in
		// m_locations.
		if(m_mapActivity != null)
		{
			// Push all batched locations; only the last one is flagged to adjust the view
			for (int i=0; i<m_batchLocations.size(); i++)
			{
				MapLocation location = m_batchLocations.get(i);
	            // Only the last queued location passes true to adjust the view. For example, with
	            // three queued locations, indices 0 and 1 pass false and index 2 passes true.
	            m_mapActivity.addLocation(location.getLatitude(), location.getLongitude(), location.getAnnotation(), (i==m_batchLocations.size()-1));
			}
		}
		m_batchLocations.clear();
        m_inBatch = false;
    }

    public boolean addLocation(double latitude, double longitude, MapAnnotation annotation)
    {
    	MapLocation location = new MapLocation(latitude, longitude, annotation);
    	m_locations.add(location);
    	
    	// Outside a batch, every add passes true, so the view is adjusted for each location.
    	if (!m_inBatch)
    	{
	        if (m_mapActivity != null)
	        {
	        	m_mapActivity.addLocation(latitude, longitude, annotation, true);
	        }
    	}
    	else
    	{
    		m_batchLocations.add(location);
    	}
    	
    	// Always true; only the address overload can report failure.
    	return true;
    }

    public boolean addLocation(String street1, String street2, String city, String state, String zipCode, MapAnnotation annotation)
    {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        boolean success = false;

        try
        {
            // Joins the non-null parts, for example "1 Main St, Springfield, 12345".
            String locationName = getLocationName(new String[] {street1, street2, city, state, zipCode});
            URL url = new URL(BASE_GEO_URL + URLEncoder.encode(locationName, "UTF-8") + "&output=csv"); //$NON-NLS-1$ //$NON-NLS-2$
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET"); //$NON-NLS-1$
            connection.setDoOutput(false);
            connection.setReadTimeout(10000);

			// Connecting and reading happen on the calling thread, which waits until the reply
			// arrives or the 10000 ms read timeout ends.
			connection.connect();
            if (connection.getResponseCode() == 200)
            {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = reader.readLine();
                if (line != null)
                {
                    String[] values = line.split(","); //$NON-NLS-1$
                    // The first field must be "200", and the third and fourth hold latitude and
                    // longitude. For example, "200,8,51.5,-0.12" adds a marker at 51.5, -0.12.
                    // Fewer than four fields, or another status, returns false.
                    if (values.length >= 4 && "200".equals(values[0])) //$NON-NLS-1$
                    {
                        // A value that is not a number throws NumberFormatException, which the
                        // catch below logs, and the method returns false.
                        double latitude = Double.valueOf(values[2]).doubleValue();
                        double longitude = Double.valueOf(values[3]).doubleValue();
                        success = addLocation(latitude, longitude, annotation);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure in building the URL, connecting or parsing is logged and returns false,
            // without a marker being added.
            Platform.printStackTrace(e, false);
        }
        finally
        {
            // The stream is closed before the connection is dropped; a failure in either step is
            // logged and does not change the result.
            try
            {
            	if (inputStream != null)
            	{
            		inputStream.close();
            	}
            	if (connection != null)
            	{
            		connection.disconnect();
            	}
            }
            catch (Throwable t)
            {
                Platform.printStackTrace(t, false);
            }
        }

        return success;
    }

    private String getLocationName(String[] components)
    {
        // Null parts are skipped, but an empty string is not. For example, {"1 Main St", "",
        // "Springfield"} gives "1 Main St, , Springfield", because the separator is added whenever
        // the builder is non-empty and the part is non-null.
        StringBuilder builder = new StringBuilder();
        for (String component : components)
        {
            if (component != null && builder.length() > 0)
            {
                builder.append(", "); //$NON-NLS-1$
            }
            if (component != null)
            {
                builder.append(component);
            }
        }
        return builder.toString();
    }

    public void setZoomLevel(int zoomLevel)
    {
        m_zoomLevel = zoomLevel;
        if (m_mapActivity != null)
        {
            m_mapActivity.setZoomLevel(zoomLevel);
        }
    }

    public int getZoomLevel()
    {
        return m_zoomLevel;
    }

    public Point getAnnotationPosition(MapAnnotation annotation)
    {
        // Without a map activity, the result is a new Point at (0, 0).
        Point annotationPosition = new Point();
        if (m_mapActivity != null)
        {
            annotationPosition = m_mapActivity.getAnnotationPosition(annotation);
        }

        return annotationPosition;
    }

    /**
     * Called when an annotation on the map is tapped.
     * 
     * @param annotation annotation tapped
     */
    public void onTap(MapAnnotation annotation)
    {
    	// Just forward the tap to the core method.
        m_mapControl.fireEnterKeyDown(annotation);
    }

    public void setCenter(double latitude, double longitude)
    {
        m_centerLatitude = latitude;
        m_centerLongitude = longitude;
        if (m_mapActivity != null)
        {
            // The center is stored even without a map activity, so getCenterLatitude and
            // getCenterLongitude return it either way.
            m_mapActivity.setCenter(latitude, longitude);
        }
    }
    
    public double getCenterLatitude()
    {
        return m_centerLatitude;
    }
    
    public double getCenterLongitude()
    {
        return m_centerLongitude;
    }

    //
    // Inner classes
    //

    class MapLocation
    {
        /**
         * Holds one added location's coordinates and annotation; they are set only in the
         * constructor and read back through the getters.
         */
        private double m_latitude;
        private double m_longitude;
        private MapAnnotation m_annotation;

        public MapLocation(double latitude, double longitude, MapAnnotation annotation)
        {
            m_latitude = latitude;
            m_longitude = longitude;
            m_annotation = annotation;
        }

        public double getLatitude()
        {
            return m_latitude;
        }

        public double getLongitude()
        {
            return m_longitude;
        }

        public MapAnnotation getAnnotation()
        {
            return m_annotation;
        }
    }
}
