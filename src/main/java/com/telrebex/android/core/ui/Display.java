package com.telrebex.android.core.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.telrebex.application.toolkit.ui.ApplicationDevice;

/**
 * 
 * Utility class that provides Device Display dimensions
 * 
 */
public class Display {
	/**
	 * Off screen position for the origin that is temporary used to keep
	 * off-screen invisible components on the screen. If invisible component
	 * is positioned off-screen then it is not visible in the Container,
	 * otherwise its position is updated and if it is visible, it is not placed
	 * exactly on 0,0 position (upper left corner of the Container)
	 */
	public final static int OFF_SCREEN_COORD = 9999;
	
	/** Gets the value of the Display object for this Context*/
	private static android.view.Display getDefaultDisplay() {
		return ((WindowManager) AndroidClient.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
	
	/** Gets display metrics for system Display object */
	public static DisplayMetrics getDisplayMetrics() {
		return AndroidClient.getInstance().getResources().getDisplayMetrics();
	}
	
	/** Returns Display object width */
	public static int getWidth() {
		return getDisplayMetrics().widthPixels;
	}
	
	/** Returns Display object height */
	public static int getHeight() {
		return getDisplayMetrics().heightPixels;
	}
	
	/** Gets orientation of Display object: 2 for landscape, 1 for portrait */
	public static int getOrientation() {
		// Returns 2 only for landscape. Portrait and any other configuration give 1.
		return AndroidClient.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
	}
	
	/** Checks whether supported orientation is portrait only */
	private static boolean isPortraitOnly(int supportedOrientation) {
		// 1, 4 and the toolkit portrait constant all count as portrait only.
		return supportedOrientation == ApplicationDevice.SCREEN_ORIENTATION_0_DEGREES || supportedOrientation == ApplicationDevice.SCREEN_ORIENTATION_180_DEGREES
			   || supportedOrientation == ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_PORTRAIT;
	}
	
	/** Checks whether supported orientation is landscape only */
	private static boolean isLandscapeOnly(int supportedOrientation) {
		return supportedOrientation == ApplicationDevice.SCREEN_ORIENTATION_90_DEGREES || supportedOrientation == ApplicationDevice.SCREEN_ORIENTATION_270_DEGREES
			   || supportedOrientation == ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_LANDSCAPE;
	}
	
	/** Return orientation constant from ActivityInfo */
	public static int getActivityScreenOrientation(int supportedOrientationSensor, int supportedOrientationKeyboard) {
		// The orientation locks only when both sources agree on the same single orientation. If
		// they disagree, the sensor is ignored. For example, sensor 2 with keyboard ALL gives
		// NOSENSOR. Anything else follows the sensor.
		if (isLandscapeOnly(supportedOrientationSensor)) {
			return isLandscapeOnly(supportedOrientationKeyboard) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : 
																   ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
		} else if (isPortraitOnly(supportedOrientationSensor)) {
			return isPortraitOnly(supportedOrientationKeyboard) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : 
																  ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
		}
			
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
	}
	
	/** Adjust size for the display density.
	 */
	public static int adjustSizeForDensity(int defaultSize) {
		DisplayMetrics displayMetrics = Display.getDisplayMetrics();
		// Truncated toward zero. For example, 10 at density 1.5 gives 15, and 3 gives 4, not 5.
		return (int)(defaultSize * displayMetrics.density);
	}
}
