/*
 * Toolbar control whose view is a CarouselView, with this object registered as the view's
 * selection listener.
 */
package com.telrebex.android.core.ui.controls;

import android.view.View;

import com.telrebex.android.core.ui.views.CarouselView;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ICarousel;

public class CarouselControlImpl extends BaseToolBarControlImpl implements ICarousel
{
	public CarouselControlImpl (Control control)
	{
		super (control, true);
		
		// Both fields refer to the same CarouselView, so base-class code working on m_view acts on
		// the carousel.
		m_view = (View)(m_toolbarView = new CarouselView (getContext (), this));
		
		m_toolbarView.setSelectionListener (this);
	}
	
	@Override
    public void setTopBackButtonScalePercentage (int top)
	{
		// nop
	}
}
