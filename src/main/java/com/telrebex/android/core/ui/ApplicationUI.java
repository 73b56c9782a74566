/*
 * ApplicationUI is the Android side of the toolkit's UI interface. Its factory methods wrap
 * toolkit objects (alerts, popups, popovers, screens, message boxes, camera dialogs) in platform
 * implementations. It keeps a stack of ScreenImpl objects that startActivity pushes and id lookups
 * search, and it tracks the current ScreenActivity and whether a launch is still pending. It also
 * holds title-bar state, separate supported orientations for sensor and keyboard events, and a
 * wake lock for the idle timer. Every activity is launched from the main activity with a request
 * code, which close() uses to finish them; the inherited invokeLater posts work to the main
 * looper.
 */
package com.telrebex.android.core.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.PowerManager;
import android.view.View;

import com.telrebex.android.core.ui.animation.Animator;
import com.telrebex.android.core.ui.map.MapHost;
import com.telrebex.android.core.ui.media.CameraActivity;
import com.telrebex.android.core.ui.media.CameraUI;
import com.telrebex.application.toolkit.ui.Alert;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.Popover;
import com.telrebex.application.toolkit.ui.Popup;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.camera.CameraDialog;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.document.DocumentCreator;
import com.telrebex.application.toolkit.ui.document.DocumentPreview;
import com.telrebex.application.toolkit.ui.platform.IAlert;
import com.telrebex.application.toolkit.ui.platform.IApplicationUI;
import com.telrebex.application.toolkit.ui.platform.IDocumentCreator;
import com.telrebex.application.toolkit.ui.platform.IDocumentPreviewManager;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IMessageBox;
import com.telrebex.application.toolkit.ui.platform.IPopover;
import com.telrebex.application.toolkit.ui.platform.IPopup;
import com.telrebex.application.toolkit.ui.platform.IReminderSetter;
import com.telrebex.application.toolkit.ui.platform.IScreen;
import com.telrebex.application.toolkit.ui.platform.camera.ICameraUI;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;

import java.util.ArrayList;

public class ApplicationUI extends ApplicationWorkerImpl implements IApplicationUI {
	
	/** Map host instance */
	private MapHost m_mapHost;
				
	private String m_title;
	/** supported screen orientations, one value per event source (sensor, keyboard) */
	private int m_supportedOrientationForSensorEvent = ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL;
	private int m_supportedOrientationForKeyboardEvent = ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL;
	private TitleBarStyle m_titleBarStyle;
	private IImage m_image;
	
	/**
	 * Screens in launch order, with the newest last. startActivity pushes onto it and removeScreen
	 * deletes from it; index size-2 is the screen under the top one.
	 */
	private ArrayList<ScreenImpl> m_screenStack = new ArrayList<ScreenImpl>();
	private ScreenActivity m_currentActivity;
	/**
	 * Set to true when startActivity begins and cleared by setCurrentActivity, so it is true only
	 * between a launch request and the new activity registering itself.
	 */
	private boolean m_isActivityStartInProgress;
	private CameraUI m_cameraUI;
	/**
	 * Stays null until disableIdleTimer(true) is first called.
	 */
	private PowerManager.WakeLock m_wakeLock;
	private UIApplication m_application;
	
	/**
	 * The application is used here only for its ID, which tags the wake lock.
	 */
	public ApplicationUI(UIApplication application) {
		m_application = application;
	}
	
	/**
	 * Every intent is started from this main activity, so request-code results and finishActivity
	 * calls are routed through it.
	 */
	public Activity getContext() {
		return AndroidClient.getInstance().getMainActivity();
	}
	
	public TitleBarStyle getTitleBarStyle() {
		return m_titleBarStyle;
	}
	
	public String getTitleBarTitle() {
		return m_title;
	}
	
	public IImage getTitleBarImage() {
		return m_image;
	}
	
	/**
	 * Only the accelerometer event type returns the sensor setting; every other event type returns
	 * the keyboard setting.
	 */
	public int getSupportedOrientation(int eventType) {
		return eventType == ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ACCELEROMETER ? m_supportedOrientationForSensorEvent : m_supportedOrientationForKeyboardEvent;
	}

