/*
 * Calls that the platform side makes into a pageable horizontal panel when a page is needed or is
 * selected.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListenerCallback;

public interface PageableHorizontalPanelCallback extends ContainerListenerCallback
{
	public void fireRequestForPage(int pageNumber);

	public void firePageSelection(int pageNumber);
}
