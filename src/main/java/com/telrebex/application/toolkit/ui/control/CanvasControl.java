/*
 * Base for controls whose content is drawn by the subclass through paint, which receives an origin
 * and a graphics object. The preferred size without border is the whole device screen, whatever
 * the font metrics.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

public abstract class CanvasControl extends HeavyweightControl {
	
	/**
	 * When addWidget is false, no canvas widget is created, so m_widget is left for a subclass to
	 * set.
	 */
	protected CanvasControl(final UIApplication application, final String name, final boolean addWidget) {
		super(application, name);
		if (addWidget) m_widget = UIPlatform.getControlFactory().createCanvasControl(this);
	}

	public Dimension getPreferredDimensionsWithoutBorder(IFontMetrics fontMetrics) {
		return new Dimension(ApplicationDevice.getScreenWidth(), ApplicationDevice.getScreenHeight());
	}

    public abstract  void  paint(int x, int y, IGraphics gr);

}