	@Override
	public String saveScreenShot() {
		// No screenshot is produced; callers always get null.
		return null;
	}
	
	public ScreenImpl getScreenForId(String screenId) {
		ScreenImpl screen = null;
		// The search runs from the top of the stack, so if an id appears twice the most recently
		// pushed screen wins; an empty stack or no match returns null.
		for (int i = m_screenStack.size() - 1; i >= 0; i--) {
			screen = m_screenStack.get(i);
			if (screen.getScreenId().equals(screenId)) {
				return screen;
			}
		}
		return null;
	}
	
	public void removeScreen(String screenId) {
		ScreenImpl screen;
		// Every entry with the id is removed, not just the top one. Walking backward keeps the
		// remaining indices valid after each removal.
		for (int i = m_screenStack.size() - 1; i >= 0; i--) {
			screen = m_screenStack.get(i);
			if (screen.getScreenId().equals(screenId)) {
				m_screenStack.remove(i);
			}
		}
	}
			
	public int getScreenCount() {
		return m_screenStack.size();
	}
	
	public Activity getCurrentActivity() {
		// Before any ScreenActivity has registered, this falls back to the main activity.
		return m_currentActivity != null ? m_currentActivity : AndroidClient.getInstance().getMainActivity();
	}
	
	public void setCurrentActivity(ScreenActivity activity) {
		m_currentActivity = activity;
		m_isActivityStartInProgress = false;
	}

	public boolean isActivityStartInProgress() {
		return m_isActivityStartInProgress;
	}
			
	@Override
	public boolean ask(String alertText, VisualStyle style) {
		// Only a notice is printed and false is returned; dialogs are meant to go through
		// createMessageBox.
		System.out.println("--> com.telrebex.android.core.ui.ApplicationUI -- not supported: ask(). Use MessageBox instead");
		return false;
	}
	
	@Override
	public int ask(boolean exclusive, String alertText, String title,
			List buttons, int defaultButtonIndex, VisualStyle style) {
		System.out.println("--> com.telrebex.android.core.ui.ApplicationUI -- not supported: ask(). Use MessageBox instead");
		// -1 is returned instead of a button index.
		return -1;
	}

	@Override
	public IAlert createAlert(Alert alert) {
		return new AlertImpl(alert);
	}
	
	@Override
	public IPopup createPopup(Popup popup) {
		return new PopupImpl(popup);
	}
	
	@Override
	public IPopover createPopover(Popover popover) {
		return new PopoverImpl(popover);
	}
	
	@Override
	public IScreen createScreen(Screen screen) {
		return new ScreenImpl(screen);
	}
	
	@Override
	public void deselect() {
		
	}
	
	@Override
	public void disableLandscapeScreenOrientation() {
		// Both event sources are pinned to 0 degrees. Display.getActivityScreenOrientation treats
		// that as portrait-only for both sources and yields SCREEN_ORIENTATION_PORTRAIT.
		m_supportedOrientationForSensorEvent = ApplicationDevice.SCREEN_ORIENTATION_0_DEGREES;
		m_supportedOrientationForKeyboardEvent = ApplicationDevice.SCREEN_ORIENTATION_0_DEGREES;
		
	}
			
	@Override
	public void error(String alertText, VisualStyle style) {
		System.out.println("--> com.telrebex.android.core.ui.ApplicationUI -- not supported: error(). Use MessageBox instead");
	}
		
	@Override
	public IReminderSetter getReminderSetter() {
		// No reminder setter exists on this platform, so callers get null.
		return null;
	}
	
	@Override
	public void info(String alertText, VisualStyle style) {
		System.out.println("--> com.telrebex.android.core.ui.ApplicationUI -- not supported: info(). Use MessageBox instead");
	}
	
	@Override
	public String input(String inputText, VisualStyle style) {
		System.out.println("--> com.telrebex.android.core.ui.ApplicationUI -- not supported: input(). Use MessageBox instead");
		return null;
	}
		
