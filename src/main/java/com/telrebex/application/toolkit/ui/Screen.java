package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.document.DocumentPreview;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.Panel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IScreen;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * A Screen is the main UI element. A Screen is where Applications display their
 * user interface.
 */
public class Screen extends Container implements ScreenListenerCallback {
	public static final int CONTAINER_PRESENTATION_TYPE_FULL_SCREEN = 0;

	/**
	 * An alternative character in keypad sequences.
	 */
	public final static char KEYPAD_SEQUENCE_ALT_CHAR = '~';

	/**
	 * Current container.
	 */
	Container m_currentContainer;
	/**
	 * Current Popup.
	 */
	Popup m_currentPopup;
	/**
	 * Reference to the currently displayed popover, if any.
	 */
	Popover m_popover;
	/**
	 * List of all the popups attached to the screen.
	 */
	private ArrayImpl m_popups;
	
	/**
	 * Cached copy of the last title passed to setTitle; getTitle returns this, not a value read
	 * back from the platform screen.
	 */
	private String m_title;

	/**
	 * Cached copy of the last image passed to setImage; getImage returns this.
	 */
	private IImage m_image;

	/**
	 * Cached copy of the last style passed to setTitleBarStyle; getTitleBarStyle returns this.
	 */
	private TitleBarStyle m_titleBarStyle;
	
	// The UI layout element.
	private IScreen m_screen;

	/**
	 * Constructs a screen with a unique name.
	 */
	public Screen(UIApplication app, String name) {
		super(app, name);
		// The platform screen comes from the application's UI factory and is also stored as
		// m_widget, so Container-level operations act on this same object.
		m_screen = getApplication().getUI().createScreen(this);
		m_widget = m_screen;
		// Sets up the layout's first column before any child is added, in the same (index, type,
		// value) form that addPanel uses for rows.
		m_screen.setColumnWidth(0, Sizing.PREFERRED, 1);
	}

	/**
	 * For internal use.
	 */
	protected Screen _I_Screen() {
		return this;
	}

	/**
	 * For internal use.
	 */
	protected Screen _D_Screen() {
		return this;
	}

	/**
	 * Sets the menu action to be fired when the left menu key is pressed.
	 * 
	 * @param action The left menu action.
	 */
	public void setLeftTitleBarAction(ApplicationAction action) {
		m_screen.setLeftTitleBarAction(action);
	}
	
	/**
	 * Sets the menu action to be fired when the right menu key is pressed.
	 * 
	 * @param action The right menu action.
	 */
	public void setRightTitleBarAction(ApplicationAction action) {
		m_screen.setRightTitleBarAction(action);
	}

	/**
	 * Sets the Menu to be displayed when the "Menu" soft key is pressed.
	 * 
	 * @param custom_menu Menu to be displayed.
	 */
	public final void setMenu(Menu custom_menu) {
		// The menu goes into the same right title bar slot as setRightTitleBarAction, so whichever
		// of the two is called last wins.
		m_screen.setRightTitleBarAction(custom_menu);
	}

	/**
	 * Sets whether the menu is displayed when the "Menu" soft key is pressed.
	 * 
	 * @param isDisplayable False to make the menu NOT to be display when "Menu"
	 *            is pressed.
	 */
	public final void setMenuDisplayable(boolean isDisplayable) {
		m_screen.setMenuDisplayable(isDisplayable);
	}

	/**
	 * Sets the close action of the screen.
	 * 
	 * @param action The action to be used as the close action of the screen.
	 */
	public void setCloseAction(ApplicationAction action) {
		m_screen.setCloseAction(action);
	}

	/**
	 * Displays a choice dialog with a Yes/No confirmation.
	 * 
	 * @param title The question.
	 * @return True if "yes" was selected, false otherwise.
	 */
	public boolean ask(String title) {
		// All dialog helpers pass this screen's visual style, which beforeCreate replaces with a
		// VisualStyleHider over the application style.
		return getApplication().ask(title, m_visualStyle);
	}

