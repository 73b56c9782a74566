/*
 * Gives the eyelid-style AnimatedPanel open, top and bottom names: opened means extended mode, the
 * top element is shown while open and the bottom one while closed.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;

/** Animated panel in eyelid style */
public class EyelidPanel extends AnimatedPanel
{
	public EyelidPanel(final UIApplication application, final String name) {super(application, name, EYELID_STYLE);}

	/**
	 * Listeners receive onModeChange with opened passed as the extended flag.
	 */
	public final void fireOnOpen(final boolean opened, final boolean immediate) {fireOnModeChange(opened, immediate);}
	public final void open(final boolean opened) {super.setMode(opened);}
	public final boolean isOpened() {return super.isExtendedMode();}
	public final void setTop(final Drawable element) {super.setExtendedModeElement(element);}
	public final void setBottom(final Drawable element) {super.setPrimaryModeElement(element);}
	public final void setButton(final EyelidButton button) {super.setButton(button);}
}