	@Override
	public boolean isForeground() {
		// This reads the most recent running task from ActivityManager, takes the first entry, and
		// compares its top activity's package with this app's package.
		ActivityManager am = (ActivityManager) AndroidClient.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackage = cn.getPackageName();
		return currentPackage.equals(AndroidClient.getInstance().getPackageName());
	}

	@Override
	public boolean isValid() {
		// Always true; there is no invalid state.
		return true;
	}
	
	@Override
	public void select() {
		
	}
	
	@Override
	public void setImage(IImage image) {
		m_image = image;
	}
	
	@Override
	public void setSupportedScreenOrientations(int eventType, int orientation) {
		// eventType is a bitmask where bit 1 selects the sensor value and bit 2 the keyboard
		// value. For example, 3 sets both, 2 sets only the keyboard value, and 0 changes nothing.
		if ((eventType & 1) == 1) {
			m_supportedOrientationForSensorEvent = orientation;
		}
		if ((eventType & 2) == 2) {
			m_supportedOrientationForKeyboardEvent = orientation;
		}
	}

	@Override
	public void setTitle(String title) {
		m_title = title;
	}
	
	@Override
	public void setTitleBarStyle(TitleBarStyle style) {
		m_titleBarStyle = style;
	}
	
	@Override
	public void start() {
		
	}
	
	@Override
	public void stop() {
		
	}
	
	/**
	 * Close all Activities and application
	 */
	public void close() {
		//close active Screen activity
		getContext().finishActivity(ScreenActivity.REQUEST_CODE);
		//close active Camera activity
		getContext().finishActivity(CameraActivity.REQUEST_CODE);
		//close application activity
		getContext().finish();
	}
	
	@Override
	public void warning(String alertText, VisualStyle style) {
		System.out.println("--> com.telrebex.android.core.ui.ApplicationUI -- not supported: warning(). Use MessageBox instead");
	}

	
	@Override
	public ICameraUI createCameraUI(CameraDialog cameraDialog) {
		// Each call replaces the stored instance, so getCameraUI returns the most recently created
		// camera UI.
		m_cameraUI =  new CameraUI(cameraDialog);
		return m_cameraUI;
	}
	
	/**
	 * Returns CameraUI 
	 */
	public CameraUI getCameraUI() {
		return m_cameraUI;
	}
	
	/**
	 * Starts CameraActivity.
	 * 
	 */
	public void startCameraActivity() {
		// The request code matches the one close() passes to finishActivity.
		Intent cameraIntent = new Intent(getContext(), CameraActivity.class);			
		getContext().startActivityForResult(cameraIntent, CameraActivity.REQUEST_CODE);
	}
	
	/**
	 * Starts Activity that contains Screen.
	 * New ScreenActivity starts on top of active ScreenActivity
	 * 
	 * @param screenImpl
	 *            The screen implementation.
	 * @param transitionAnimation
	 *            The transition animation type, 0 for none.
	 */
	public void startActivity(ScreenImpl screenImpl, int transitionAnimation) {		
		// This flag is set before anything is launched; setCurrentActivity clears it once the new
		// activity reports in.
		m_isActivityStartInProgress = true;
		String screenId = screenImpl.getScreenId();
		// The screen is pushed before the intent is sent, so the id carried in the intent already
		// resolves through getScreenForId.
		m_screenStack.add(screenImpl);
		// A simple transition is stored on the screen and keeps the system animation (false). A
		// view-based animation is stored and suppresses the system one. A value of 0, or any type
		// that is neither simple nor view-based, is not stored and also suppresses the system
		// animation.
		if (transitionAnimation != 0) {
			if (Animator.isSimpleTransitionAnimation(transitionAnimation)) {
				screenImpl.setAnimationType(transitionAnimation);
				startActivity(screenId, false);
			} else {
				if (Animator.isViewBasedAnimation(transitionAnimation)) {
					screenImpl.setAnimationType(transitionAnimation);
				}
				startActivity(screenId, true);	
			}
		} else {
			startActivity(screenId, true);
		}
	}
	
