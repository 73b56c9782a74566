/*
 * Animated panel whose only difference is the constant 4 it passes to AnimatedPanel.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.UIApplication;

public class ShrinkPanel extends AnimatedPanel
{
	public ShrinkPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id, 4);
	}
}
