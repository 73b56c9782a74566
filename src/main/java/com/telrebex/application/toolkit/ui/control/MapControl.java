/*
 * Wraps a platform map widget made by the control factory and forwards map type, locations, zoom,
 * center and batch calls to it through IMapControl. Location overloads without an annotation pass
 * null, and setLocation clears the map before adding a single location. As the MapActionCallback,
 * fireEnterKeyDown notifies only listeners that implement MapActionListener. The user-location
 * flag is the only setting also kept locally, so its getter reports the last value set rather than
 * asking the widget.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.RelativeAnchorPosition;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IMapControl;

public class MapControl extends HeavyweightControl implements MapActionCallback
{
	public static final int MAP_TYPE_STANDARD = 0, MAP_TYPE_SATELLITE = 1, MAP_TYPE_HYBRID = 2, MAP_TYPE_TRAFFIC = 3;
	
	/**
	 * Starts false until setDisplayUserLocation is called.
	 */
	private boolean m_displayUserLocation; 

	public MapControl( UIApplication uiApplication, String name )
	{
		super( uiApplication, name );
		m_widget = UIPlatform.getControlFactory().createMapControl( this );
	}

	/**
	 * Empty: the map writes no value back to a data model.
	 */
	protected void setModelValueFromControl( int index )
		{}
	
	public void setMapType( int mapType )
	{
		( ( IMapControl ) m_widget ).setMapType( mapType );			
	}
	
	public boolean isDisplayUserLocation()
	{
		return m_displayUserLocation;
	}

	public void setDisplayUserLocation( boolean displayUserLocation )
	{
		m_displayUserLocation = displayUserLocation;
		( ( IMapControl ) m_widget ).setDisplayUserLocation( displayUserLocation );
	}
	
	public boolean addLocation( String street, String city, String state, String zip, String country )
	{
		// Goes to the annotated overload with a null annotation.
		return addLocation( street, city, state, zip, country, null );
	}
	
	public boolean addLocation( String street, String city, String state, String zip, String country, MapAnnotation annotation )
	{
		return ( ( IMapControl ) m_widget ).addLocation( street, city, state, zip, country, annotation );
	}

	public boolean addLocation( double latitude, double longitude )
	{
		// Calls the widget directly with a null annotation instead of going through the
		// three-argument overload.
		return ( ( IMapControl ) m_widget ).addLocation( latitude, longitude, null );
	}
	
	public boolean addLocation( double latitude, double longitude, MapAnnotation annotation )
	{
		return ( ( IMapControl ) m_widget ).addLocation( latitude, longitude, annotation );
	}

	public boolean setLocation( String street, String city, String state, String zip, String country )
	{
		// Clearing first leaves this as the only location; the clear is not undone if the add
		// returns false.
		clearLocations();
		return addLocation( street, city, state, zip, country );
	}

	public boolean setLocation( double latitude, double longitude )
	{
		clearLocations();
		return addLocation( latitude, longitude );
	}

	/**
	 * Nothing here tracks an open batch, so pairing startBatchAdd with endBatchAdd is up to the
	 * caller.
	 */
	public void startBatchAdd()
	{
		( ( IMapControl ) m_widget ).startBatchAdd();
	}

	public void endBatchAdd()
	{
		( ( IMapControl ) m_widget ).endBatchAdd();
	}
	
	public void clearLocations()
	{
		( ( IMapControl ) m_widget ).clear();
	}

	/**
	 * @param level 1 - 21 where 1 corresponds to largest area and 21 to smallest
     * @throws IllegalArgumentException if an invalid zoom level is set
	 */
	public void setZoomLevel( int level )
	{
		// Checked before the widget is touched: 0 or 22 throws and leaves the zoom unchanged,
		// while 1 and 21 are passed on.
		if ( level < 1 || level > 21 )
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
		( ( IMapControl ) m_widget ).setZoomLevel( level );
	}
	
	public void setCenter( double latitude, double longitude )
	{
		( ( IMapControl ) m_widget ).setCenter( latitude, longitude );
	}
	
	public RelativeAnchorPosition getAnchorPosition( MapAnnotation annotation )
	{
		return ( ( IMapControl ) m_widget ).getAnchorPosition( annotation );
	}

	public void fireEnterKeyDown( MapAnnotation annotation )
	{
		// Listeners of other types are skipped, so an empty listener array, or one with no map
		// listeners, notifies nobody.
		ControlActionListener[] listeners = getActionListeners();
		for ( int i = 0; i < listeners.length; i++ )
			if ( listeners[i] instanceof MapActionListener )
				( ( MapActionListener ) listeners[i] ).onEnterKey( this, annotation );
	}
}