	/**
	 * A generic choice dialog.
	 * 
	 * @param cancelEnabled if true then the user is allowed to press Cancel
	 *            button.
	 * @param title The dialog title.
	 * @param message A main message to explain the questions and answers.
	 * @param possibleAnswers Possible answers to the question to be asked.
	 * @param default_ Default choice.
	 * @return The index of the chosen item.
	 */
	public int ask(boolean cancelEnabled, String title, String message,
			List possibleAnswers, int default_) {
		return getApplication().ask(cancelEnabled, title, message,
				possibleAnswers, default_, m_visualStyle);
	}

	/**
	 * Dialog displaying an error message to the user.
	 * 
	 * @param message error message to report to the user
	 */
	public void error(String message) {
		getApplication().error(message, m_visualStyle);
	}

	/**
	 * Dialog to request input from the user.
	 * 
	 * @return The user input.
	 */
	public String input() {
		return getApplication().input(m_visualStyle);
	}

	/**
	 * Information message dialog.
	 * 
	 * @param message The message of the dialog.
	 */
	public void info(String message) {
		getApplication().info(message, m_visualStyle);
	}

	/**
	 * Input dialog showing the given message, styled with this screen's visual style.
	 */
	public String input(String message) {
		return getApplication().input(message, m_visualStyle);
	}

	/**
	 * Shows or hides the title bar, optionally animating the change.
	 * 
	 * @param visible If true the title bar becomes visible if not already and
	 *            if false title bar is hidden.
	 * @param andAnimate If true the change is animated.
	 */
	public void showTitleBar(boolean visible, boolean andAnimate) {
		m_screen.showTitleBar(visible, andAnimate);
	}

	/**
	 * Closes the screen with a return value.
	 * 
	 * @param returnValue The return value to be communicated back to the
	 *            invoking screen.
	 */
	public void close(int returnValue) {
		m_screen.close(returnValue);
	}

	/**
	 * Closes the screen with the return value zero.
	 * 
	 * @see #close(int)
	 */
	public void close() {
		// Same as close(0).
		m_screen.close(0);
	}

	@Override
	public IScreen getUIScreen() {
		return m_screen;
	}
	
	// **********************************************************************************************************************
	// Event handling methods
	// **********************************************************************************************************************

	@Override
	protected void callOnClose() {

		// Popups and popovers registered through showPopup or showPopover get onClose before the
		// screen's own close handling. Entries that are not Containers are skipped.
		if (m_popups != null) {
			int numOfPopups = m_popups.size();
			for (int idx = 0 ; idx < numOfPopups ; idx++) {
				Object o = m_popups.getElement(idx);
				if (o instanceof Container) {
					((Container)o).onClose();
				}
			}
		}

		super.callOnClose();
	}

	protected void callOrientationChange(int oldOrientation, int newOrientation) {

		// Each ScreenListener gets the two-argument callback first, then the three-argument one.
		// If the first throws, the second is skipped for that listener only.
		for (ContainerListener l : getListeners()) {
			// Listeners registered as plain ContainerListeners do not receive screen events.
			if (!(l instanceof ScreenListener))
				continue;
			// Listener exceptions are logged at level 70 and swallowed, so one failing listener
			// never stops delivery to the others. The other dispatch methods below follow the same
			// pattern.
			try {
				((ScreenListener)l).onScreenOrientationChange(this, newOrientation);
				((ScreenListener)l).onScreenOrientationChange(this, oldOrientation, newOrientation);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.callOrientationChange", ex);
			}
		}
	}

