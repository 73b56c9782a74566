/*
 * Declares a message box with info, warning, error and ask variants. Each has a short form that
 * takes only a message and a VisualStyle, and a full form that adds a title, positive and negative
 * button labels and an optional cancel button. Two ask forms take a List of options laid out by an
 * int orientation, and one of them also takes firstMessage and nextMessage labels. isShowing,
 * dismiss and dispose manage the box once it is created, and every show method returns a boolean.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;

public interface IMessageBox
{
	public boolean isShowing();
	public boolean dismiss();
	public void dispose();
	public boolean info(boolean addCancel, String title, String message, String positiveMessage, String negativeMessage, VisualStyle style);
	public boolean info(String message, VisualStyle style);
	public boolean warning(boolean addCancel, String title, String message, String positiveMessage, String negativeMessage, VisualStyle style);
	public boolean warning(String message, VisualStyle style);
	public boolean error(boolean addCancel, String title, String message, String positiveMessage, String negativeMessage, VisualStyle style);
	public boolean error(String message, VisualStyle style);
	public boolean ask(boolean addCancel, String title, String message, String positiveMessage, String negativeMessage, VisualStyle style);
	public boolean ask(boolean addCancel, String title, String message, List options, int orientation, VisualStyle style);
	public boolean ask(boolean addCancel, String title, String message, List options, int orientation, String firstMessage, String nextMessage, VisualStyle style);
	public boolean ask(String message, VisualStyle style);
}