	/**
	 * isNewTask only decides whether FLAG_ACTIVITY_NO_ANIMATION is set; no task flag is ever
	 * added.
	 */
	private void startActivity(String screenId, boolean isNewTask) {
		Intent screenIntent = new Intent(getContext(), ScreenActivity.class);
		//suppress the system transition animation
		if (isNewTask) {
			// setFlags replaces any existing flags rather than adding to them.
			screenIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		}
		screenIntent.putExtra("screenId", screenId);
		getContext().startActivityForResult(screenIntent, ScreenActivity.REQUEST_CODE);
	}
	
	@Override
	public IMessageBox createMessageBox(MessageBox mbox) {
		return new MessageBoxImpl(mbox);
	}
	
	@Override
	public IDocumentPreviewManager createDocumentPreview(DocumentPreview preview) {
		// This returns a DocumentPreviewFakeImpl that wraps the given preview.
		return new DocumentPreviewFakeImpl(preview);
	}
	
	@Override
	public IDocumentCreator createDocumentCreator(DocumentCreator creator) {
		// Not supported
		return null;
	}

	private Bitmap getBitmapForActivityContentView(Activity activity) {
		if (activity != null) {
			// A null activity or a missing content view both lead to a null result.
			View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			if (view != null) {
				// The bitmap is clamped to the display size. For example, a 1080x2000 view on a
				// 1080x1920 display gives a 1080x1920 bitmap, and the drawing is clipped to it.
				// The view must already be laid out, because createBitmap rejects zero width or
				// height.
				Bitmap bitmap = Bitmap.createBitmap(Math.min(view.getWidth(), Display.getWidth()), 
						Math.min(view.getHeight(), Display.getHeight()), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
				return bitmap;
			}
		}
		return null;
	}
	
	/**
	 * Method returns Bitmap object for previous screen activity.
	 * Returns null if in Screen stack there is only one Screen.
	 * 
	 * @return Bitmap object for  contentView of previous  Activity
	 */
	public Bitmap getBitmapForPreviousActivity() {		
		// With three screens this captures index 1, the one under the top screen. With zero or one
		// screen it returns null.
		return m_screenStack.size() > 1 ? getBitmapForActivityContentView(m_screenStack.get(m_screenStack.size() - 2).getActivity()) : null;
	}

	@Override
	public void background() {
		// Passing true to moveTaskToBack moves the whole task back, even when the current activity
		// is not the task root.
		getCurrentActivity().moveTaskToBack(true);
	}
	
	@Override
	public void foreground() {
	}
	
	@Override
	public boolean disableIdleTimer(boolean disable) {
		// Any held lock is released before a new one is created, so repeated calls with true never
		// leave more than one lock held. FULL_WAKE_LOCK keeps the screen on at full brightness.
		// Both branches return true.
		if (disable) {
			if (m_wakeLock != null && m_wakeLock.isHeld()) {
				m_wakeLock.release();
			}
			PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
			m_wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, m_application.getApplicationID()); 
			m_wakeLock.acquire();
		} else {
			// Release keeps the object, so isIdleTimerDisabled reports false afterward, and a
			// later disable(true) creates a fresh lock.
			if (m_wakeLock != null && m_wakeLock.isHeld()) {
				m_wakeLock.release();
			}			
		}
		return true;
	}
	
	@Override
	public boolean isIdleTimerDisabled() {
		// This is true only while a lock exists and is still held.
		return m_wakeLock != null && m_wakeLock.isHeld();
	}
	
	
	/** 
	 * Sets the <tt>MapHost</tt>
	 * @param mapHost The MapHost instance.
	 */
	public void setMapHost(MapHost mapHost) {
		m_mapHost = mapHost;
	}
	
	/** 
	 * Gets the <tt>MapHost</tt>
	 * @return The MapHost instance.
	 */
	public MapHost getMapHost() {
		return m_mapHost;
	}

	@Override
	public int enabledPushNotifications() {
		// Always returns 0.
		return 0;
	}
	@Override
	public void enableNetworkActivityIndicator(boolean enable) {
		//do nothing
	}
	@Override
	public void setApplicationIconBadgeNumber(int number) {
		//do nothing
	}
	

}
