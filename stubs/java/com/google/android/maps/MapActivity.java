/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

import android.app.Activity;

/**
 * The activity a MapView must live in.
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
