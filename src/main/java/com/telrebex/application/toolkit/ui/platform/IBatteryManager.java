/*
 * Exposes a battery monitoring switch and the current state and level as ints.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IBatteryManager
{
	public boolean isBatteryMonitoringEnabled();
	public void setBatteryMonitoringEnabled(boolean enabled);
	public int getState();
	public int getLevel();
}
