/*
 * An AnimatedPanel built with CURL_STYLE that inherits all its behaviour unchanged.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.UIApplication;

/** Animated panel in curl style */
public class NotePanel extends AnimatedPanel
{
	public NotePanel(final UIApplication application, final String name) {super(application, name, CURL_STYLE);}
}
