/*
 * Wraps a platform pageable horizontal widget and keeps this container's child list in step with
 * the pages it shows; the panel factory creates that widget in the constructor. A change to the
 * page count goes to the platform widget first, and then surplus children are destroyed and
 * removed. setPage swaps a page into the child list, destroys the page it replaces and hands the
 * new page's UI to the platform widget. The platform calls back through fireRequestForPage,
 * firePageSelection and fireOnClick. Each of these fans out to every registered
 * PageableHorizontalPanelListener, and a listener that throws is logged so the rest still run.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.platform.IPageableHorizontalPanel;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class PageableHorizontalPanel extends Panel implements PageableHorizontalPanelCallback
{
	/**
	 * Holds the last count passed to setNumberOfPages, not a value read back from the platform
	 * widget, so it stays 0 until that method is called.
	 */
	private int m_newNumberOfPages;

	public PageableHorizontalPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id);
		// Replaces the widget the superclass set with the pageable platform widget; every
		// delegating method below casts m_widget to IPageableHorizontalPanel, so it must stay that
		// kind.
		m_widget = UIPlatform.getPanelFactory().createPageableHorizontalPanel(this);
	}

	protected PageableHorizontalPanel _I_PageableHorizontalPanel()
	{
		onCreate();
		return this;
	}

	private IPageableHorizontalPanel getPageableHorizontalPanel()
	{
		return (IPageableHorizontalPanel) m_widget;
	}

	public void disableHorizontalBounce(boolean disable)
	{
		getPageableHorizontalPanel().disableHorizontalBounce(disable);
	}

	public int getCurrentPageIndex()
	{
		return getPageableHorizontalPanel().getCurrentPageIndex();
	}

	public void scrollToPage(int pageIndex, boolean animated)
	{
		getPageableHorizontalPanel().scrollToPage(pageIndex, animated);
	}

	public void setNumberOfPages(int newNumberOfPages, boolean animated)
	{
		m_newNumberOfPages = newNumberOfPages;
		getPageableHorizontalPanel().setNumberOfPages(newNumberOfPages, animated);
		//Destroy and remove widgets if new size is smaller
		int oldNumberOfPages = getWidgetCount();
		if (newNumberOfPages < oldNumberOfPages)
		{
			for (int i = newNumberOfPages; i < oldNumberOfPages; i++)
			{
				// An element that is not a Widget is removed from the list but not destroyed.
				Object current = m_widgets.getElement(i);
				if (current instanceof Widget)
				{
					((Widget) current).destroy();
				}
			}
			m_widgets.remove(newNumberOfPages, oldNumberOfPages);
		}
	}

	public int getNewNumberOfPages()
	{
		return m_newNumberOfPages;
	}

	public Panel getPage(int pageIndex)
	{
		// The cast assumes the child at that index is a Panel, as setPage stores it; any other
		// child type throws ClassCastException.
		return (Panel) super.getWidget(pageIndex);
	}

	public final void setPage(Panel page, int pageIndex)
	{
		// The child list is updated before the platform widget, so the old page is already
		// destroyed when the platform receives the new one.
		clear(page, pageIndex);
		getPageableHorizontalPanel().setPage(page.getUI(), pageIndex);
	}

	public final void fireRequestForPage(int pageIndex)
	{
		callOnPageRequest(pageIndex);
	}

	protected void callOnPageRequest(int pageIndex)
	{
		for (ContainerListener current : getListeners())
		{
			if (current instanceof PageableHorizontalPanelListener)
			{
				try
				{
					((PageableHorizontalPanelListener) current).onPageRequested(this, pageIndex);
				}
				catch (Exception ex)
				{
					getLog().println(LogConstants.ERROR, "Exception in PagedScrollingPanel.callOnPageRequest", ex);
				}
			}
		}
	}

	public final void firePageSelection(int pageIndex)
	{
		callOnPageSelection(pageIndex);
	}

	protected void callOnPageSelection(int pageIndex)
	{
		for (ContainerListener current : getListeners())
		{
			if (current instanceof PageableHorizontalPanelListener)
			{
				try
				{
					((PageableHorizontalPanelListener) current).onPageSelected(this, pageIndex);
				}
				catch (Exception ex)
				{
					getLog().println(LogConstants.ERROR, "Exception in PagedScrollingPanel.callOnPageSelection", ex);
				}
			}
		}
	}

	public final void fireOnClick()
	{
		callOnClick();
	}

	protected void callOnClick()
	{
		for (ContainerListener current : getListeners())
		{
			if (current instanceof PageableHorizontalPanelListener)
			{
				try
				{
					((PageableHorizontalPanelListener) current).onClick(this);
				}
				catch (Exception ex)
				{
					getLog().println(LogConstants.ERROR, "Exception in PagedScrollingPanel.callOnClick", ex);
				}
			}
		}
	}

	private void clear(Widget page, int pageIndex)
	{
		Widget currentPage = super.getWidget(pageIndex);
		// The old page is fetched before setChild overwrites its slot and destroyed afterwards; an
		// empty slot gives null and nothing is destroyed.
		super.setChild(pageIndex, page);
		if (currentPage != null) currentPage.destroy();
	}
}
