package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.view.View;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ISeparatorControl;

/**
 * View that draws nothing. Its size comes from setWidth and setHeight through the suggested
 * minimum size.
 */
public class SeparatorControlImpl extends ControlImpl implements ISeparatorControl
{
	private int		m_width;
	private int		m_height;
		
	
	public SeparatorControlImpl(Control control)
	{
		super(control);
		// create and set the Android view so that it can be added to the Android view hierarchy
		m_view = new SeparatorView(((ApplicationUI)control.getApplication().getUI()).getContext());
	}


	/**
	 * Read on the next measure pass. Nothing here requests a new layout.
	 */
	public void setHeight(int height)
	{
		m_height = height;
	}
	
	
	public void setWidth(int width)
	{
		m_width = width;
	}
	
	
	/**
	 * This class is a view that used to display the separator control on the screen.
	 */
	private class SeparatorView extends View
	{
		/**
		 * Construct a view to be used for the separator view
		 */
		public SeparatorView(Context context)
		{
			super(context);
		}


		@Override
		protected void onMeasure(int widthMeasureSpec,
								 int heightMeasureSpec)
		{
			// The super call uses the overridden minimums below as the default size. The preferred
			// size is always m_width by m_height, whatever the specs say.
			super.onMeasure(widthMeasureSpec,
							heightMeasureSpec);
			m_preferred.m_width = getSuggestedMinimumWidth();
			m_preferred.m_height = getSuggestedMinimumHeight();
		}
		
		
		@Override
		protected int getSuggestedMinimumWidth()
		{
			return m_width;
		}
		
		
		@Override
		protected int getSuggestedMinimumHeight()
		{
			return m_height;
		}
	}
}
