package com.telrebex.android.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.telrebex.application.toolkit.ui.platform.IBatteryManager;

/** Platform implementation class for IBatteryManager. Provides functionality to retrieve powerSource status, battery monitoring status and battery level
* 
*/ 

public class BatteryManagerImpl implements IBatteryManager {
	
	/** Stores battery monitoring enabled/disabled status. queried by isBatteryMonitoringEnabled. Set by setBatteryMonitoringEnabled*/
	private boolean m_isMonitoringEnabled;
	/** Stores level of Battery in percent. queried by getLevel. Set by BroadcastReceiver*/
	private int m_level = -1;
	/** Stores state of Battery in Android status nomenclature. queried by getState. Set by BroadcastReceiver  */
	private int m_status = BatteryManager.BATTERY_STATUS_UNKNOWN;
	
	private BroadcastReceiver m_batteryReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			//Save Android status nomenclature 
			m_status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			//Absolute scale that the battery shall reach
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			//Current battery level
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			// Reset first, so missing or invalid extras leave -1 rather than a stale level.
			m_level = -1;
			//Set battery level in percent
			if (level >= 0 && scale > 0) {
				// Integer division truncates. For example, level 45 of scale 50 gives 90, and 2 of
				// 3 gives 66. The scale > 0 check avoids dividing by zero.
				m_level = level * 100 / scale;
			}
		}
	};
	
	/**
	 * Sets if the application retrieves information about the device battery.
	 * 
	 * @param isEnabled  true - application should receive information about battery level or charging state.
	 */
	@Override
	public void setBatteryMonitoringEnabled(boolean isEnabled) {
		// Acts only on a change, so register and unregister stay paired. Unregistering a receiver
		// that is not registered throws.
		if (m_isMonitoringEnabled != isEnabled) {
			if (isEnabled) {
				m_isMonitoringEnabled = true;
				//register BroadcastReceiver
				IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the last known state
				// right after registering.
				AndroidClient.getInstance().registerReceiver(m_batteryReceiver, filter);
			} else {
				m_isMonitoringEnabled = false;
				//unregister BroadcastReceiver
				AndroidClient.getInstance().unregisterReceiver(m_batteryReceiver);					
				//reset local battery state
				m_level = -1;
				// Cleared so getLevel and getState report unknown while monitoring is off, even
				// though the receiver has stopped.
				m_status = BatteryManager.BATTERY_STATUS_UNKNOWN;
			}
		}
	}

	/**
	 * Return true if this class instance receiving current device battery state change notifications.
	 * 
	 *@return True if battery state monitoring is enabled, false otherwise.
	 */
	@Override
	public boolean isBatteryMonitoringEnabled() {
		return m_isMonitoringEnabled;
	}
	
	/** Returns the current battery charge level. Range is 0-100. If battery level is not available or battery monitoring is disabled, -1 is returned.
	 * 
	 *@return Current battery level.
	 */
	@Override
	public int getLevel() {
		return m_level;
	}
	
	/**
	 * Returns the current battery state.
	 * 
	 * @return The battery state.
	 */
	@Override
	public int getState() {
		int state;
		// Maps Android status to toolkit states: 1 discharging, 2 charging, 3 full. Unknown and
		// not-charging both fall to 0.
		switch (m_status) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			state = 2;
			break;
        case BatteryManager.BATTERY_STATUS_FULL:
        	state = 3;
        	break;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
        	state = 1;
			break;
		default:
			state = 0; 
		}
		
		return state;
	}
	

}
