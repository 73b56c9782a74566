/*
 * An AnimatedPanel built with FLIP_STYLE that adds no behaviour of its own.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.UIApplication;

/** Animated panel in flip style */
public class FlipPanel extends AnimatedPanel
{
	public FlipPanel(final UIApplication application, final String name) {super(application, name, FLIP_STYLE);}
}
