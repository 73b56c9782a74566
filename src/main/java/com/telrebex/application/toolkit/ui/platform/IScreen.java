/*
 * Declares a top-level screen container. It has a styled title bar with left and right actions, a
 * close action, a menu display flag and a row-and-column layout built with startNewRow, add and
 * row and column sizing. Screens appear through push and leave through close, each taking an int
 * transition code. Screens also show popups at absolute positions, present and dismiss a container
 * full screen, report and hide the keyboard, set a wait cursor and supported orientations, and
 * listen for a keypad sequence.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ActionWidget;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.WaitCursor;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public interface IScreen extends IContainer
{
	public void setTitleBarStyle(TitleBarStyle style);
	public void setTitle(String title);
	public void setImage(IImage image);
	public void setLeftTitleBarAction(ApplicationAction action);
	/**
	 * Unlike the left action, the right action is an ActionWidget rather than an
	 * ApplicationAction.
	 */
	public void setRightTitleBarAction(ActionWidget action);
	public void setCloseAction(ApplicationAction action);
	public void setMenuDisplayable(boolean displayable);
	public void push(int transition, boolean pop, boolean animated);
	public void close(int transition);
	public void add(IDrawable child, String expression);
	public void setRowHeight(int row, int sizingOptions, int weight);
	public void setColumnWidth(int column, int sizingOptions, int weight);
	public int startNewRow();
	public void setWaitCursor(WaitCursor waitCursor);
	public void showPopup(IPopup newPopup, int absoluteLeft, int absoluteTop, int width, int height, int location, boolean fullscreen, boolean animated, Background blockingPanelBackground);
	public boolean hideKeyboard();
	public boolean presentFullScreen(IContainer container, int x, int y, int width, int height, Background backgroundColor);
	/**
	 * Takes the same container that was passed to presentFullScreen.
	 */
	public boolean dismissFullScreen(IContainer container);
	public void setSupportedScreenOrientations(int orientation, int platformRequestedOrientation);
	public void showTitleBar(boolean animated, boolean showNavigationButtons);
	public boolean isKeyboardShown();
	public void listenForKeypadSequence(String sequence);
}
