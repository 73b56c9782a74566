/*
 * Receives bookshelf events: item info to fill before display, and item or action selections named
 * by identity strings.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.BookshelfItemInfo;

public interface BookshelfControlActionListener extends ControlActionListener {
	void onItemInfo(BookshelfControl sender, int itemIndex, BookshelfItemInfo itemInfo);
	void onItemSelected(BookshelfControl sender, String identity);
	void onActionSelected(BookshelfControl sender, String identity);
}
