/*
 * Toolbar variant whose m_widget is a carousel widget from the platform control factory; the
 * back-button scale setting is forwarded to that widget.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ICarousel;

public class Carousel extends ToolBar {

	public Carousel(final UIApplication application, final String name) {
		super(application, name, false);
		m_widget = UIPlatform.getControlFactory().createCarousel(this);
	}
	
	public void setTopBackButtonScalePercentage(int scalePercentage) {
		getCarouselControl().setTopBackButtonScalePercentage(scalePercentage);
	}

	/**
	 * The cast relies on the constructor having stored a carousel widget in m_widget.
	 */
	private ICarousel getCarouselControl() {
		return (ICarousel) m_widget;
	}

}
