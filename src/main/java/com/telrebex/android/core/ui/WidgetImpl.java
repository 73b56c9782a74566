package com.telrebex.android.core.ui;

import android.view.View;

import com.telrebex.application.toolkit.ui.platform.IWidget;

public abstract class WidgetImpl implements IWidget
{
	protected View m_view;

	public View getView()
	{
		// The tag is set on every call, so code holding only the View can get this widget back
		// through getTag. m_view must be non-null here.
		m_view.setTag(WidgetImpl.this);
		return m_view;
	}

	/**
	 * @see IWidget#create(IWidget)
	 */
	public void create(IWidget parentWidget)
	{
		/*
		 * This method has no effect on this platform.
		 */
	}

	/**
	 * @see IWidget#dispose()
	 */
	public void dispose()
	{
		/*
		 * This method has no effect on this platform.
		 */ 
	}

	/**
	 * @see IWidget#isDisposed()
	 */
	public boolean isDisposed()
	{
		// Widgets here are never reported as disposed.
		return false;
	}

	/**
	 * @see IWidget#repaint()
	 */
	public void repaint()
	{
		invalidate();
	} 

	public void invalidate()
	{
		if(m_view != null)
		{
			m_view.invalidate();
		}
	}
}
