package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;

/**
 *  Callback to handle change of selected page in multi panel.
 */
public interface MultiPanelSelectionListener extends ContainerListener
{
	/**
	 * This method should be executed by the application builder to
	 * implement the reaction to the page selection change event.
	 *
	 * @param multiPanel multi panel instance.
	 * @param index new selected panel index.
	 */
	void onSelectionChanged(Container multiPanel, int index);
}
