/*
 * Relays each reading from Android's SensorListener to a delegate, passing on only the third value
 * of the values array; clear detaches the delegate so later readings are dropped.
 */
package com.telrebex.android.core.ui;

import android.hardware.SensorListener;

public class ScreenOrientationSensorListener implements SensorListener
{
	ScreenOrientationSensorDelegate m_delegate;
	
	public ScreenOrientationSensorListener(ScreenOrientationSensorDelegate delegate)
	{
		m_delegate = delegate;
	}
	
	public void clear()
	{
		m_delegate = null;
	}

	public void onAccuracyChanged(int sensor, int accuracy)
	{
	}

	public void onSensorChanged(int sensor, float[] values)
	{
		if(m_delegate!=null){
			float currentAccelZ = values[2];
			m_delegate.onSensorChanged(currentAccelZ);
		}

	}
}