	protected void callOnStartOrientationChange(int newOrientation) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onStartOrientationChange(this, newOrientation);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.callOnStartOrientationChange", ex);
			}
		}
	}

	protected void callOnEndOrientationChange(int newOrientation) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onEndOrientationChange(this, newOrientation);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.callOnEndOrientationChange", ex);
			}
		}
	}

	protected void callOnOrientationLayoutChange(int newOrientation) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onOrientationLayoutChange(this, newOrientation);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.callOnOrientationLayoutChange", ex);
			}
		}
	}
	
	/**
	 * Notifies all listeners of keyboard visibility changes.
	 */
	protected void callKeyboardVisibilityChange(boolean isVisible) {
		 for (ContainerListener l : getListeners()) {
	            if (!(l instanceof ScreenListener)) {
	                continue;
	            }
	            try {
	                ((ScreenListener)l).onScreenKeyboardVisibilityChange(this, isVisible);
	            } catch (Exception ex) {
	                // Ignore exceptions from the client-code.
	                getLog().println(LogConstants.ERROR, "Exception in Screen.callScreenKeyboardPopUp", ex);
	            }
	        }
	}
	
	/**
	 * Calls all listeners with input event
	 */
	protected void callInputEvent(InputEvent inputEvent) {
		 for (ContainerListener l : getListeners()) {
	            if (!(l instanceof ScreenListener)) {
	                continue;
	            }
	            try {
	                ((ScreenListener)l).onInputEvent(this, inputEvent);
	            } catch (Exception ex) {
	                // Ignore exceptions from the client-code.
	                getLog().println(LogConstants.ERROR, "Exception in Screen.callInputEvent", ex);
	            }
	        }
	}

	/**
	 * Calls all listeners when the menu display event is generated.
	 */
	protected void callOnMenuDisplay() {
		  for (ContainerListener l : getListeners()) {
	            if (!(l instanceof ScreenListener)) {
	                continue;
	            }
	            try {
	                ((ScreenListener)l).onMenuDisplay(this);
	            } catch (Exception ex) {
	                // Ignore exceptions from the client-code.
	                getLog().println(LogConstants.ERROR, "Exception in Screen.callOnMenuDisplay", ex);
	            }
	        }
	}

	protected void callBeginChangeToFullScreen(Container container) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onBeginChangeToFullScreen(this, container);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.onBeginChangeToFullScreen", ex);

			}
		}
	}

	protected void callEndChangeToFullScreen(Container container) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onEndChangeToFullScreen(this, container);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.onEndChangeToFullScreen", ex);
			}
		}
	}

	protected void callBeginChangeFromFullScreen(Container container) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onBeginChangeFromFullScreen(this, container);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.onBeginChangeFromFullScreen", ex);

			}
		}
	}

	protected void callEndChangeFromFullScreen(Container container) {

		for (ContainerListener l : getListeners()) {
			if (!(l instanceof ScreenListener))
				continue;
			try {
				((ScreenListener)l).onEndChangeFromFullScreen(this, container);
			} catch (Exception ex) {
				// Ignore exceptions from the client-code.
				getLog().println(LogConstants.ERROR, "Exception in Screen.onEndChangeFromFullScreen", ex);
			}
		}
	}

	// **********************************************************************************************************************
	// Interface methods
	// **********************************************************************************************************************

	/**
	 * Called before create() method. By default, it replaces the visual style
	 * with a {@link VisualStyleHider}, using the application visual style as
	 * parent.
	 */
	@Override
	protected void beforeCreate() {
		// Runs before create(), so widgets built during creation already see the hider style
		// instead of the raw application style.
		setVisualStyle(new VisualStyleHider(getApplication().getVisualStyle()));
	}

	/**
	 * Helper method to restrict the screen to portrait orientations.
	 * 
	 * @param enable A true value to allow portrait screen orientations only;
	 *            false means allow all possible screen orientations.
	 */
	public void disableLandscapeScreenOrientation(boolean enable) {
		// true restricts the screen to portrait orientations and false allows all of them. In both
		// cases the setting applies to the SCREEN_ORIENTATION_CHANGE_ALL change type.
		getUIScreen().setSupportedScreenOrientations(
						ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ALL,
						((enable) ? ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_PORTRAIT
								: ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL));
	}

	/**
	 * Enables device screen orientation depending on passed
	 * screenSupportedOrientations value.
	 * 
	 * @param screenSupportedOrientations One of the SCREEN_SUPPORTED_ORIENTATIONS
	 *            screen orientation combinations.
	 */
	public void setSupportedScreenOrientations(int screenSupportedOrientations) {
		// Applies the given orientations to every change type (SCREEN_ORIENTATION_CHANGE_ALL).
		getUIScreen().setSupportedScreenOrientations(
				ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ALL,
				screenSupportedOrientations);
	}

	/**
	 * Sets the supported screen orientations for the specified orientation
	 * change type.
	 * 
	 * @param orientationChangeType The orientation change type.
	 * @param screenSupportedOrientations One of the SCREEN_SUPPORTED_ORIENTATIONS
	 *            screen orientation combinations.
	 */
	public void setSupportedScreenOrientations(int orientationChangeType,
			int screenSupportedOrientations) {
		getUIScreen().setSupportedScreenOrientations(orientationChangeType,
				screenSupportedOrientations);
	}

	/**
	 * Called to notify a screen rotation orientation changed from old to new orientation.
	 */
	@Override
	public void onScreenOrientationChange(int oldOrientation, int newOrientation) {
		callOrientationChange(oldOrientation, newOrientation);
	}

	/**
	 * Called to notify a screen orientation change started towards new orientation.
	 */
	@Override
	public void onStartOrientationChange(int newOrientation) {
		callOnStartOrientationChange(newOrientation);
	}

	/**
	 * Called when the screen rotation changed to new orientation.
	 */
	@Override
	public void onEndOrientationChange(int newOrientation) {
		callOnEndOrientationChange(newOrientation);
	}

	/**
	 * Called when the screen layout changed for a new orientation.
	 */
	@Override
	public void onOrientationLayoutChange(int newOrientation) {
		callOnOrientationLayoutChange(newOrientation);
	}
	
	/**
     * Called when the screen keyboard visibility has changed.
     * 
     * @param isVisible keyboard status, true when shown.
     */
    @Override
    public void onScreenKeyboardVisibilityChange(boolean isVisible) {
    	callKeyboardVisibilityChange(isVisible);
    }
    
    /**
     * Called on input event.
     * 
     * @param event The input event.
     */
    @Override
    public void onInputEvent(InputEvent event) {
    	callInputEvent(event);
    }

	/**
	 * Called when the menu is about to be displayed.
	 */
	public void onMenuDisplay() {
		callOnMenuDisplay();
	}

	/**
	 * Called when a container begins changing to full screen.
	 */
	@Override
	public void onBeginChangeToFullScreen(Container container) {
		callBeginChangeToFullScreen(container);
	}

	/**
	 * Called when a container has finished changing to full screen.
	 */
	@Override
	public void onEndChangeToFullScreen(Container container) {
		callEndChangeToFullScreen(container);
	}

	/**
	 * Called when a container begins leaving full screen.
	 */
	@Override
	public void onBeginChangeFromFullScreen(Container container) {
		callBeginChangeFromFullScreen(container);
	}

	/**
	 * Called when a container has finished leaving full screen.
	 */
	@Override
	public void onEndChangeFromFullScreen(Container container) {
		callEndChangeFromFullScreen(container);
	}

	/**
	 * Adds a listener to screen events.
	 * 
	 * @param listener The listener to be invoked for the related event.
	 */
	@Override
	public void addListener(ScreenListener listener) {
		// Delegates to Container; only listeners that are ScreenListeners receive the screen
		// events dispatched above.
		super.addListener(listener);
	}

	/**
	 * Removes a screen listener from this screen object.
	 */
	@Override
	public void removeListener(ScreenListener listener) {
		super.removeListener(listener);
	}

	/**
	 * Determines if the screen is still valid, i.e. its UI screen exists and
	 * has not been disposed.
	 * 
	 * @return True if the screen is valid.
	 */
	public boolean isValid() {
		// destroy() sets m_screen to null, so this returns false afterwards. Most other methods
		// use m_screen without a null check and need a valid screen.
		return m_screen != null && !m_screen.isDisposed();
	}
	
	// ********************************************************************************************
	// UI methods
	// ********************************************************************************************

	/**
	 * Pushes the screen to the display.
	 * 
	 * @param animationType animation type of the push
	 * @param setAsRootScreen whether the screen is set as the root screen
	 */
	public void push(int animationType, boolean setAsRootScreen) {
		// clearPreviousRoot defaults to false.
		push(animationType, setAsRootScreen, false);
	}

	public void push(int animationType, boolean setAsRootScreen,
			boolean clearPreviousRoot) {
		m_screen.push(animationType, setAsRootScreen, clearPreviousRoot);
	}
	
	/**
	 * Pushes the screen to the display with the given animation and sets it as
	 * the root screen.
	 * 
	 * @param animationType animation type of the push
	 */
	public void push(int animationType) {
		// Defaults setAsRootScreen to true.
		push(animationType, true);
	}

	/**
	 * Pushes the screen to the display with animation type 0 and sets it as
	 * the root screen.
	 */
	public void push() {
		// Animation type 0, pushed as root.
		push(0);
	}

	/**
	 * Adds a new panel to the screen.
	 * 
	 * @param panel The object to be added to the screen.
	 */
	public void addPanel(Panel panel) {
		// The panel fills its cell both ways, and its row is sized with Sizing.PREFERRED and value
		// 1.
		int row = add(panel, "hfill=fill,vfill=fill");
		m_screen.setRowHeight(row, Sizing.PREFERRED, 1);
	}

	/**
	 * For internal use.
	 */
	public int add(Drawable drawable, String constraints) {
		// The child is registered with the container before its widget is placed in the platform
		// layout.
		addChild(drawable);
		// For example, if startNewRow() returns 1 after the first child is added, that child's row
		// is 0.
		m_screen.add(drawable.getDrawable(), constraints);
		// Return the row when the widget was added (0-indexed layout).
		return m_screen.startNewRow() - 1;
	}

	/**
	 * Presents a container as full screen.
	 * 
	 * @param container Container to present.
	 * @return true if successful.
	 */
	public boolean presentAsFullScreen(Container container) {
		// No padding and no background.
		return presentAsFullScreen(container, 0, 0, 0, 0, null);
	}

	/**
	 * Presents a container as full screen.
	 * 
	 * @param container Container to present
	 * @param paddingLeft Padding to display components nested in container
	 *            from left edge
	 * @param paddingTop Padding to display components nested in container from
	 *            top edge
	 * @param paddingRight Padding to display components nested in container
	 *            from right edge
	 * @param paddingBottom Padding to display components nested in container
	 *            from bottom edge
	 * @return true if successful.
	 */
	public boolean presentAsFullScreen(Container container, int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom, Background background) {
		// Only one full-screen container is tracked, and any previous one is dismissed first.
		// m_currentContainer is updated before presentFullScreen reports success, so a failed
		// presentation is still recorded and can be dismissed later.
		if (m_currentContainer != null)
			m_screen.dismissFullScreen(m_currentContainer.getContainer());
		m_currentContainer = container;
		return m_screen.presentFullScreen(container.getContainer(), paddingLeft, paddingTop, paddingRight, paddingBottom, background);
	}

	/**
	 * Removes the last container that was passed as full screen.
	 * 
	 * @return true if successful, false otherwise.
	 */
	public boolean dismissLastFullScreenContainer() {
		// Returns false when nothing is presented. The reference is cleared whatever the dismiss
		// result is.
		boolean closed = false;
		if (m_currentContainer != null) {
			closed = m_screen.dismissFullScreen(m_currentContainer.getContainer());
			m_currentContainer = null;
		}
		return closed;
	}

	/**
	 * UI method to show a popover view.
	 * 
	 * @param popover Popover to show
	 * @param animate If true, the Popover is shown with animation.
	 * @param edge Anchor position to show the Popover
	 */
	public boolean showPopover(Popover popover, boolean animate, AnchorPosition edge) {
		// Each popover is registered once in m_popups, which also holds popups. Showing it again
		// on this screen is allowed, but one owned by another screen throws before the current
		// popover is touched.
		if (popover != null) {
			if (m_popups == null)
				m_popups = new ArrayImpl();

			if (!m_popups.contains(popover)) {
				if (popover.getScreen() == null) {
					m_popups.add(popover);
					popover.setScreen(this);
				} else {
					throw new VScriptRuntimeException("Popover was already added to another screen!", null);
				}
			} else if (popover.getScreen() != this) {
				throw new VScriptRuntimeException("Popover was already added to another screen!", null);
			}
		}
		if (m_popover != null) {
			// The current popover is dismissed even when it is the same object that is shown next.
			m_popover.dismiss();
		}
		m_popover = popover;
		// A null popover only dismisses the current one and returns false.
		if (popover != null) {
			return popover.show(animate, edge);
		}
		return false;
	}

	/**
	 * Sets the height of a certain row.
	 * 
	 * @param row Row.
	 * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS).
	 * @param value A measure in pixel or percentage.
	 */
	public void setRowHeight(int row, int type, int value) {
		m_screen.setRowHeight(row, type, value);
	}

	public final IImage getImage() {
		return m_image;
	}
	
	public final void setImage(IImage image) {
		m_image = image;
		
		m_screen.setImage(image);
	}
	
	public final void setImage(ImageReference image) {
		// The reference is resolved to an IImage once; the cached image does not follow later
		// changes to the reference.
		setImage(image.getImage());
	}

	/**
	 * Sets the screen title.
	 * 
	 * @param title New screen title
	 */
	public final void setTitle(StringResource title) {
		// The resource is resolved to a String at call time, and that String is what gets cached.
		setTitle(title.getString());
	}
	
	public final void setTitle(String title) {
		m_title = title;
		
		m_screen.setTitle(title);
	}
	
	public final String getTitle() {
		return m_title;
	}

	/**
	 * Sets the wait cursor for this screen.
	 * 
	 * @param cursor Screen Wait Cursor.
	 */
	public final void setWaitCursor(WaitCursor cursor) {
		m_screen.setWaitCursor(cursor);
	}
	
	public final void setTitleBarStyle(TitleBarStyle titleBarStyle) {
		m_titleBarStyle = titleBarStyle;
		
		m_screen.setTitleBarStyle(titleBarStyle);
	}
	
	public final TitleBarStyle getTitleBarStyle() {
		return m_titleBarStyle;
	}
	
	// ********************************************************************************************
	// Popup UI handling methods
	// ********************************************************************************************

	public void showPopup(Popup popup, boolean animate) {
		// Anchor value 2, an empty rectangle at the origin, and non-modal.
		showPopup(popup, 2, 0, 0, 0, 0, animate, false);
	}

	public void showPopup(Popup popup, boolean animate, Background bg) {
		showPopup(popup, 2, 0, 0, 0, 0, animate, false, bg);
	}

	/**
	 * Displays a popup with a given anchor relative to the whole screen. The
	 * currently shown popup, if any, is hidden. A popup that has already been
	 * added to another screen causes an exception.
	 * 
	 * @param popup A Popup to be displayed in anchor's area.
	 * @param anchor A ApplicationDevice.ANCHOR constant.
	 * @param x Anchor rectangle to be displayed in absolute screen position.
	 * @param y Anchor rectangle to be displayed in absolute screen position.
	 * @param width Anchor rectangle to be displayed in absolute screen position.
	 * @param height Anchor rectangle to be displayed in absolute screen
	 *            position.
	 */
	public void showPopup(Popup popup, int anchor, int x, int y, int width, int height, boolean animate) {
		showPopup(popup, anchor, x, y, width, height, animate, false);
	}

	public void showPopup(Popup popup, int anchor, int x, int y, int width, int height, boolean animate, Background bg) {
		showPopup(popup, anchor, x, y, width, height, animate, false, bg);
	}

	public void showPopup(Popup popup, int anchor, int x, int y, int width, int height, boolean animate, boolean modal) {
		// Defaults to no background.
		showPopup(popup, anchor, x, y, width, height, animate, modal, null);
	}

	public void showPopup(Popup popup, int anchor, int x, int y, int width, int height, boolean animate, boolean modal,
			Background bg) {
		// Uses the same ownership rules as showPopover. A popup owned by another screen throws
		// before the current popup is hidden.
		if (popup != null) {
			if (m_popups == null) {
				m_popups = new ArrayImpl();
			}
			if (!m_popups.contains(popup)) {
				if (popup.getScreen() == null) {
					m_popups.add(popup);
					popup.setScreen(this);
				} else {
					throw new VScriptRuntimeException("Popup was already added to another screen!", null);
				}
			} else if (popup.getScreen() != this) {
				throw new VScriptRuntimeException("Popup was already added to another screen!", null);
			}
		}
		if (m_currentPopup != null) {
			// The outgoing popup is hidden with the incoming popup's anchor value. This also
			// happens when it is the same popup, or when popup is null, which just hides the
			// current one.
			m_currentPopup.hide(anchor);
		}
		m_currentPopup = popup;
		if (popup != null) {
			// onShow runs before the platform is asked to display the popup.
			popup.onShow(true);
			m_screen.showPopup(popup.getUIScreen(), anchor, x, y, width, height, animate, modal, bg);
		}
	}

	/**
	 * Presents a document preview on this screen.
	 * 
	 * @param preview The document preview to be displayed.
	 * @param allowUserToResize true if the user has a capability of resizing
	 *            the screen, false if not.
	 * @return true if presentation was successful, false otherwise.
	 */
	public boolean show(DocumentPreview preview, boolean allowUserToResize) {
		return preview.showPreview(this, allowUserToResize);
	}

	/**
	 * Destroys internal resources.
	 */
	@Override
	public void destroy() {

		// Leave full screen mode before destroying.
		dismissLastFullScreenContainer();
		// Order matters: full screen, current popup and popover are taken down first, then every
		// registered popup or popover Widget is destroyed, then the list is cleared.
		if (m_currentPopup != null) {
			m_currentPopup.hide(0);
			m_currentPopup = null;
		}
		if (m_popover != null) {
			m_popover.dismiss();
			m_popover = null;
		}
		if (m_popups != null) {
			int size = m_popups.size();
			for (int i = 0; i < size; i++) {
				Object element = m_popups.getElement(i);
				if (element instanceof Widget) {
					((Widget)element).destroy();
				}
			}
			m_popups.clear();
		}
		// From here on isValid() returns false.
		m_screen = null;
		super.destroy();

	}
	
	/**
	 * Gets whether the screen keyboard is currently shown.
	 * @return true when screen keyboard is open (visible), false otherwise
	 */
	public boolean isKeyboardShown() {
		return m_screen.isKeyboardShown();
	}

	/**
	 * Hides screen keyboard if shown.
	 * @return true if the operation was successful, false otherwise
	 */
	public boolean hideKeyboard() {
		return m_screen.hideKeyboard();
	}
	
	/**
	 * Define a key sequence to listen for.
	 * 
	 * @param keypadSequence a string of characters or alternative character {@link com.telrebex.application.toolkit.ui.Screen#KEYPAD_SEQUENCE_ALT_CHAR}.
	 * @note On touch screen devices this does nothing.
	 */
	public void listenForKeypadSequence(String keypadSequence) {
		// On touch-screen devices the sequence is ignored. The sequence may contain
		// KEYPAD_SEQUENCE_ALT_CHAR.
		if (!CoreClientUIRegistry.getClientUIFactory().hasTouchScreen()) {
			m_screen.listenForKeypadSequence(keypadSequence);
		}
	}

	
}
