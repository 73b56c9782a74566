/*
 * Animated panel whose only difference is the constant 1 it passes to AnimatedPanel.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.UIApplication;

public class RollerShadePanel extends AnimatedPanel
{
	public RollerShadePanel(UIApplication uiApp, String id)
	{
		super(uiApp, id, 1);
	}
}
