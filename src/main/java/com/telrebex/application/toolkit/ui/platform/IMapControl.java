/*
 * Declares a heavyweight map widget. It clears markers and adds annotated locations either by
 * coordinates or by postal address, with a startBatchAdd and endBatchAdd pair around the adds. It
 * also sets the map type, zoom level, center and whether the user's location is displayed, and
 * returns the relative anchor position for an annotation.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.RelativeAnchorPosition;
import com.telrebex.application.toolkit.ui.control.MapAnnotation;

public interface IMapControl extends IHeavyweightControl
{
	public void clear();
	public void startBatchAdd();
	public void endBatchAdd();
	/**
	 * Both addLocation forms return a boolean and take the MapAnnotation to attach to the placed
	 * location.
	 */
	public boolean addLocation(double latitude, double longitude, MapAnnotation annotation);
	public boolean addLocation(String streetAddress, String city, String state, String zipCode, String country, MapAnnotation annotation);
	public void setMapType(int mapType);
	public void setZoomLevel(int zoomLevel);
	public void setDisplayUserLocation(boolean displayUserLocation);
	public void setCenter(double latitude, double longitude);
	public boolean isUserLocationVisible();
	public RelativeAnchorPosition getAnchorPosition(MapAnnotation annotation);
}
