/*
 * Bridges a toolkit Screen to Android. The screen's content lives in a TablePanelImpl, and add,
 * startNewRow, row and column sizing, background, overlay, insets, layout and repaint all go to
 * that panel. Once setActivity attaches a ScreenActivity, the title, image, title bar style, wait
 * cursor, orientation and popup calls forward to it; title, image, style and wait cursor are also
 * kept in fields for the getters. push runs the screen's onCreate once, then onOpen, then asks
 * ApplicationUI to start an activity for this object. onActivate, onDeactivate and onClose relay
 * lifecycle events to the Screen.
 */
package com.telrebex.android.core.ui;

import android.content.Context;
import android.view.View;

import com.telrebex.android.core.ui.panels.TablePanelImpl;
import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.application.toolkit.ui.ActionWidget;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.WaitCursor;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.platform.IContainer;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IPopup;
import com.telrebex.application.toolkit.ui.platform.IScreen;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public class ScreenImpl implements IScreen
{
	private Screen m_screen;
	private boolean m_isCreated;
	private ScreenActivity m_activity;
	/**
	 * Holds the screen's content; layout and drawing calls on this object are delegated to it.
	 */
	private TablePanelImpl m_panel;
	private WaitCursor m_waitCursor;
	private ApplicationAction m_closeAction;
	private PopupImpl m_popup;
	private int m_animationType;
	private IImage m_image;
	private String m_title;
	private TitleBarStyle m_titleBarStyle;
	private boolean m_showTitleBar;
	private Background m_background;
	private Menu m_menu;
	private boolean m_isDisposed;
	
	/*
	 * Supported orientations for each event type: flag 1 is the sensor event,
	 * flag 2 is the keypad event.
	 * The initial values come from the application UI for each flag.
	 * Programmers can redefine the value through the following method: 
	 * public void setSupportedScreenOrientations(int screenOrientationFlags, int supportedOrientations)
	 */
	private int m_supportedOrientationForSensorEvent, m_supportedOrientationForKeyboardEvent;

	public ScreenImpl(Screen screen)
	{
		m_screen = screen;
		m_panel = new TablePanelImpl(m_screen, false, 0, 0);
		// Both orientation defaults are read from the application's UI, which must be an
		// ApplicationUI for these casts to succeed.
		m_supportedOrientationForSensorEvent=((ApplicationUI)m_screen.getApplication().getUI()).getSupportedOrientation(ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ACCELEROMETER);
		m_supportedOrientationForKeyboardEvent=((ApplicationUI)m_screen.getApplication().getUI()).getSupportedOrientation(ApplicationDevice.SCREEN_ORIENTATION_CHANGE_KEYBOARD);
	
	}

	public void setActivity(ScreenActivity activity)
	{
		// The panel's view must be a ScreenLayoutView; it receives the activity too, so its size
		// changes reach resizeFSView.
		m_activity = activity;
		((ScreenLayoutView)m_panel.getView()).setActivity(m_activity);
	}

	public ScreenActivity getActivity()
	{
		return m_activity;
	}
	
	public String getScreenId()
	{
		// Example result: "com.telrebex.android.core.ui.ScreenImpl@12345", with the hash in
		// decimal.
		return getClass().getName() + "@" + hashCode(); 
	}

	public Screen getScreen()
	{
		return m_screen;
	}

	private void createIfNeeded()
	{
		// Guards onCreate so repeated push calls create the screen only once, while onOpen still
		// runs on every push.
		if(!m_isCreated)
		{
			m_screen.onCreate();
			m_isCreated = true;
		}
	}

	public View getView()
	{
		return m_panel.getView();
	}

	/**
	 * @see IScreen#add(IDrawable, String)
	 */
	public void add(IDrawable drawable, String constraints)
	{
		m_panel.add(drawable, constraints);
	}

	/**
	 * @see IScreen#close(int)
	 */
	public void close(int resultCode)
	{
		// Without an attached activity there is nothing to close, so the call does nothing.
		if(m_activity != null)
		{
			m_activity.close(resultCode);
		}
	}

	/**
	 * @see IScreen#hideKeyboard()
	 */
	public boolean hideKeyboard()
	{
		return m_activity != null ? m_activity.hideKeyboard() : false;	
	}

	/**
	 * @see IScreen#isKeyboardShown()
	 */
	public boolean isKeyboardShown()
	{
		return m_activity != null ? m_activity.isKeyboardShown() : false;
	}

	/**
	 * @see IScreen#push(int, boolean, boolean)
	 */
	public void push(int eventCode, boolean showTitleBar, boolean performTransitionAnimation)
	{
		// Order matters: onCreate (first push only) and onOpen run and the title bar flag is
		// recorded before the activity is started, so these are in place when it starts.
		createIfNeeded();
		m_screen.onOpen();
		m_showTitleBar = showTitleBar;
		((ApplicationUI)m_screen.getApplication().getUI()).startActivity(this, eventCode);
	}

	public boolean isTitleBarShown()
	{
		return m_showTitleBar;
	}

	/**
	 * @see IScreen#setCloseAction(ApplicationAction)
	 */
	public void setCloseAction(ApplicationAction closeAction)
	{
		m_closeAction = closeAction;
	}

	public ApplicationAction getCloseAction()
	{
		return m_closeAction;
	}

	/**
	 * @see IScreen#setColumnWidth(int, int, int)
	 */
	public void setColumnWidth(int column, int displayUnitType, int width)
	{
		m_panel.setColumnWidth(column, displayUnitType, width);
	}

	/**
	 * @see IScreen#setImage(IImage)
	 */
	public void setImage(IImage image)
	{
		// The image is kept even without an activity, so getImage can supply it later; with an
		// activity it is applied at once.
		m_image = image;
		if(m_activity != null)
		{
			m_activity.setImage(m_image);
		}
	}

	public IImage getImage()
	{
		return m_image;
	}

	/**
	 * @see IScreen#setMenuDisplayable(boolean)
	 */
	public void setMenuDisplayable(boolean displayMenu)
	{
		/*
		 * This property does not apply to this platform.  
		 */
	}

	/**
	 * @see IScreen#presentFullScreen(IContainer, int, int, int, int, Background)
	 */
	public boolean presentFullScreen(IContainer container, int renderingHints, int hAlignment, int vAlignment, int duration, Background background)
	{
		// Unlike the other forwarding methods there is no null check here, so an activity must
		// already be attached.
		return m_activity.presentFullScreen(container, renderingHints, hAlignment, vAlignment, duration, background);
	}

	/**
	 * @see IScreen#dismissFullScreen(IContainer)
	 */
	public boolean dismissFullScreen(IContainer container)
	{
		// The container argument is not used; only the activity's dismissFullScreen result is
		// returned.
		return m_activity.dismissFullScreen();
	}

	/**
	 * @see IScreen#listenForKeypadSequence(String)
	 */
	public void listenForKeypadSequence(String keySequence)
	{
		// TODO: method not implemented
	}

	/**
	 * @see IScreen#setLeftTitleBarAction(ApplicationAction)
	 */
	public void setLeftTitleBarAction(ApplicationAction action)
	{
	}

	/**
	 * @see IScreen#setRightTitleBarAction(ActionWidget)
	 */
	public void setRightTitleBarAction(ActionWidget action)
	{
		// Only a Menu is kept, for getMenu; any other ActionWidget, or null, leaves the previous
		// menu in place.
		if(action instanceof Menu)
		{
			m_menu = (Menu) action;
		}
	}

	public Menu getMenu()
	{
		return m_menu;
	}

	/**
	 * @see IScreen#setRowHeight(int, int, int)
	 */
	public void setRowHeight(int logicalRow, int displayUnitType, int height)
	{
		m_panel.setRowHeight(logicalRow, displayUnitType, height);
	}

	/**
	 * @see IScreen#setSupportedScreenOrientations(int, int)
	 */
	public void setSupportedScreenOrientations(int screenFlags, int supportedOrientations)
	{
		// Each bit selects one field: flags 3 updates both, 1 only the sensor value, 2 only the
		// keyboard value; the raw flags are then forwarded to any attached activity.
		if( (screenFlags&1)==1 )
			m_supportedOrientationForSensorEvent = supportedOrientations;
		if( (screenFlags&2)==2 )
			m_supportedOrientationForKeyboardEvent = supportedOrientations;

		if(m_activity != null)
		{
			m_activity.setSupportedScreenOrientations(screenFlags, supportedOrientations);
		}
	}
	
	public int getSupportedScreenOrientations(int screenFlag){
		// Any flag other than the accelerometer constant, the keypad one included, returns the
		// keyboard value.
		return (screenFlag==ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ACCELEROMETER) ? m_supportedOrientationForSensorEvent : m_supportedOrientationForKeyboardEvent;
	}

	public void fireScreenOrientationChange(int scrOrientationFlag, int orientation){
		m_screen.onScreenOrientationChange(scrOrientationFlag, orientation);
	}

	public void fireStartOrientationChange(int orientation){
		m_screen.onStartOrientationChange(orientation);
	}

	/**
	 * @see IScreen#setTitle(String)
	 */
	public void setTitle(String title)
	{
		m_title = title;
		if(m_activity != null)
		{
			m_activity.setTitle(m_title);
		}
	}

	public String getTitle()
	{
		return m_title;
	}

	/**
	 * @see IScreen#setTitleBarStyle(TitleBarStyle)
	 */
	public void setTitleBarStyle(TitleBarStyle style)
	{
		m_titleBarStyle = style;
		if(m_activity != null)
		{
			m_activity.setTitleBarStyle(m_titleBarStyle);
		}
	}

	public TitleBarStyle getTitleBarStyle()
	{
		return m_titleBarStyle;
	}

	/**
	 * @see IScreen#setWaitCursor(WaitCursor)
	 */
	public void setWaitCursor(WaitCursor waitCursor)
	{
		m_waitCursor = waitCursor;
		if(m_activity != null)
		{
			m_activity.setWaitCursor(m_waitCursor);
		}
	}

	public WaitCursor getWaitCursor()
	{
		return m_waitCursor;
	}	

	/**
	 * @see IScreen#showPopup(IPopup, int, int, int, int, int, boolean, boolean, Background)
	 */
	public void showPopup(IPopup popup, int ownerType, int x, int y, int width, int height, boolean closeOnAction, boolean focus, Background background)
	{
		// With an activity the popup is shown at once, without the background argument; otherwise
		// it must be a PopupImpl and is kept, with its position and size, for getPopup to supply
		// later.
		if(m_activity != null)
		{
			m_activity.showPopup(popup, ownerType, x, y, width, height, closeOnAction, focus);
		}
		else
		{
			m_popup = (PopupImpl)popup;
			m_popup.setConfiguration(x, y, width, height);
		}
	}

	public PopupImpl getPopup()
	{
		return m_popup;
	}

	public void setAnimationType(int animationType)
	{
		m_animationType = animationType;
	}

	public int getAnimationType()
	{
		return m_animationType;
	}

	/**
	 * @see IScreen#showTitleBar(boolean, boolean)
	 */
	public void showTitleBar(boolean titleBarVisible, boolean slideUp)
	{
		// Only the flag is recorded; slideUp is not used and nothing is redrawn here.
		m_showTitleBar = titleBarVisible;
	}

	/**
	 * @see IScreen#startNewRow()
	 */
	public int startNewRow()
	{
		return m_panel.startNewRow();
	}

	/**
	 * @see IScreen#layout()
	 */
	public void layout()
	{
		m_panel.layout();
	}

	/**
	 * @see IScreen#setBackground(Background)
	 */
	public void setBackground(Background background)
	{
		m_background = background;
		if(m_activity != null)
		{
		}
		// The background reaches the panel whether or not an activity is attached.
		m_panel.setBackground(m_background);
	}

	public Background getBackground()
	{
		return m_background;
	}

	/**
	 * @see IScreen#setOverlay(Overlay)
	 */
	public void setOverlay(Overlay overlay)
	{
		m_panel.setOverlay(overlay);
	}

	/**
	 * @see IScreen#setInsets(Insets)
	 */
	public void setInsets(Insets insets)
	{
		m_panel.setInsets(insets);
	}

	/**
	 * @see IWidget#create(IWidget)
	 */
	public void create(IWidget parentWidget)
	{
		/*
		 * This does not apply to this platform. 
		 */
	}

	/**
	 * @see IWidget#dispose()
	 */
	public void dispose()
	{
		// Only sets the flag read by isDisposed; the panel and activity references are kept.
		m_isDisposed = true;
	}

	/**
	 * @see IWidget#isDisposed()
	 */
	public boolean isDisposed()
	{
		return m_isDisposed;
	}

	/**
	 * @see IWidget#repaint()
	 */
	public void repaint()
	{
		// Repainting invalidates the panel, which owns the screen's view.
		m_panel.invalidate();
	}

	public void onActivate()
	{
		m_screen.onActivate();
	}

	public void onDeactivate()
	{
		m_screen.onDeactivate();
	}

	public void onClose()
	{
		// The screen hears onClose before this object is marked disposed.
		m_screen.onClose();
		dispose();
	}

	/**
	 * Layout view used as the screen's panel view; the outer setActivity hands it the activity.
	 */
	public static class ScreenLayoutView extends LayoutView
	{
		private ScreenActivity m_activity;

		public ScreenLayoutView(Context context,ViewLayoutDelegate parent)
		{
			super(context, parent);
		}
	
		void setActivity(ScreenActivity activity)
		{
			m_activity = activity;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			// Super runs first so the view's own size handling is done before the activity resizes
			// its full-screen view to the new w by h; before an activity is set, size changes are
			// not forwarded.
			super.onSizeChanged(w, h, oldw, oldh);
			if(m_activity != null)
			{
				m_activity.resizeFSView(w,h);
			}
		}
	}
}
