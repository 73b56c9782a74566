/*
 * A panel holding a set number of pages, each filled by index through setPage. It reports the
 * current page index and scrolls to a page with or without animation.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IPageableHorizontalPanel extends IPanel
{
	public void setNumberOfPages(int numberOfPages, boolean forceRectangle);
	public int getCurrentPageIndex();
	public void setPage(IPanel panel, int index);
	public void scrollToPage(int pageIndex, boolean animated);
	public void disableHorizontalBounce(boolean disable);
}
