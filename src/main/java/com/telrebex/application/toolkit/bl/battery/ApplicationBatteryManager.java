/*
 * Gives an application access to the device battery through the platform battery manager fetched
 * once in the constructor. Each query and the monitoring switch forward to that manager with no
 * caching. The application and name are stored only to be returned by their getters.
 */
package com.telrebex.application.toolkit.bl.battery;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IBatteryManager;

/**
 * The object that provides access to the state of the device's battery.<br>
 */
public class ApplicationBatteryManager
{
	public ApplicationBatteryManager(UIApplication application, String name)
	{
		m_application = application;
		m_name = name;
		m_manager = UIPlatform.getBatteryManager();
	}

	public UIApplication getApplication()
	{
		return m_application;
	}
	
	public String getName()
	{
		return m_name;
	}

	public void setBatteryMonitoringEnabled(boolean enable)
	{
		m_manager.setBatteryMonitoringEnabled(enable);
	}

	boolean isBatteryMonitoringEnabled()
	{
		return m_manager.isBatteryMonitoringEnabled();
	}
	
	/**
	 * Returns the platform manager's value as it is; nothing here maps it onto the BATTERY_STATE
	 * constants below.
	 */
	public int getState()
	{
		return m_manager.getState();
	}

	public int getLevel()
	{
		return m_manager.getLevel();
	}

	private IBatteryManager m_manager;
	private final UIApplication m_application;
	private String m_name;
	public static final int BATTERY_STATE_UNKNOWN  = 0;
	public static final int BATTERY_STATE_DISCHARGING  = 1;
	public static final int BATTERY_STATE_CHARGING  = 2;
	public static final int BATTERY_STATE_FULL  = 3;
}
