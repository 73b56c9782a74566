/*
 * Receives page request, page selection and click events from a PageableHorizontalPanel, which
 * passes itself first so one listener can serve several panels.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListener;

public interface PageableHorizontalPanelListener extends ContainerListener
{
	void onPageSelected(PageableHorizontalPanel pageableHorizontalPanel, int pageNumber);

	void onPageRequested(PageableHorizontalPanel pageableHorizontalPanel, int pageNumber);

	void onClick(PageableHorizontalPanel pageableHorizontalPanel);
}
