/*
 * Called by the platform bookshelf widget to fetch per-item data and to report item and action
 * selections.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.BookshelfItemInfo;

public interface BookshelfControlActionCallback extends ControlActionCallback {
	void fillItemInfo(int itemIndex, BookshelfItemInfo itemInfo);

	void fireItemSelected(String identity);

	void fireActionSelected(String identity);
}
