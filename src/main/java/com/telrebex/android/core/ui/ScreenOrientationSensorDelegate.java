/*
 * Receives a single float taken from each orientation sensor reading.
 */
package com.telrebex.android.core.ui;

public interface ScreenOrientationSensorDelegate {
	public void onSensorChanged(float accelY);
}
