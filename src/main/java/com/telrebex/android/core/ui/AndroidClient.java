/*
 * Acts as the Android Application that boots the client. onCreate stores the application context
 * in the platform layer, registers every UI factory with the registry and then publishes the
 * instance for getInstance. startApplication records an application class and runs
 * ApplicationTask. The task opens the client.properties resource, starts the Client, then creates
 * and initializes the UIApplication off the main thread. On success it starts that application on
 * the main thread and registers a screen-on receiver that asks it to check activity. stop shuts
 * down the application and the receiver, then kills the process.
 */
package com.telrebex.android.core.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.android.core.ui.factories.BackgroundFactory;
import com.telrebex.android.core.ui.factories.BorderFactory;
import com.telrebex.android.core.ui.factories.ControlFactory;
import com.telrebex.android.core.ui.factories.OverlayFactory;
import com.telrebex.android.core.ui.factories.PanelFactory;
import com.telrebex.android.core.ui.factories.UiFactory;
import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.activity.DeviceActivityMonitor;
import com.telrebex.client.toolkit.platform.ClientPlatform;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.platform.Platform;

public class AndroidClient extends Application implements DeviceActivityMonitor
{
	public static final String ACTION_STARTED = "com.telrebex.android.intent.STARTED";
	public static final String ACTION_LAUNCH = "com.telrebex.android.intent.LAUNCH";

	/**
	 * Published only at the end of onCreate, so getInstance throws before the factories are
	 * registered.
	 */
	private static AndroidClient s_instance = null;
	
	private LauncherActivity m_launcherActivity;
	private UIApplication m_application;
	private long m_lastActivityTime;
	private Class<?> m_appClass;
	private WakeUpReceiver m_wakeUpReceiver;
	
	public AndroidClient() 
	{
	}
	
	public void onCreate()
	{
		super.onCreate();
		
		ClientCorePlatformImpl.setApplicationContext(getApplicationContext());
		
		CoreClientUIRegistry.setClientUIFactory(new UiFactory());
		CoreClientUIRegistry.setPanelFactory(new PanelFactory());
		CoreClientUIRegistry.setControlFactory(new ControlFactory());
		CoreClientUIRegistry.setBackgroundFactory(new BackgroundFactory());
		CoreClientUIRegistry.setBorderFactory(new BorderFactory());
		CoreClientUIRegistry.setOverlayFactory(new OverlayFactory());
		
		s_instance = this;
	}

	public static AndroidClient getInstance()
	{
		if (s_instance != null)
		{
			return s_instance;
		}
		
		throw new IllegalStateException("Android client not yet initialized"); 
	}
	
	public Activity getMainActivity()
	{
		return m_launcherActivity;
	}
	
	public void setMainActivity(LauncherActivity launcherActivity)
	{
		m_launcherActivity = launcherActivity;
	}

	/**
	 * Each call runs a new task; AsyncTask.execute must be invoked from the main thread.
	 */
	public void startApplication(Class<?> appClass)
	{
		m_appClass = appClass;
		
		// The explicit array cast passes a null parameter array rather than one null element.
		new ApplicationTask().execute((Void[]) null);
	}	
	
	public UIApplication getApplication()
	{
		return m_application;
	}

	public long getLastActivityTime()
	{
		return m_lastActivityTime;
	}
	
	public void setLastActivityTime(long time)
	{
		m_lastActivityTime = time;
	}


	public void onTerminate() 
	{
		super.onTerminate();
		
		stop();
	}

	
	/**
	 * Order matters: the application stops and the receiver is unregistered before the process is
	 * killed, since nothing runs afterwards.
	 */
	public void stop()
	{
		if (m_application != null)
		{
			m_application.stopApplication();
		}
		
		if (m_wakeUpReceiver != null)
		{
			unregisterReceiver(m_wakeUpReceiver);
			m_wakeUpReceiver = null;
		}
		
		android.os.Process.killProcess(android.os.Process.myPid());
	}
		
	/**
	 * Screen-on broadcasts are ignored until an application has been created.
	 */
	private class WakeUpReceiver extends BroadcastReceiver
	{
		public void onReceive(Context context, Intent intent)
		{
			if (m_application != null)
			{
				m_application.checkActivity();
			}
		}
	}
	
	private class ApplicationTask extends AsyncTask<Void, Void, Boolean>
	{
		/**
		 * Any Throwable, including a failed class instantiation or a wrong type, is printed and
		 * reported as false rather than crashing the worker thread.
		 */
		protected Boolean doInBackground(Void... unused) 
		{
			Boolean success;
			
			try 
			{
				InputConnection resourceConnection = ClientPlatform.createResourceConnection(this, "client.properties");

				Client client = Client.getInstance(this, null, resourceConnection);
				
				client.start();
					
				// The class needs an accessible no-argument constructor and must be a
				// UIApplication, otherwise the catch below reports failure.
				m_application = (UIApplication) m_appClass.newInstance(); 
				m_application.init(client);
				
				success = true;				
			} 
			catch (Throwable t)
			{
				Platform.printStackTrace(t, true);
				success = false;
			}
			
			return success;
		}

		/**
		 * Runs on the main thread, so the RuntimeException for a failed start is thrown there.
		 */
		protected void onPostExecute(Boolean success) 
		{
			if (success != null && success)
			{
				m_application.startApplication(AndroidClient.this, null);
				
				// The null check keeps a repeated successful start from registering a second
				// receiver.
				if (m_wakeUpReceiver == null)
				{
					m_wakeUpReceiver = new WakeUpReceiver();
					registerReceiver(m_wakeUpReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
				}
			}
			else
			{
				throw new RuntimeException("Application was not initialized");
			}
		}
	}
}
