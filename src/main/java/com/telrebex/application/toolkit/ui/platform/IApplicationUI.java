/*
 * Declares the application-level UI worker. It moves the app between foreground and background and
 * shows error, warning, info, question and input dialogs. It also turns toolkit objects such as
 * Screen, Popup, Alert or CameraDialog into the platform interfaces that callers then drive. It
 * exposes device-level settings as well: the idle timer, the icon badge number, the supported
 * orientation range and the network activity indicator, plus start and stop for the UI as a whole.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Alert;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.Popover;
import com.telrebex.application.toolkit.ui.Popup;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.camera.CameraDialog;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.document.DocumentCreator;
import com.telrebex.application.toolkit.ui.document.DocumentPreview;
import com.telrebex.application.toolkit.ui.platform.camera.ICameraUI;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.clientvdsc.application.ApplicationWorker;

public interface IApplicationUI extends ApplicationWorker
{
	public void background();
	public boolean isForeground();
	public void foreground();
	public void error(String message, VisualStyle style);
	public void warning(String message, VisualStyle style);
	public void info(String message, VisualStyle style);
	/**
	 * The simple question form returns a boolean, and the input form returns the entered String.
	 */
	public boolean ask(String message, VisualStyle style);
	public String input(String message, VisualStyle style);
	/**
	 * This overload takes a List of choices, help text, a default choice and an auto-dismiss flag,
	 * and returns an int instead of a boolean.
	 */
	public int ask(boolean autoDismiss, String message, String helpText, List choices, int defaultChoice, VisualStyle style);
	
	public void setImage(IImage image);
	/**
	 * Each create method maps one toolkit-level object to its platform interface; for example, a
	 * Popover becomes an IPopover.
	 */
	public IMessageBox createMessageBox(MessageBox screen);
	public IDocumentPreviewManager createDocumentPreview(DocumentPreview docPreview);
	public IScreen createScreen(Screen screen);
	public ICameraUI createCameraUI(CameraDialog camScreen);
	public IPopover createPopover(Popover popover);
	public IPopup createPopup(Popup popup);
	public IAlert createAlert(Alert alert);
	public IDocumentCreator createDocumentCreator(DocumentCreator creator);
	public void setTitleBarStyle(TitleBarStyle barStyle);
	public void select();
	public void deselect();
	public String saveScreenShot(); 
	/**
	 * Returns a boolean, while isIdleTimerDisabled reads the current setting back.
	 */
	public boolean disableIdleTimer(boolean disabled);
	public boolean isIdleTimerDisabled();

	public IReminderSetter getReminderSetter();
	public void setApplicationIconBadgeNumber(int number);
	public int enabledPushNotifications();
	
	/**
	 * Orientations are given as an int range, from min to max.
	 */
	public void setSupportedScreenOrientations(int min, int max);
	public void enableNetworkActivityIndicator(boolean enable);
	public boolean isValid();	
	
	public void disableLandscapeScreenOrientation();
	public void setTitle(String title);
	public void start();
	public void stop();
}
