/*
 * Fills empty TickerItemInfo objects that TickerControl passes: first when its cache is empty,
 * then one per new item.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.TickerItemInfo;

public interface TickerControlActionListener extends ControlActionListener {
    public void onFillFirstItem(TickerControl ticker, TickerItemInfo itemInfo);
    public void onFillNextItem(TickerControl ticker, TickerItemInfo itemInfo);
}
